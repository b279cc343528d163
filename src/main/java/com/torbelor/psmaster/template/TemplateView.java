/*
 * Shows one template and its comment thread as a single scrolling list: the template cover with
 * its counts, an optional hot-comments section, the regular comments header, comment rows, and ad
 * rows inserted at fixed comment counts. setTemplate must run first, because setBookmarked,
 * setLiked and updateCounts all use the template item it creates. loadComments then appends
 * comment pages, and the adapter's load-more hook calls back to the host for the next page.
 * CommentItem and TemplateItem are inner classes, so they share this view's context, login state,
 * callback and adapter. Likes, reports and GIF downloads are started from item click handlers.
 */
package com.torbelor.psmaster.template;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.android.databinding.library.baseAdapters.BR;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.BuguaViewHolder;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.file.FileType;
import com.torbelor.model.setting.AppInfo;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.Cover;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.NativeAdManager;
import com.torbelor.psmaster.ads.PBBSAdViewModel;
import com.torbelor.psmaster.databinding.ItemCommentBinding;
import com.torbelor.psmaster.databinding.ItemTemplateBinding;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.result.dialog.CollectPopup2;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.template.vm.CommentHeader;
import com.torbelor.psmaster.template.vm.EmptyItem;
import com.torbelor.psmaster.util.ChannelUtil;
import com.torbelor.psmaster.util.StringUtil;
import com.torbelor.psmaster.util.UUidUtils;
import com.torbelor.psmaster.view.ResizeDraweeView;
import com.torbelor.psmaster.view.SpaceItem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TemplateView extends RecyclerView implements BuguaRecyclerViewAdapter.ILoadMore {
    private final LoginSp loginSp;
    private Callback callback;
    private TemplateItem templateItem;
    private BuguaRecyclerViewAdapter adapter;
    /**
     * One header object is kept for the view's lifetime. loadComments adds it to the adapter only
     * once, and updateCounts and resetCommentHeader change it in place.
     */
    private CommentHeader commentHeader = new CommentHeader(0);
    private IBuguaDownloadManager downloadManager;
    /**
     * Placeholder row added when a refresh returns no comments. addComment removes it and sets the
     * field to null, so it is removed only once.
     */
    private EmptyItem emptyItem;
    /**
     * Number of comment rows added since the last refresh, hot and regular comments counted
     * together. shouldInsertAd compares it against adSchedule.
     */
    private int commentCount;
    /**
     * Adapter data count taken right after the regular comments header is appended, which is the
     * index of the first slot below that header. addComment inserts there, so a newly posted
     * comment appears at the top of the regular comments.
     */
    private int headerPosition;
    /**
     * Index of the next unused entry in adSchedule. It is reset together with commentCount when
     * loadComments refreshes.
     */
    private int adIndex;
    /**
     * Comment counts that trigger an ad, every 7 comments from 2 to 352, 51 entries in all. Once
     * every entry has been used, no more ads are inserted.
     */
    private static final int[] adSchedule = {2, 9, 16, 23, 30, 37, 44, 51, 58, 65, 72, 79, 86,
            93, 100, 107, 114, 121, 128, 135, 142, 149, 156, 163, 170, 177, 184, 191, 198, 205,
            212, 219, 226, 233, 240, 247, 254, 261, 268, 275, 282, 289, 296, 303, 310, 317, 324,
            331, 338, 345, 352};


    /**
     * onLoadMore is forwarded from the adapter's load-more request. onCommentLike fires after a
     * comment has been liked locally, and it receives the comment's createTime as its id.
     */
    public interface Callback {
        void onLoadMore();

        void onCommentLike(long commentId, CommentItem commentItem);
    }

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Handler handler = new Handler(Looper.getMainLooper());
        adIndex = 0;
        setBackgroundColor(0xFFFFFFFF);
        // Each registered layout or view id must match what an item's getViewType returns.
        // CommentItem returns R.layout.item_comment and CommentAdItem returns R.id.vm_comment_ad,
        // so a new item type needs an entry here.
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(
                LayoutInflater.from(context));
        // 174 为布局中的绑定变量 id
        builder.addLayout(R.layout.item_template, 174);
        builder.addLayout(R.layout.item_comment_header, 174);
        builder.addLayout(R.layout.item_comment, 174);
        builder.addLayout(R.layout.item_index_express_ad, 174);

        builder.addViewType(R.id.vm_comment_ad, R.layout.item_comment_ad, 174);
        builder.addLayout(R.layout.item_empty_comment, 174);
        builder.addLayout(R.layout.item_space, 174);
        builder.addViewType(R.id.vm_p_bbs_ad, R.layout.item_p_bbs_ad, 174);

        // This view is the adapter's load-more listener. When the list end is reached, loadMore
        // runs and hands the request to the callback, if one is set.
        builder.setLoadMoreListener(this);
        adapter = builder.build();
        adapter.setNoMoreLayout(R.layout.template_comment_no_more);
        // Load-more is on so further comment pages are requested at the end of the list.
        adapter.setLoadMoreEnabled(true);
        setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
        setAdapter(adapter);
        addItemDecoration(new Decoration());

        loginSp = new LoginSp(context);

        // The cast requires the application context to be a PSMasterApplication. The manager
        // obtained here is shared by every CommentItem this view creates.
        downloadManager
                = ((PSMasterApplication) getContext().getApplicationContext()).getDownloadManager();
    }

    /**
     * This and setLiked need setTemplate to have run first, because templateItem is null until
     * then. Both shift the current count by one instead of setting it.
     */
    public void setBookmarked(boolean isBookmarked) {
        templateItem.updateBookmarkCount(isBookmarked);
    }

    public void setLiked(boolean isLiked) {
        templateItem.updateLikeCount(isLiked);
    }

    @Override
    public void loadMore() {
        if (callback != null) {
            callback.onLoadMore();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 按 adSchedule 判断当前评论数下是否要插入一条广告。
     */
    private boolean shouldInsertAd() {
        // Each call uses up at most one schedule entry. For example, with adIndex 0, commentCount
        // 2 returns true and moves adIndex to 1; counts 3 to 8 then return false until
        // commentCount reaches 9. Because it is called once per added comment, each threshold
        // yields exactly one ad.
        int[] schedule = adSchedule;

        if (adIndex < schedule.length && commentCount >= schedule[adIndex]) {
            adIndex += 1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends the template row and then a 10dp grey spacer, so on a fresh list the template is at
     * position 0 and the spacer at position 1.
     */
    public void setTemplate(DiscoverTemplate discoverTemplate) {
        templateItem = new TemplateItem(discoverTemplate.getCover());
        adapter.addItem(templateItem);
        adapter.addItem(new SpaceItem(SizeUtil.dpToPx(10, getContext()), 0xFFF8F8F8));
        adapter.notifyDataSetChanged();
    }

    /**
     * List row for one comment. The Comment value is replaced, not changed in place, on like,
     * unlike and setComment. binding always refers to the view most recently bound to this item.
     */
    public class CommentItem extends BaseBuguaListItem implements IBuguaListItem {
        private Comment comment;
        private ItemCommentBinding binding;
        /**
         * Keeps the focus point at the top-left corner for the image hierarchy.
         */
        private PointF focusPoint = new PointF(0, 0);
        /**
         * Stays null until the GIF download finishes. It decides whether the thumbnail or the
         * local file is shown, and whether the GIF icon is visible.
         */
        private String localGifPath = null;
        /**
         * Cleared on the first bind of a GIF comment, so the download starts once per item and not
         * on every rebind.
         */
        private boolean needsDownload = true;
        private boolean imageSized;
        private int imageHeight;

        private ResizeDraweeView.ResizeListener resizeListener
                = new ResizeDraweeView.ResizeListener() {
            @Override
            public void onResize(SimpleDraweeView simpleDraweeView, int width, int height) {
                // Runs only on the first resize. Example: a view 1080px wide showing a 540x800
                // image gives scale 2 and 1600px, which the 380dp cap lowers to 1140px at 3x
                // density.
                if (!imageSized) {
                    float scale = (float) simpleDraweeView.getWidth() / width;

                    ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
                    // Height is capped at 380dp, about 1140px at 3x density. The cap is stored so
                    // bindViewHolder can restore it on a recycled view.
                    imageHeight = Math.min((int) (height * scale),
                            SizeUtil.dpToPx(380, simpleDraweeView.getContext()));
                    params.height = imageHeight;
                    simpleDraweeView.setLayoutParams(params);

                    imageSized = true;
                }
            }
        };
        private long lastClickTime = 0;
        private int clickCount = 0;
        private final IBuguaDownloadManager downloadManager;

        CommentItem(Comment comment, IBuguaDownloadManager downloadManager) {
            this.comment = comment;
            this.downloadManager = downloadManager;
        }

        public String getFirstReplyText() {
            return getReplyText(0);
        }

        public String getSecondReplyText() {
            return getReplyText(1);
        }

        /**
         * The icon is visible only for a GIF comment image that has not been downloaded yet. Once
         * localGifPath is set, it turns invisible.
         */
        @Bindable
        public int getGifIconVisibility() {
            return ImageFileUtil.getFileType(comment.getText()) == FileType.GIF && localGifPath == null
                    ? View.VISIBLE
                    : View.INVISIBLE;
        }

        public int getFirstReplyVisibility() {
            return hasReply(0) ? View.VISIBLE : View.GONE;
        }

        public int getSecondReplyVisibility() {
            return hasReply(1) ? View.VISIBLE : View.GONE;
        }

        public int getContentVisibility() {
            return TextUtils.isEmpty(comment.getText()) ? View.GONE : View.VISIBLE;
        }

        public int getLikeCountVisibility() {
            return this.comment.getLikeTimes() == 0 ? View.GONE : View.VISIBLE;
        }

        @Bindable
        public String getLikeCountText() {
            return String.valueOf(comment.getLikeTimes());
        }

        public int getTitleVisibility() {
            return TextUtils.isEmpty(comment.getDescription()) ? View.GONE : View.VISIBLE;
        }

        /**
         * The comment id is passed to formatTime as the time value. An id of 0, which loadComments
         * gives every hot comment, yields empty text, and getTimeVisibility hides the row.
         */
        public String getTimeText() {
            return comment.getId() == 0 ? "" : StringUtil.formatTime(comment.getId());
        }

        public int getTimeVisibility() {
            return comment.getId() == 0 ? View.GONE : View.VISIBLE;
        }

        public String getFirstReplyAuthor() {
            return getReplyAuthor(0);
        }

        public String getSecondReplyAuthor() {
            return getReplyAuthor(1);
        }

        public Comment getComment() {
            return comment;
        }

        @Bindable
        public boolean isLiked() {
            return comment.isLiked();
        }

        /**
         * Changes only the local copy: it marks the comment liked, raises the count by one through
         * the with-methods, and sets the button selected with its second argument true.
         */
        void like() {
            binding.moreButton.setSelected(true, true);
            comment = comment.withFlag(true).withLikeTimes(comment.getLikeTimes() + 1);
            // 99、97 为绑定属性 id
            notifyPropertyChanged(BR.likeNumber);
            notifyPropertyChanged(BR.like);
        }

        /**
         * Reverses like by clearing the flag, lowering the count by one and deselecting the
         * button, then refreshes the same two bound properties.
         */
        void unlike() {
            comment = comment.withFlag(false).withLikeTimes(comment.getLikeTimes() - 1);
            binding.moreButton.setSelected(false);
            notifyPropertyChanged(BR.likeNumber);
            notifyPropertyChanged(BR.like);
        }

        private String getReplyAuthor(int index) {
            return hasReply(index) ? comment.getChildren().get(index).getUser().getName() : "";
        }

        /**
         * A reply with empty text returns its description unchanged. A reply with text returns its
         * description passed through truncateWithImageTag, which appends the image marker and fits
         * it in two lines.
         */
        private String getReplyText(int index) {
            if (hasReply(index)) {

                return TextUtils.isEmpty(comment.getChildren().get(index).getText())
                        ? comment.getChildren().get(index).getDescription()
                        : truncateWithImageTag(comment.getChildren().get(index).getDescription());
            } else {
                return "";
            }
        }

        /**
         * Lays out the description plus the marker at 13dp text size in a 260dp width. If it fits
         * in two lines, it is returned with the marker attached. Otherwise it is cut inside the
         * second line and "...[图片]" is appended.
         */
        private String truncateWithImageTag(String content) {
            String triedContent = content + "[图片]";
            Paint paint = new Paint();
            paint.setTextSize(SizeUtil.dpToPx(13, getContext()));
            TextPaint textPaint = new TextPaint(paint);
            int maxWidth = SizeUtil.dpToPx(260, getContext());
            StaticLayout staticLayout = new StaticLayout(triedContent, textPaint, maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            // Only the second line (index 1) is trimmed. Its start and end offsets, and its
            // measured width, are the starting values for the loop.
            if (staticLayout.getLineCount() > 2) {
                int start = staticLayout.getLineStart(1);
                int end = staticLayout.getLineEnd(1);
                float tailWidth = staticLayout.getLineWidth(1);
                float ellipsisWidth = paint.measureText("...[图片]");
                while (true) {
                    if (maxWidth < tailWidth + ellipsisWidth) {
                        end--;
                        tailWidth = paint.measureText(triedContent.subSequence(start, end)
                                .toString());
                    } else {
                        break;
                    }
                }

                // Keeps the whole first line plus the trimmed part of the second line, so the
                // result is at most two lines with the marker at the end.
                return triedContent.subSequence(0, end) + "...[图片]";
            } else {
                return triedContent;
            }
        }

        /**
         * A null children list counts as having no replies. Indexes 0 and 1 back the first and
         * second reply rows.
         */
        private boolean hasReply(int index) {
            List<Comment> children = comment.getChildren();
            return children != null && index < children.size();
        }

        public void openComment(View view) {
            CommentActivityStarter.start(getContext(), comment);
        }

        /**
         * Opens a report menu. Choosing an entry closes it and sends a JSON report that identifies
         * the comment by its user id and by createTime as the resource id.
         */
        public void onReportClick(View view) {
            new CollectPopup2(TemplateView.this.getContext(),
                    new CollectPopup2.onMenuListener() {
                        @Override
                        public void onMenuItemClick(String des, CollectPopup2 collectPopup,
                                int type_) {
                            collectPopup.dismiss();
                            OkHttpClient client = new OkHttpClient.Builder().build();
                            Map<String, Object> params = new HashMap<>();
                            params.put("accountId", comment.getUser().getId());
                            params.put("content", des);
                            params.put("appName", "YOUR_APP_NAME");
                            params.put("deviceModel", Build.MODEL);
                            params.put("resourceId", comment.getCreateTime());
                            params.put("deviceType", "ANDROID");
                            params.put("packageName",
                                    new ChannelUtil(getContext()).getChannelName());
                            params.put("uuid", "" + UUidUtils.getUuid(getContext()));
                            params.put("version", AppInfo.getVersionName(getContext()));
                            // Menu types 1 to 5 map to report categories. Any other type value
                            // sends the report without a type field.
                            if (type_ == 1) {
                                params.put("type", "CONTENT_ERROR");
                            }
                            if (type_ == 2) {
                                params.put("type", "INDECENT");
                            }
                            if (type_ == 3) {
                                params.put("type", "COPYRIGHT");
                            }
                            if (type_ == 4) {
                                params.put("type", "POLITICALLY_SENSITIVE");
                            }
                            if (type_ == 5) {
                                params.put("type", "ADVERTISING_MARKETING");
                            }
                            String json = new Gson().toJson(params);
                            RequestBody body = RequestBody
                                    .create(MediaType.parse("application/json; charset=utf-8"), json);
                            Request request = new Request.Builder()
                                    .url("http://api.report-service.example/app/common/addReport")
                                    .post(body).build();
                            // enqueue runs the request asynchronously. Both failure and success
                            // are only logged, and the user gets no feedback.
                            client.newCall(request).enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.e("sht", "举报失败!");
                                }

                                @Override
                                public void onResponse(Call call, Response response)
                                        throws IOException {
                                    Log.e("sht", "举报成功!" + response.body().string());

                                }
                            });
                        }
                    }).showPopupWindow();
        }

        public void onImageClick(View view) {
            CommentImagePreviewActivityStarter.start(getContext(), comment.getText());
        }

        public void onLikeClick(View view) {
            // Liking needs a logged-in account with a mobile number. Otherwise the login screen
            // opens and the tap does nothing else.
            if (!loginSp.isLoggedIn() || !loginSp.hasMobile()) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            // Tapping a comment that is already liked does nothing here.
            if (comment.isLiked()) {

            } else {
                // The time text starts fully transparent at zero scale and grows to full size over
                // 400ms. The listener shows it when the animation starts and hides it (GONE) when
                // it ends.
                binding.timeText.setAlpha(0);
                binding.timeText.setScaleX(0);
                binding.timeText.setScaleY(0);
                ViewPropertyAnimator x = binding.timeText.animate().alpha(1).scaleX(1).scaleY(1);
                x.setDuration(400);
                x.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.timeText.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.timeText.setVisibility(VISIBLE);
                    }
                });
                x.start();
                // The local like is applied before the callback, so the CommentItem passed to
                // onCommentLike already shows the liked state.
                like();
                if (callback != null) {
                    callback.onCommentLike(comment.getCreateTime(), this);
                }
            }

        }

        /**
         * A click within 500ms of the previous one adds to the count, and a slower click resets it
         * to 0. So three quick taps give counts 0, 1 and 2, and the third shows the user id toast
         * and starts over.
         */
        public void onRepeatedClick(View view) {
            long now = System.currentTimeMillis();
            if (now - lastClickTime < 500) {
                clickCount++;
            } else {
                clickCount = 0;
            }

            lastClickTime = now;

            Logger.d((Object) ("连续点击次数：" + clickCount));

            if (clickCount >= 2) {
                clickCount = 0;
                Toast.makeText(getContext(), "用户ID:" + comment.getUser().getId(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int getViewType() {
            return R.layout.item_comment;
        }

        @Override
        public void bindViewHolder(BuguaViewHolder holder) {
            super.bindViewHolder(holder);

            // The avatar tag records which item owns the view. The GIF download checks it later,
            // because recycled views can be rebound to other items.
            binding = (ItemCommentBinding) holder.getBinding();
            binding.avatar.setTag(this);
            // Restores the capped height measured on an earlier bind, since the resize listener
            // runs only once per item.
            if (imageHeight != 0) {
                binding.avatar.getLayoutParams().height = imageHeight;
                binding.avatar.requestLayout();
            }
            binding.avatar.getHierarchy().setActualImageFocusPoint(focusPoint);
            // GIF comments show the thumbnail until the local file exists, then load from the
            // file. Other comments load the comment text directly as the image location.
            if(ImageFileUtil.getFileType(comment.getText()) == FileType.GIF){
                if(localGifPath == null){
                    binding.avatar.setImageURI(comment.getThumbImage());
                } else {
                    binding.avatar.setImageURI(Uri.fromFile(new File(localGifPath)));
                }
            }else {
                binding.avatar.setImageURI(comment.getText());
            }
            binding.avatar.setResizeListener(resizeListener);
            binding.moreButton.setSelected(comment.isLiked());

            // The filter and first keep only the first DONE status, so an unfinished or failed
            // download never updates the item. Errors are printed only.
            if(ImageFileUtil.getFileType(comment.getText()) == FileType.GIF && needsDownload){
                needsDownload = false;
                downloadManager.download(comment.getText())
                        .filter(new Func1<BuguaDownloadTask, Boolean>() {
                            @Override
                            public Boolean call(BuguaDownloadTask buguaDownloadTask) {
                                return buguaDownloadTask.getStatus() == WebFileStatus.DONE;
                            }
                        })
                        .first() // 只管下载完成的，失败的不处理。
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BuguaDownloadTask>() {
                            @Override
                            public void call(BuguaDownloadTask buguaDownloadTask) {
                                // The path is set before notifying, so the bound GIF icon and the
                                // image both see the downloaded state. The image is set only if
                                // the view is still bound to this item.
                                localGifPath = buguaDownloadTask.getFilePath();
                                notifyPropertyChanged(BR.gifTagVisibility);
                                if (binding.avatar.getTag() == CommentItem.this) {
                                    binding.avatar.setImageURI(
                                            Uri.fromFile(new File(localGifPath)));
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }

        void setComment(Comment comment) {
            this.comment = comment;
            // This needs a prior bindViewHolder, because binding is read here.
            binding.moreButton.setSelected(comment.isLiked());
            notifyPropertyChanged(BR.likeNumber);
            notifyPropertyChanged(BR.like);
        }
    }

    /**
     * Template row: shows the effect picture, and shows the original while pressed. It also holds
     * the like and bookmark counts shown in the bound layout.
     */
    public class TemplateItem extends BaseBuguaListItem implements IBuguaListItem {
        private int likeCount;
        private int bookmarkCount;
        private ItemTemplateBinding binding;
        private Cover cover;
        private boolean imageSized;
        /**
         * Scales the height to the view width the first time only, with no height cap, unlike the
         * comment image.
         */
        private ResizeDraweeView.ResizeListener resizeListener
                = new ResizeDraweeView.ResizeListener() {
            @Override
            public void onResize(SimpleDraweeView simpleDraweeView, int width, int height) {
                if (!imageSized) {
                    float scale = (float) simpleDraweeView.getWidth() / width;

                    ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
                    params.height = (int) (height * scale);
                    simpleDraweeView.setLayoutParams(params);

                    imageSized = true;
                }
            }
        };
        /**
         * Shows the original picture while a finger is down and the effect picture after release
         * or cancel. It returns true, so the frame consumes every touch event.
         */
        private OnTouchListener touchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.image.setImageURI(cover.getOriginPic());
                        view.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        binding.image.setImageURI(cover.getEffectPic());
                        view.setPressed(false);
                }

                return true;
            }
        };

        TemplateItem(Cover cover) {
            this.cover = cover;
        }

        @Override
        public int getViewType() {
            return R.layout.item_template;
        }

        @Override
        public void bindViewHolder(BuguaViewHolder holder) {
            super.bindViewHolder(holder);

            binding = (ItemTemplateBinding) holder.getBinding();
            binding.image.setResizeListener(resizeListener);
            binding.image.setImageURI(cover.getEffectPic());
            binding.frame.setOnTouchListener(touchListener);
        }

        /**
         * Shifts the bookmark count by one, then refreshes the bound bookmark text.
         */
        public void updateBookmarkCount(boolean isBookmarked) {
            if (isBookmarked) {
                bookmarkCount++;
            } else {
                bookmarkCount--;
            }

            notifyPropertyChanged(BR.bookmark);
        }

        public void updateLikeCount(boolean isLiked) {
            if (isLiked) {
                likeCount++;
            } else {
                likeCount--;
            }

            notifyPropertyChanged(BR.like);
        }

        /**
         * Replaces both counts with the given values and refreshes both bound properties, unlike
         * the one-step update methods.
         */
        void setCounts(int likeCount, int bookmarkCount) {
            this.likeCount = likeCount;
            this.bookmarkCount = bookmarkCount;

            notifyPropertyChanged(BR.like);
            notifyPropertyChanged(BR.bookmark);
        }

        /**
         * Counts below 1000 use the formatted string resource. 1000 or more shows a fixed "999+"
         * label.
         */
        @Bindable
        public String getBookmarkText() {
            return this.bookmarkCount < 1000
                    ? getContext().getString(R.string.bookmark, bookmarkCount) : "999+收藏";
        }
    }

    /**
     * Draws a 1dp light grey divider under comment rows and comment ad rows, inset on the left by
     * 62dp (44 + 18).
     */
    private class Decoration extends ItemDecoration {
        private Drawable dividerDrawable = new ColorDrawable(0xFFEEEEEE);

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
            int left = parent.getPaddingLeft() + SizeUtil.dpToPx(44 + 18, parent.getContext());
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int adapterPosition = parent.getChildAdapterPosition(child);
                int itemViewType = adapter.getItemViewType(adapterPosition);
                // Other rows, such as headers, spacers and the template, get no divider.
                if (itemViewType == R.layout.item_comment || itemViewType == R.id.vm_comment_ad) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                            child.getLayoutParams();
                    // Adding translationY keeps the divider attached to a row while it animates.
                    int top = child.getBottom() + params.bottomMargin + Math.round(
                            ViewCompat.getTranslationY(child));
                    int bottom = top + SizeUtil.dpToPx(1, parent.getContext());
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(canvas);
                }
            }
        }
    }

    /**
     * Comment ad row. Every getter hands off to adItem, and getAdImageUri also passes in the view
     * captured at bind time.
     */
    public class CommentAdItem extends BaseBuguaListItem implements IBuguaListItem {
        private DiscoverTemplateContract.IDiscoverItem adItem;
        private View adView;

        public void onAdClick(View view) {
            adItem.onClick(view);
        }

        public Uri getAdIconUri() {
            return adItem.getLinkUri();
        }

        public String getAdTitle() {
            return adItem.getLabel();
        }

        public Uri getAdImageUri() {
            return adItem.getImageUri(adView);
        }

        public SpannableStringBuilder getAdDescription() {
            return adItem.getSpannableTitle(false);
        }

        @Override
        public int getViewType() {
            return R.id.vm_comment_ad;
        }

        @Override
        public void bindViewHolder(BuguaViewHolder holder) {
            // adView is captured before super.bindViewHolder, so getAdImageUri has the view if the binding
            // reads it during binding.
            adView = holder.getBinding().getRoot();

            super.bindViewHolder(holder);
        }
    }

    /**
     * Raises the reply count of the shared comments header by one.
     */
    public void resetCommentHeader() {
        commentHeader.incrementReplyCount();
    }

    public void scrollToComments() {
        // Position 1 is the spacer after the template row when setTemplate built the list, so the
        // scroll brings the comments into view.
        this.smoothScrollToPosition(1);
    }

    /**
     * Inserts the new comment directly below the regular comments header, then removes the
     * empty-list placeholder if it is showing.
     */
    public void addComment(Comment comment) {
        CommentItem commentItem = new CommentItem(comment, downloadManager);
        adapter.insertItem(headerPosition, commentItem);
        if (emptyItem != null) {
            adapter.removeItem(emptyItem);
            emptyItem = null;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With refresh true, the counters are reset and the hot-comments section is added before the
     * shared header. With refresh false, the page is appended after existing rows. Ads are
     * inserted using the same counter in both sections.
     */
    public void loadComments(TemplateCommentResponse response, boolean refresh,
            Application application) {
        CommentHeader header = null;
        if (refresh) {
            commentCount = 0;
            adIndex = 0;
            List<Comment> list = response.getHotComments();
            if (list != null && !list.isEmpty()) {
                header = new CommentHeader(1, list.size());
                adapter.addItem(header);
                for (Comment comment : list) {
                    // withId(0) makes every hot comment hide its time row.
                    CommentItem commentItem = new CommentItem(comment.withId(0), downloadManager);
                    adapter.addItem(commentItem);
                    commentCount++;
                    if (shouldInsertAd()) {
                        // 间隔一个插入广告
                        adapter.addItem(new PBBSAdViewModel(getContext(), new NativeAdManager(application),
                                DiscoverTemplateContract.NativeAdEnum.COMMENTS1));
                        adapter.addItem(
                                new SpaceItem(SizeUtil.dpToPx(10, application), 0xFFF5F5F5));
                    }
                }
            }
        }

        // The shared header is added only once. When there is a hot section, a 16dp white spacer
        // separates the two sections.
        if (!adapter.containsItem(commentHeader)) {
            if (header != null) {
                adapter.addItem(new SpaceItem(SizeUtil.dpToPx(16, getContext()), 0xFFFFFFFF));
            }

            adapter.addItem(commentHeader);
            // Taken after the header is added, so addComment inserts right below it.
            headerPosition = adapter.getDataCount();
        }

        // An empty first page shows the placeholder. An empty later page ends load-more, and the
        // adapter then shows its no-more layout.
        if (response.getComments().isEmpty()) {
            if (refresh) {
                emptyItem = new EmptyItem(0xFFFFFFFF, "快来发表第一条评论吧~");
                adapter.addItem(emptyItem);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            for (Comment comment : response.getComments()) {
                CommentItem commentItem = new CommentItem(comment, downloadManager);
                adapter.addItem(commentItem);
                commentCount++;
                if (shouldInsertAd()) {
                    // 间隔一个插入广告
                    adapter.addItem(new PBBSAdViewModel(getContext(), new NativeAdManager(application),
                            DiscoverTemplateContract.NativeAdEnum.COMMENTS1));
                    adapter.addItem(
                            new SpaceItem(SizeUtil.dpToPx(10, application), 0xFFF5F5F5));
                }
            }
            // Marks the current load-more as finished, so the adapter can request the next page.
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requires setTemplate to have run first. It sets the server counts on the template row and
     * the reply count on the shared header.
     */
    public void updateCounts(int likeCount, int bookmarkCount, int replyCount) {
        templateItem.setCounts(likeCount, bookmarkCount);
        commentHeader.setReplyCount(replyCount);
    }

    /**
     * Finds the comment row whose createTime matches, replaces its comment, and stops at the first
     * match. The matched row must have been bound already, because setComment reads its binding.
     */
    public void updateComment(Comment comment) {
        for (IBuguaListItem item : adapter.getItems()) {
            if (!(item instanceof CommentItem)) {
                continue;
            }

            CommentItem commentItem = (CommentItem) item;
            if (commentItem.getComment().getCreateTime() == comment.getCreateTime()) {
                commentItem.setComment(comment);
                break;
            }
        }
    }
}

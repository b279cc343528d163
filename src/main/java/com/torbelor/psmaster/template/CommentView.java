/*
 * Shows a parent comment and its replies as a scrolling list, in a fixed order: the parent comment
 * at adapter position 0, then a header with the reply count, then the replies or an empty
 * placeholder, with load-more paging at the end. setParentComment must run before appendComments,
 * because it adds item 0 and creates the header that appendComments inserts and addReply updates.
 * Each CommentItem binds one row, sizes its photo once from the first image resize and downloads
 * GIFs to a local file. Likes, taps on the parent and load-more requests are passed to the
 * Callback, while addReply inserts a newly posted reply and broadcasts the parent's updated count
 * on the EventBus.
 */
package com.torbelor.psmaster.template;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.android.databinding.library.baseAdapters.BR;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.BuguaViewHolder;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.file.FileType;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemComment2Binding;
import com.torbelor.psmaster.eventbus.CommentEvent;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.template.vm.CommentHeader;
import com.torbelor.psmaster.template.vm.EmptyItem;
import com.torbelor.psmaster.util.StringUtil;
import com.torbelor.psmaster.view.ResizeDraweeView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentView extends RecyclerView {
  private BuguaRecyclerViewAdapter adapter;
  private Callback callback;
  private CommentHeader header;
  private LoginSp loginSp;
  /**
   * Adapter data count recorded right after the header is added (2 when the parent is at 0 and the
   * header at 1); addReply always inserts here and never advances it, so each new reply appears
   * first, directly under the header.
   */
  private int insertIndex;
  private IBuguaDownloadManager downloadManager;
  /**
   * Non-null only while the "no replies" placeholder is in the list; addReply removes it and
   * clears this field.
   */
  private EmptyItem emptyItem;

  public CommentView(Context context) {
    this(context, null);
  }

  /**
   * Position 1 is the first item after the parent comment; once appendComments has run, that item
   * is the header.
   */
  public void scrollToFirstComment() {
    smoothScrollToPosition(1);
  }

  /**
   * Which like method fires depends on the liked row's adapter position; both receive the
   * comment's createTime as the id argument.
   */
  public interface Callback {
    /**
     * 加载更多评论。
     */
    void onLoadMore();

    /**
     * 点赞一条回复时回调。
     */
    void onReplyLike(long totalParentCommentId, CommentItem item);

    /**
     * 点赞位于列表顶部的父评论时回调。
     */
    void onReplyClick(long parentCommentId, CommentItem commentItem);
  }

  /**
   * Draws a 1dp line under every comment row. The line under the parent comment (adapter position
   * 0) spans from x = 0; the others start 62dp past the left padding.
   */
  private class Decoration extends ItemDecoration {
    private Drawable divider = new ColorDrawable(0xffeeeeee);

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, State state) {
      // Rows other than the parent have their divider indented to line up with the text column,
      // 62dp in from the left padding.
      int contentLeftMargin =
          parent.getPaddingLeft() + SizeUtil.dpToPx(62, parent.getContext());
      int contentRightMargin = parent.getWidth() - parent.getPaddingRight();

      for (int i = 0; i < parent.getChildCount(); i++) {
        final View child = parent.getChildAt(i);
        int adapterPosition = parent.getChildAdapterPosition(child);

        // Only comment rows get a divider; header, empty-placeholder and no-more rows are skipped.
        if (adapter.getItemViewType(adapterPosition) ==
            R.layout.item_comment_2) {
          final RecyclerView.LayoutParams params =
              (RecyclerView.LayoutParams) child.getLayoutParams();
          // Adding translationY keeps the line attached to the row while item animations move it.
          final int top = child.getBottom() + params.bottomMargin +
              Math.round(ViewCompat.getTranslationY(child));
          final int bottom =
              top + SizeUtil.dpToPx(1, parent.getContext());
          int left;
          int right;

          if (adapterPosition == 0) {
            left = 0;
            right = contentRightMargin;
          } else {
            left = contentLeftMargin;
            right = contentRightMargin;
          }

          divider.setBounds(left, top, right, bottom);
          divider.draw(c);
        }
      }
    }
  }

  /**
   * Holds one comment and the row state that must survive view recycling, such as the measured
   * image height and the downloaded GIF path, because the item outlives the view holders it is
   * bound to.
   */
  public class CommentItem extends BaseBuguaListItem
      implements IBuguaListItem {
    /**
     * 所在的adapter position
     */
    private int adapterPosition;

    private PointF focusPoint = new PointF(0, 0);

    private ItemComment2Binding binding;

    public Comment getComment() {
      return comment;
    }

    private Comment comment;

    /**
     * Computed once in resizeListener and reapplied on every later bind, so a recycled row gets
     * its height before the image loads again.
     */
    private int imageHeight;
    private boolean imageSized;
    /**
     * Set to -1 only by setParentComment; replies keep the default 0, which getBackgroundRes uses
     * to choose the background.
     */
    private int position;
    private String localPath = null;
    /**
     * Cleared before the first GIF download starts, so each item downloads at most once however
     * often it is rebound.
     */
    private boolean needsDownload = true;
    private final IBuguaDownloadManager downloadManager;
    private ResizeDraweeView.ResizeListener resizeListener = new ResizeDraweeView.ResizeListener() {
      @Override
      public void onResize(SimpleDraweeView v, int width, int height) {
        // The first reported size wins; later resizes (for example, a GIF thumbnail followed by
        // the full file) keep that height.
        if (imageSized) {
          return;
        }

        // Scales the image to fill the view's width and caps the height at 380dp. For example, a
        // 300px-wide view showing a 600x900 image gives a ratio of 0.5 and a height of 450px,
        // which is then capped if 380dp is smaller.
        float ratioWidthBounds = (float) v.getWidth() / width;
        int imageRenderedWidth = (int) (ratioWidthBounds * height);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        imageHeight = Math.min(imageRenderedWidth, SizeUtil.dpToPx(380, v.getContext()));
        params.height = imageHeight;
        v.setLayoutParams(params);

        imageSized = true;
      }
    };

    CommentItem(Comment comment, IBuguaDownloadManager downloadManager) {
      this.comment = comment;
      this.downloadManager = downloadManager;
    }

    @Bindable
    public int getGifPlaceholderVisibility() {
      // A GIF shows its placeholder until the download sets localPath.
      return (ImageFileUtil.getFileType(comment.getText()) == FileType.GIF
          && localPath == null) ? View.VISIBLE : View.INVISIBLE;
    }

    public int getImageVisibility() {
      if (TextUtils.isEmpty(comment.getText())) {
        return View.GONE;
      }

      return View.VISIBLE;
    }

    @Bindable
    public String getLikeCountText() {
      return String.valueOf(comment.getLikeTimes());
    }

    public int getContentVisibility() {
      if (TextUtils.isEmpty(comment.getDescription())) {
        return View.GONE;
      }

      return View.VISIBLE;
    }

    public String getTimeText() {
      // An id of 0 yields no time text, and getTimeVisibility hides the field; otherwise the id is
      // passed to StringUtil.formatTime.
      if (comment.getId() == 0L) {
        return "";
      }

      return StringUtil.formatTime(comment.getId());
    }

    public int getTimeVisibility() {
      return comment.getId() == 0L ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public boolean isLiked() {
      return comment.isLiked();
    }

    /**
     * Undoes the local part of onLikeClick: lowers the count by one, clears the flag and unselects
     * the button. It uses binding, so it needs bindViewHolder to have run.
     */
    void cancelLike() {
      this.comment = comment.withFlag(false).withLikeTimes(comment.getLikeTimes() - 1);
      binding.moreButton.setSelected(false);
      notifyPropertyChanged(BR.likeNumber);
      notifyPropertyChanged(BR.like);
    }

    public void onImageClick(View view) {
      CommentImagePreviewActivityStarter.start(getContext(), comment.getText());
    }

    public void onLikeClick(View view) {
      // Users who are not logged in, or who have no mobile number, are sent to the login screen
      // and the like is not applied.
      if (!loginSp.isLoggedIn() || !loginSp.hasMobile()) {
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        return;
      }

      // A comment that is already liked is ignored; tapping here never unlikes it.
      if (comment.isLiked()) {
        return;
      }

      // The stored comment is replaced with one marked as liked and counted once more, before the
      // callback is told.
      this.comment = comment.withFlag(true).withLikeTimes(comment.getLikeTimes() + 1);
      binding.moreButton.setSelected(true, true);

      // The count text pops from zero size to full size over 400ms; it is visible only while the
      // animation runs and is hidden when it ends.
      binding.likeCountText.setAlpha(0f);
      binding.likeCountText.setScaleX(0f);
      binding.likeCountText.setScaleY(0f);
      ViewPropertyAnimator animator = binding.likeCountText.animate().alpha(1f).scaleX(1f).scaleY(1f);
      animator.setDuration(400);

      animator.setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          binding.likeCountText.setVisibility(GONE);
        }

        @Override
        public void onAnimationStart(Animator animation) {
          binding.likeCountText.setVisibility(VISIBLE);
        }
      });

      animator.start();

      notifyPropertyChanged(BR.likeNumber);
      notifyPropertyChanged(BR.like);

      if (callback != null) {
        // Position 0 is the parent comment.
        boolean isTotal = adapterPosition == 0;

        if (isTotal) {
          callback.onReplyClick(this.comment.getCreateTime(), this);
        } else {
          callback.onReplyLike(this.comment.getCreateTime(), this);
        }
      }
    }

    private long lastClickTime = 0;
    private int clickCount = 0;

    public void onRepeatClick(View view) {
      long currentTimeMillis = System.currentTimeMillis();
      // A tap within 500ms of the previous one counts as a repeat; a slower tap resets the count
      // to 0. So three quick taps give counts 0, 1 and 2, and the third shows the user id toast
      // and resets the count.
      if (currentTimeMillis - lastClickTime < 500) {
        clickCount++;
      } else {
        clickCount = 0;
      }

      lastClickTime = currentTimeMillis;
      Logger.d((Object) ("连续点击次数：" + clickCount));

      if (clickCount >= 2) {
        clickCount = 0;
        Toast.makeText(getContext(), "用户ID:" + comment.getUser().getId(),
            Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
      super.bindViewHolder(holder);
      // The position is refreshed on every bind, since rows move when replies are inserted.
      adapterPosition = holder.getAdapterPosition();

      binding = (ItemComment2Binding) holder.getBinding();

      if (imageHeight != 0) {
        binding.photo.getLayoutParams().height = imageHeight;
        binding.photo.requestLayout();
      }

      binding.photo.getHierarchy().setActualImageFocusPoint(focusPoint);

      // The comment text holds the image address. A GIF shows its thumbnail until the downloaded
      // file exists, then shows the local file; other types load the address directly.
      if (ImageFileUtil.getFileType(comment.getText()) == FileType.GIF) {
        if (localPath == null) {
          binding.photo.setImageURI(comment.getThumbImage());
        } else {
          binding.photo.setImageURI(Uri.fromFile(new File(localPath)));
        }
      } else {
        binding.photo.setImageURI(comment.getText());
      }

      // Tags the photo view with the item it now shows, so the download callback can tell whether
      // the view has since been recycled for another item.
      binding.photo.setTag(R.id.photo, this);
      binding.photo.setResizeListener(resizeListener);
      binding.moreButton.setSelected(comment.isLiked());

      if (ImageFileUtil.getFileType(comment.getText()) == FileType.GIF && needsDownload) {
        needsDownload = false;
        downloadManager.download(comment.getText())
            .filter(new Func1<BuguaDownloadTask, Boolean>() {
              @Override
              public Boolean call(BuguaDownloadTask buguaDownloadTask) {
                return buguaDownloadTask.getStatus() == WebFileStatus.DONE;
              }
            })
            .first()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BuguaDownloadTask>() {
              @Override
              public void call(BuguaDownloadTask buguaDownloadTask) {
                localPath = buguaDownloadTask.getFilePath();
                notifyPropertyChanged(BR.gifTagVisibility);
                // Swaps in the local GIF only if this view still belongs to this item.
                if (binding.photo.getTag(R.id.photo) == CommentItem.this) {
                  binding.photo.setImageURI(Uri.fromFile(new File(localPath)));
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

    /**
     * 被回复的评论（position -1）是白底，回复没有背景
     */
    public int getBackgroundRes() {
      return position == -1 ? R.color.white : 0;
    }

    public int getPosition() {
      return position;
    }

    public void setPosition(int position) {
      this.position = position;
    }

    @Override
    public int getViewType() {
      return R.layout.item_comment_2;
    }
  }

  /**
   * Assumes item 0 is the CommentItem added by setParentComment.
   */
  private Comment getParentComment() {
    return ((CommentItem) adapter.getItem(0)).getComment();
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * Adds the parent as the first adapter item with position -1, and creates the header from the
   * parent's reply count. It has to be called once, before appendComments or addReply.
   */
  public void setParentComment(final Comment parentComment) {
    CommentItem parentCommentItem = new CommentItem(parentComment, downloadManager);
    parentCommentItem.setPosition(-1);
    adapter.addItem(parentCommentItem);
    adapter.notifyDataSetChanged();
    header = new CommentHeader(2, parentComment.getCommentNumber());
  }

  /**
   * Registers the three row layouts with the adapter. Load-more requests are passed to the
   * Callback only if one is set at the time.
   */
  public CommentView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(0xfff8f8f8);

    BuguaRecyclerViewAdapter.Builder builder =
        new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(context));
    builder.addLayout(R.layout.item_comment_2, 174);
    builder.addLayout(R.layout.item_comment_header, 174);
    builder.addLayout(R.layout.item_empty_comment, 174);
    builder.setLoadMoreListener(new BuguaRecyclerViewAdapter.ILoadMore() {
      @Override
      public void loadMore() {
        if (callback != null) {
          callback.onLoadMore();
        }
      }
    });
    adapter = builder.build();
    adapter.setNoMoreLayout(R.layout.no_more_reply);
    // Load-more starts disabled. When adapter.loadMoreEnd() is called, the no_more_reply layout is
    // shown.
    adapter.setLoadMoreEnabled(false);

    setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));

    setAdapter(adapter);
    addItemDecoration(new Decoration());
    loginSp = new LoginSp(context);
    // The download manager is shared and comes from the application object, so the application
    // must be a PSMasterApplication.
    downloadManager = ((PSMasterApplication) getContext().getApplicationContext()).getDownloadManager();
  }

  /**
   * The first call adds the header and records insertIndex. An empty page either shows the
   * placeholder (when needsEmptyMembers is true) or marks paging as finished, which shows the
   * no-more layout; a non-empty page appends one CommentItem per comment and reports the load as
   * complete.
   */
  public void appendComments(TemplateCommentResponse response, boolean needsEmptyMembers) {
    if (!adapter.containsItem(header)) {
      header.setSelection(0);
      adapter.addItem(header);
      insertIndex = adapter.getDataCount();
    }

    if (response.getComments().isEmpty()) {
      if (needsEmptyMembers) {
        emptyItem = new EmptyItem(0, "还没有人回复过TA");
        adapter.addItem(emptyItem);
      } else {
        adapter.loadMoreEnd();
      }
    } else {
      for (Comment comment : response.getComments()) {
        CommentItem commentItem = new CommentItem(comment, downloadManager);
        adapter.addItem(commentItem);
      }

      adapter.loadMoreComplete();
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * Raises the parent's reply count by one, updates the header and posts a CommentEvent carrying
   * the updated parent. The updated parent is stored back into item 0.
   */
  public void addReply(Comment comment) {
    // Raises the parent's reply count, writes the updated parent back into item 0, updates the
    // header and posts a CommentEvent. It then inserts the reply at insertIndex and drops the
    // empty placeholder if it is showing.
    Comment parentComment = getParentComment();
    parentComment = parentComment.withCommentNumber(parentComment.getCommentNumber() + 1);
    ((CommentItem) adapter.getItem(0)).comment = parentComment;
    header.setReplyCount(parentComment.getCommentNumber());
    EventBus.getDefault().post(new CommentEvent(parentComment));
    CommentItem commentItem = new CommentItem(comment, downloadManager);
    adapter.insertItem(insertIndex, commentItem);
    if(emptyItem != null){
      adapter.removeItem(emptyItem);
      emptyItem = null;
    }
    adapter.notifyDataSetChanged();
  }
}

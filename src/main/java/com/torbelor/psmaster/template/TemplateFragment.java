/*
 * Shows one template's detail screen with its author, use count, comments and a comment input, and
 * handles bookmark, share, make and back taps. onCreate reads the template argument, runs
 * injection and creates a TemplatePresenter attached to this fragment. onActivityCreated fills the
 * views, wires the template and input views to the presenter, starts the keyboard listener and
 * asks for template info. The presenter answers through the TemplateContract.View methods here,
 * and a bookmark tap changes the icon at once and relies on the presenter to undo it on failure.
 * onDestroyView destroys the presenter and unregisters from EventBus.
 */
package com.torbelor.psmaster.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.esafirm.imagepicker.model.Image;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.model.AppConfig;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.template.model.TemplateInfoResponse;
import com.torbelor.model.util.FileUtil;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.model.util.TextUtil;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.NativeAdManager;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.eventbus.CommentEvent;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.share.ShareActivityStarter;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.util.ChannelUtil;
import com.torbelor.psmaster.util.FrescoUtil;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.util.TaskUtils;
import com.torbelor.psmaster.view.ClickAnimationImageView;
import com.torbelor.psmaster.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@FragmentWithArgs
public class TemplateFragment extends BaseFragment implements TemplateContract.View {
    @Inject
    ApiService apiService;
    /**
     * Created in onCreate from the injected apiService and the template's recommend id, and
     * attached to this fragment, so its results come back through the view methods below.
     */
    private TemplateContract.Presenter presenter;
    /**
     * Built in onActivityCreated; it is removed from the root's layout observer while the image
     * picker is open and added back by onActivityResult.
     */
    private SizeUtil.KeyboardResizeListener keyboardResizeListener;
    @Inject
    AppConfig appConfig;
    /**
     * Filled by TemplateFragmentBuilder.injectArguments at the start of onCreate, before anything
     * reads it.
     */
    @Arg
    DiscoverTemplate template;
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.authorName)
    TextView mName;
    @Bind(R.id.usedTimes)
    TextView mUsedTimes;
    @Bind(R.id.template_view)
    TemplateView mTemplateView;
    @Bind(R.id.bookmark)
    ClickAnimationImageView mBookmarkView;
    /**
     * Set in onCreate; onBookmarkClick checks it for a logged-in user with a mobile number.
     */
    private LoginSp loginSp;
    @Inject
    KeyboardHeightCache keyboardHeightCache;
    @Bind(R.id.toolbar)
    ViewGroup mToolbar;
    @Bind(R.id.input_container)
    InputView mInputView;
    @Bind(R.id.root)
    ViewGroup mRootView;
    @Inject
    FileManager fileManager;
    @Inject
    NativeAdManager nativeAdManager;
    /**
     * Any touch on the template view hides the keyboard, and returning false leaves the touch to
     * be handled as usual.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            mInputView.hideKeyboard();
            return false;
        }
    };

    @Nullable
    private String downloadImage(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            BuguaFileDesc.Builder fileDescBuilder = BuguaFileDesc.newBuilder();
            fileDescBuilder.setFileName(ImageFileUtil.getFileName(imageUrl));
            fileDescBuilder.setFileType(ImageFileUtil.getFileType(imageUrl));
            fileDescBuilder.setFileSource(FileSource.SMEAR_PHOTO);
            fileDescBuilder.setFileDir(FileDir.CACHE);
            BuguaFileDesc fileDesc = fileDescBuilder.build();
            BuguaFile bFile = fileManager.createFile(fileDesc);
            FileUtil.writeToFile(input, bFile.getFile().getAbsolutePath());

            return bFile.getFile().getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens LoginActivity; used when bookmarking needs a login.
     */
    private void updateLoadState() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Called after a successful unbookmark. It records the recommend id with the host, which must
     * be a TemplateActivity or the cast fails.
     */
    @Override
    public void showLoadingError() {
        ((TemplateActivity) getActivity()).addUnBookmarkId(template.getRecommendId());
    }

    /**
     * Called through TemplatePresenter$4 when a request throws. It clears the liked state in the
     * template view and shows a failure toast.
     */
    @Override
    public void showEmptyState() {
        setFollowed(false);
        mTemplateView.setLiked(false);
        showToast("喜欢模板失败");
    }

    @OnClick(R.id.btnBack)
    void back() {
        getActivity().finish();
    }

    @Override
    public void setLiked(boolean isLiked) {
        mBookmarkView.setSelected(isLiked);
    }

    @Override
    public void setFollowed(boolean isFollowed) {
    }

    /**
     * Called by the presenter when a bookmark request throws, with the state from before the tap,
     * so both the icon and the template view return to it. A true value means an unbookmark failed
     * and picks that toast; false means a bookmark failed.
     */
    @Override
    public void setBookmarked(boolean isBookmarked) {
        setLiked(isBookmarked);
        mTemplateView.setBookmarked(isBookmarked);

        if (isBookmarked) {
            showToast("取消收藏失败");
        } else {
            showToast("收藏失败");

        }
    }

    /**
     * Called after a successful bookmark. It removes the recommend id from the host's list and
     * shows a success toast. If the stored task type is "SHOUCANG" and an account id is stored, it
     * then runs the stored task for that account.
     */
    @Override
    public void showRetry() {
        ((TemplateActivity) getActivity()).removeUnBookmarkId(template.getRecommendId());
        showToast("收藏成功");
        String type = SPUtils.getInstance(getContext()).getString("TASK_TYPE");
        String accountId = SPUtils.getInstance(getContext()).getString("ACCOUNT_ID");
        if ("SHOUCANG".equals(type) &&!TextUtil.isEmpty(accountId)) {
            String taskid = SPUtils.getInstance(getContext()).getString("TASK_ID");
            TaskUtils.executeTask(getActivity(), taskid, accountId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are filled from the template argument, and the presenter becomes the template
        // view's callback.
        mAvatar.setImageURI(template.getAuthorAvatar());
        mName.setText(template.getAuthorName());
        mUsedTimes.setText(getString(R.string.used_times,
                TextUtil.formatCount(template.getUseTimes())));
        mTemplateView.setTemplate(template);
        mTemplateView.setCallback(presenter);
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        // The input view forwards sends to presenter.addComment; a picked image arrives later
        // through onActivityResult.
        mInputView.setCallback(new InputView.Callback() {
            @Override
            public void onAddImage() {
                // 选图期间不监听键盘，回来后在 onActivityResult 中重新监听
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardResizeListener);
                ImagePicker.create(TemplateFragment.this)
                        .showCamera(true)
                        .imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath())
                        .single()
                        .start(0);
            }

            @Override
            public void onSend(String text, String imagePath) {
                presenter.addComment(text, imagePath);
            }
        });
        // Watches the root's layout for keyboard changes. The shown and hidden callbacks set and
        // clear the touch listener in pairs, so it is only active while the keyboard is up; hiding
        // also makes the toolbar visible.
        keyboardResizeListener = new SizeUtil.KeyboardResizeListener(mRootView,
                new SizeUtil.OnKeyboardChangeListener() {
                    @Override
                    public void onKeyboardShown(int keyboardHeight, int contentHeight) {
                        mTemplateView.scrollToComments();
                        mTemplateView.setOnTouchListener(onTouchListener);
                    }

                    @Override
                    public void onKeyboardHidden(int contentHeight) {
                        mToolbar.setVisibility(View.VISIBLE);
                        mTemplateView.setOnTouchListener(null);
                    }
                });
        // Loading starts only after the listeners are wired. The EventBus registration here is
        // undone in onDestroyView.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardResizeListener);
        presenter.loadTemplateInfo();
        EventBus.getDefault()
                .register(this);
        ChannelUtil channelUtil = new ChannelUtil(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the picker (request code 0) re-arms the keyboard listener; only a
        // non-empty picker result sets the image. Cancelled or empty picks set nothing.
        if (requestCode == 0) {
            List<Image> images = ImagePicker.getImages(data);
            if (resultCode == Activity.RESULT_OK && images != null && images.size() > 0) {
                final Image selectedImage = images.get(0);
                mInputView.setImage(selectedImage.getPath());
            }

            // 延迟 SCAN_DELAY 后重新开始监听键盘
            long SCAN_DELAY = 300;
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardResizeListener);
                }
            }, SCAN_DELAY);
        }
    }

    /**
     * Users who are not logged in, or have no mobile, are sent to LoginActivity instead. Otherwise
     * the icon flips at once and the presenter sends the matching request. For example, an
     * unselected icon becomes selected and a bookmark request goes out; if it throws,
     * setBookmarked(false) undoes the flip.
     */
    @OnClick(R.id.bookmark)
    void onBookmarkClick() {
        if (loginSp.isLoggedIn() && loginSp.hasMobile()) {
            boolean toBookmark = !mBookmarkView.isSelected();
            mBookmarkView.setSelected(toBookmark, true);
            presenter.loadComments(toBookmark);
            mTemplateView.setBookmarked(toBookmark);
        } else {
            updateLoadState();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments come first and injection second, because the presenter below needs the
        // template's recommend id as well as apiService and nativeAdManager.
        TemplateFragmentBuilder.injectArguments(this);
        ComponentManager.getInstance().getApplicationComponent().inject(this);
        presenter = new TemplatePresenter(apiService, template.getRecommendId(), nativeAdManager);
        presenter.attachView(this);
        loginSp = new LoginSp(getContext());
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed with the view, which drops info and comment-page requests
        // still in flight. The EventBus subscriber is removed to match onActivityCreated.
        super.onDestroyView();
        presenter.destroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Hands the event's comment to the template view's updateComment; events arrive only between
     * onActivityCreated and onDestroyView.
     */
    @Subscribe
    public void onEvent(CommentEvent commentEvent) {
        mTemplateView.updateComment(commentEvent.getComment());
    }

    @OnClick(R.id.make)
    void onMakeClick() {
        MakeTemplateClickHandler.handleTemplateClick(this,
                getActivity(),
                template,
                apiService);
    }

    /**
     * Finds a local copy of the cover's effect picture on the io scheduler, preferring the Fresco
     * cache and downloading otherwise. On the main thread it then opens the share screen with that
     * path and a url built from the host url, "share/template_recommend/" and the recommend id. A
     * null path from a failed download throws instead of opening the share screen, and errors from
     * the lookup show a failure toast.
     */
    @OnClick(R.id.share)
    void onShareClick() {
        Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String imageUrl = template.getCover().getEffectPic();
                File sourceFile = FrescoUtil.getCachedFile(imageUrl);

                if (sourceFile == null) {
                    return downloadImage(imageUrl);
                } else {
                    return sourceFile.getAbsolutePath();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String localImagePath) {
                        if (localImagePath == null) {
                            throw new RuntimeException("图片下载失败");
                        }

                        String shareUrl = appConfig.getHost().getUrl() + "share/template_recommend/"
                                + template.getRecommendId();
                        ShareActivityStarter.start(getContext(), localImagePath, shareUrl);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("分享失败");
                    }
                });
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_template, container);
    }

    /**
     * Nothing is shown when the fragment is no longer attached to an activity, or for the two
     * channels checked below.
     */
    @Override
    public void showComments(TemplateCommentResponse info, boolean isFirstLoaded) {
        if (getActivity()!=null){
            ChannelUtil channelUtil = new ChannelUtil(getContext());
            if ("mkxm".equals(channelUtil.getChannelName()) || "mkyyb".equals(channelUtil.getChannelName())){
                //这两个渠道不显示评论
            }else {
                mTemplateView.loadComments(info, isFirstLoaded, getActivity().getApplication());
            }
        }
    }

    /**
     * Sets the bookmark icon from isFavorite and passes the like, bookmark and comment counts to
     * the template view.
     */
    @Override
    public void showTemplateInfo(TemplateInfoResponse info) {
        setFollowed(info.isLiked());
        setLiked(info.isFavorite());
        mTemplateView.updateCounts(info.getLikeNumber(),
                info.getBookmarkNumber(),
                info.getCommentNumber());
    }

    /**
     * Called after a comment is posted, with its server id and the uploaded image url or null. The
     * comment text is read from the input before clearInput empties it, so these two steps must
     * keep this order.
     */
    @Override
    public void showBookmarkResult(long commentId, String localImagePath) {
        Comment comment = Comment.create(commentId,
                UserSp.getInstance(getContext())
                        .loadUser(),
                System.currentTimeMillis(),
                mInputView.getText(),
                localImagePath,
                0,
                false);

        mInputView.clearInput();
        mInputView.hideKeyboard();

        mTemplateView.resetCommentHeader();
        ChannelUtil channelUtil = new ChannelUtil(getContext());
        if ("mkxm".equals(channelUtil.getChannelName()) || "mkyyb".equals(channelUtil.getChannelName())){
            //这两个渠道不显示评论
        }else {
            mTemplateView.addComment(comment);
        }
    }
}

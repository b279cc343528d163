/*
 * Shows one comment with its replies and an input bar for replying, with the work shared with a
 * CommentPresenter. onCreate builds the presenter from the injected ApiService and the comment,
 * attaches this activity as its view, and gives it to the comment list as its callback. The
 * presenter answers through showComments and submitComment. The input bar sends text and an
 * uploaded image name to the presenter, and picks images with request code 0. While the keyboard
 * is up, touching the list hides it.
 */
package com.torbelor.psmaster.template;

import activitystarter.Arg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.esafirm.imagepicker.model.Image;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.sp.UserSp;

import java.util.List;

import javax.inject.Inject;

/**
 * 评论详情界面
 */
public class CommentActivity extends BaseNoFragmentActivity implements CommentContract.View {
  @Bind(R.id.comment_view) CommentView mCommentView;
  @Bind(R.id.input_view) InputView mInputView;
  @Bind(R.id.root) View mRootView;
  /**
   * Set by CommentActivityStarter.fill from saved state or the intent extra. onCreate reads it and
   * its user's name, so it must be set before then.
   */
  @Arg Comment comment;
  @Inject ApiService apiService;

  private CommentContract.Presenter presenter;
  private SizeUtil.KeyboardResizeListener keyboardListener;

  @Override protected void preInit() {
    ComponentManager.getInstance().getApplicationComponent().inject(this);
  }

  @Override protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    inflater.inflate(R.layout.activity_comment, parent);
  }

  @Override protected void initData(Bundle savedInstanceState) {
  }

  @Override protected void releaseResources() {
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created and attached before the comment list and input bar can hand it
    // work. detachView in onDestroy ends the pairing.
    presenter = new CommentPresenter(apiService, comment);
    presenter.attachView(this);

    mCommentView.setParentComment(comment);
    mCommentView.setCallback(presenter);

    mInputView.setHint("回复" + comment.getUser().getName());
    mInputView.setCallback(new InputView.Callback() {
      @Override public void onSend(String comment, String uploadedImageName) {
        presenter.addChildComment(comment, uploadedImageName);
      }

      @Override public void onAddImage() {
        // Request code 0 ties this pick to onActivityResult, and single limits it to one image.
        ImagePicker.create(CommentActivity.this)
          .showCamera(true)
          .imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath())
          .single()
          .start(0);
      }
    });
    mInputView.showKeyboard();

    // Watches the root's global layout changes to track the keyboard. When it shows, the list
    // scrolls to its first comment and touches start hiding it. When it hides, the touch listener
    // is removed.
    keyboardListener = new SizeUtil.KeyboardResizeListener(mRootView, new SizeUtil.OnKeyboardChangeListener() {
      @Override public void onKeyboardShown(int beginShownHeight, int endShownHeight) {
        mCommentView.scrollToFirstComment();
        mCommentView.setOnTouchListener(touchListener);
      }

      @Override public void onKeyboardHidden(int hiddenHeight) {
        mCommentView.setOnTouchListener(null);
      }
    });
    mRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

    presenter.refresh();
  }

  private View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override public boolean onTouch(View v, MotionEvent event) {
      mInputView.hideKeyboard();
      // Returning false lets the list still handle the touch, for example to scroll.
      return false;
    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the first picked image's path goes to the input bar. A null or empty list changes
    // nothing.
    if (resultCode == RESULT_OK && requestCode == 0) {
      List<Image> images = ImagePicker.getImages(data);
      if (images != null && images.size() > 0) {
        Image image = images.get(0);
        mInputView.setImage(image.getPath());
      }
    }
  }

  @Override public void showComments(TemplateCommentResponse templateCommentResponse, boolean append) {
    mCommentView.appendComments(templateCommentResponse, append);
  }

  /**
   * Builds the new reply locally from the id the presenter got, the stored user, the current time
   * and the typed text. The text must be read before clearInput, or it would be lost.
   */
  @Override public void submitComment(long commentId, String uploadedImageName) {
    Comment comment = Comment.create(commentId, UserSp.getInstance(this).loadUser(), System.currentTimeMillis(),
        mInputView.getText(), uploadedImageName, 0, false);
    mInputView.clearInput();
    mInputView.hideKeyboard();
    mCommentView.addReply(comment);
  }

  @OnClick(R.id.back) void back () {
    finish();
  }
}

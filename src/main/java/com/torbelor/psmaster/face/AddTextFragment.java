/*
 * Shows the image being edited with an overlaid, auto-resizing text that the user types into an
 * EditText, and passes sizing and save actions to an injected AddTextContract presenter. After the
 * view is built, the presenter is injected, attached and started; it calls back through
 * showImageFile, showTextLayout, getBitmap and showResultFile. For animated images, a pre-draw
 * hook reads the drawable's current frame number by reflection and lets the presenter decide,
 * frame by frame, whether the text is visible. The result screen is launched from the activity
 * with request code 1, so the hosting activity can close on success.
 */
package com.torbelor.psmaster.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.base.AbstractAnimatedDrawable;
import com.facebook.imagepipeline.image.ImageInfo;
import com.orhanobut.logger.Logger;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.AddTextContract;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.result.ResultActivityIntentBuilder;
import com.torbelor.psmaster.view.AutoResizeTextView;

import java.io.File;
import java.lang.reflect.Field;

import javax.inject.Inject;

public class AddTextFragment extends BaseFragment
    implements AddTextContract.View {
  @Inject
  AddTextContract.Presenter presenter;
  @Bind(R.id.preview)
  SimpleDraweeView preview;
  @Bind(R.id.autoResizeTextContainer)
  FrameLayout autoResizeTextContainer;
  @Bind(R.id.autoResizeTextView)
  AutoResizeTextView autoResizeTextView;
  @Bind(R.id.editText)
  EditText editText;
  /**
   * animatedDrawable and frameNumberField are set together once an animated image finishes
   * loading; until then the pre-draw hook does nothing.
   */
  private AbstractAnimatedDrawable animatedDrawable;
  private Field frameNumberField;
  /**
   * -1 matches no real frame, so the first frame read always triggers a visibility check.
   */
  private int lastFrameNumber = -1;
  /**
   * Runs before every draw of the preview, but visibility is only recomputed when the frame
   * changes: frames 3, 3, 4 give checks on 3 and 4 only. Returning true lets the draw go ahead.
   */
  ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
    @Override
    public boolean onPreDraw() {

      if (frameNumberField != null) {
        try {
          // If access is refused, the exception is printed and this frame's check is skipped.
          int frameNumber = frameNumberField.getInt(animatedDrawable);

          if (frameNumber != lastFrameNumber) {
            lastFrameNumber = frameNumber;

            // The presenter is injected in onViewCreated in the same main-thread call that
            // registers this listener, so it is set before any draw reaches here.
            if (presenter.isInPosition(frameNumber)) {
              autoResizeTextView.setVisibility(View.VISIBLE);
            } else {
              autoResizeTextView.setVisibility(View.INVISIBLE);
            }
          }
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }

      return true;
    }
  };

  @Override
  public Bitmap getBitmap() {
    // Returns the text view's own drawing cache, sized to the view's layout, and leaves the cache
    // enabled after the call.
    autoResizeTextView.setDrawingCacheEnabled(true);
    autoResizeTextView.buildDrawingCache();
    return autoResizeTextView.getDrawingCache();
  }

  @Override
  public void showImageFile(File imageFile) {

    ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
      @Override
      public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);

        // Only animated results get frame tracking; a still image leaves both fields as they were.
        if (anim != null && anim instanceof AbstractAnimatedDrawable) {
          animatedDrawable = (AbstractAnimatedDrawable) anim;

          try {
            // The frame counter is read by name from a private field of the drawable's superclass.
            // If that field is missing, frame tracking stays off and the text keeps its last
            // visibility.
            frameNumberField = animatedDrawable.getClass()
                .getSuperclass()
                .getDeclaredField("mScheduledFrameNumber");
            frameNumberField.setAccessible(true);
          } catch (NoSuchFieldException e) {
            e.printStackTrace();
          }
        }
      }
    };

    PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
        .setControllerListener(controllerListener)
        .setUri(Uri.fromFile(imageFile))
        .setAutoPlayAnimations(true);
    AbstractDraweeController draweeController = controllerBuilder.build();
    preview.setController(draweeController);
  }

  public void setText(String text) {
    // Clearing and then appending replaces the whole text; each of the two edits fires the
    // TextWatcher set up in onViewCreated.
    editText.getEditableText().clear();
    editText.getEditableText().append(text);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @OnClick({R.id.btnBack, R.id.btnSave, R.id.btnClear})
  public void onClick(View view) {
    int id = view.getId();
    // Back closes the activity, Clear empties the editor, and Save hands off to the presenter,
    // which may later call showResultFile.
    if (id != R.id.btnBack) {
      if (id != R.id.btnClear) {
        if (id == R.id.btnSave) {
          presenter.save();
        }
      } else {
        editText.getEditableText().clear();
      }
    } else {
      getActivity().finish();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // The presenter is released before the fragment's own teardown runs.
    presenter.destroy();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Removes the same listener instance that was added in onViewCreated, so it stops firing once
    // the views are gone.
    preview.getViewTreeObserver()
        .removeOnPreDrawListener(preDrawListener);
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    editText.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        // Each edit restarts the overlay at text size 100 before the view fits the new text into
        // its bounds.
        autoResizeTextView.setTextSize(100.0F);
        autoResizeTextView.resetTextSize();
        autoResizeTextView.setText(editable.toString());
        autoResizeTextView.resizeText();
      }

      public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }
    });
    preview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        // Example: a first layout from 0x0 to 1080x720 has changed size and an old width of 0, so
        // adjustSize gets 1080x720 with the first-layout flag true. A relayout at the same size is
        // ignored.
        final int oldMeasuredWidth = oldRight - oldLeft;
        final int oldMeasuredHeight = oldBottom - oldTop;
        final int width = right - left;
        final int height = bottom - top;

        if (oldMeasuredWidth != width || oldMeasuredHeight != height) {
          Logger.d("刷新布局");

          // Posting defers the presenter call until the current layout pass is over.
          preview.post(new Runnable() {
            public void run() {
              // 旧宽或旧高为 0 时表示首次布局
              presenter.adjustSize(new BuguaSize(width, height),
                  oldMeasuredWidth == 0 || oldMeasuredHeight == 0);
            }
          });
        }
      }
    });

    preview.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    // Injection follows listener registration within the same call, so no listener can fire before
    // the presenter exists. attachView must come before start so the presenter's callbacks have a
    // view.
    ComponentManager.getInstance().getAddTextComponent().inject(this);
    presenter.attachView(this);
    presenter.start();
  }

  @Override
  protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflater.inflate(R.layout.fragment_add_text, container, true);
  }

  /**
   * 设置贴字所在视窗的布局
   * @param viewSize 容器布局
   * @param textSize 贴字布局
   * @param centerPoint 贴字中心点
   * @param defaultText 默认贴字
   * @param textColor 字体颜色
   * @param strokeColor 描边颜色
   * @param rotation 旋转角度
   * @param appendText 是否追加默认贴字
   */
  @Override
  public void showTextLayout(BuguaSize viewSize, BuguaSize textSize, BuguaPoint centerPoint,
      String defaultText, @ColorInt int textColor, @ColorInt int strokeColor, float rotation, boolean appendText) {
    // Sizes the text view and its container to the presenter's values, then styles the text and
    // centres it on centerPoint.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) autoResizeTextView.getLayoutParams();
    layoutParams.width = textSize.getWidth();
    layoutParams.height = textSize.getHeight();
    autoResizeTextView.setLayoutParams(layoutParams);
    ViewGroup.LayoutParams containerParams = autoResizeTextContainer.getLayoutParams();
    containerParams.width = viewSize.getWidth();
    containerParams.height = viewSize.getHeight();
    autoResizeTextContainer.setLayoutParams(containerParams);
    autoResizeTextView.setTextColor(textColor);
    autoResizeTextView.setStrokeColor(strokeColor);
    // The offset is the centre minus half the size: centre (300,200) with text 200x100 gives an
    // offset of (200,150). The halves use integer division, so an odd width of 201 halves to 100.
    ViewCompat.setTranslationX(autoResizeTextView, centerPoint.getX() - (float)(textSize.getWidth() / 2));
    ViewCompat.setTranslationY(autoResizeTextView, centerPoint.getY() - (float)(textSize.getHeight() / 2));
    ViewCompat.setRotation(autoResizeTextView, rotation);

    // When false, the editor keeps its current content and defaultText is ignored.
    if (appendText) {
      editText.getEditableText().append(defaultText);
    }
  }

  @Override
  public void showResultFile(BuguaFile tmpResultFile) {
    Activity activity = getActivity();
    Intent intent = new ResultActivityIntentBuilder(tmpResultFile)
        .createIntent(activity);
    // Started from the activity rather than the fragment, so the result arrives in
    // AddTextActivity.onActivityResult with request code 1.
    activity.startActivityForResult(intent, 1);
  }
}

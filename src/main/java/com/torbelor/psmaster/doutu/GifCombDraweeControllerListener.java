/*
 * Drives the play button on a GIF template thumbnail. A click marks the template held in the
 * drawee view's tag as playing, hides the button and rebuilds the Fresco controller from that
 * template's image URI with autoplay on. The loading view shows until onFinalImageSet hides it,
 * while onFailure hides it and brings the play button back. setButtonStatus(INIT) returns to the
 * paused state. The play button must be set before setButtonStatus or a failure callback runs,
 * since both use it without a null check.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 控制 GIF 模板缩略图的播放：点播放按钮加载并播放 GIF，加载时显示进度
 */
public class GifCombDraweeControllerListener extends BaseControllerListener<ImageInfo>
    implements ISetButtonStatus, View.OnClickListener {
  private SimpleDraweeView draweeView;
  private ImageView playButton;
  private View loadingView;
  /**
   * Starts true; onClick clears it before playing, and its value decides whether the new
   * controller autoplays.
   */
  private boolean paused = true;
  private boolean enabled = true;

  public GifCombDraweeControllerListener() {
  }

  public GifCombDraweeControllerListener(SimpleDraweeView draweeView, ImageView playButton,
      ProgressBar loadingView) {
    setDraweeView(draweeView);
    setPlayButton(playButton);
    setLoadingView(loadingView);
  }

  public void setDraweeView(SimpleDraweeView draweeView) {
    this.draweeView = draweeView;
  }

  public void setPlayButton(View playButton) {
    // The cast means the view passed here must be an ImageView.
    this.playButton = (ImageView) playButton;
    this.playButton.setOnClickListener(this);
  }

  public void setLoadingView(View loadingView) {
    this.loadingView = loadingView;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * INIT 显示播放按钮；STOP 隐藏按钮并开始播放
   */
  @Override
  public void setButtonStatus(ButtonStatus status) {
    if (status == ButtonStatus.INIT) {
      paused = true;
      playButton.setVisibility(View.VISIBLE);
      if (loadingView != null) {
        loadingView.setVisibility(View.GONE);
      }
    } else {
      playButton.setVisibility(View.GONE);
      play();
    }
  }

  @Override
  public void onClick(View v) {
    // A click is dropped only when disabled and already playing; while paused it goes through even
    // when disabled.
    if (!enabled && !paused) {
      return;
    }
    if (draweeView.getTag() instanceof MakeModuleRjo.Template) {
      ((MakeModuleRjo.Template) draweeView.getTag()).setIsPlay(true);
    }
    paused = false;
    setButtonStatus(ButtonStatus.STOP);
  }

  private void play() {
    Object tag = draweeView.getTag();
    // Without a template tag there is no URI to load, so the loading view is not shown and nothing
    // is loaded.
    if (!(tag instanceof MakeModuleRjo.Template)) {
      return;
    }
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }
    // setOldController lets the builder reuse the current controller, and registering this object
    // as the listener is what lets the callbacks below hide the loading view.
    draweeView.setController(Fresco.newDraweeControllerBuilder()
        .setUri(Uri.parse(((MakeModuleRjo.Template) tag).getImage()))
        .setAutoPlayAnimations(!paused)
        .setControllerListener(this)
        .setOldController(draweeView.getController())
        .build());
  }

  @Override
  public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFailure(String id, Throwable throwable) {
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
    playButton.setVisibility(View.VISIBLE);
  }
}

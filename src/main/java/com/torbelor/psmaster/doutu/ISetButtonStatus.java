/*
 * Contract for a play button that switches between its two states and can be enabled or disabled.
 */
package com.torbelor.psmaster.doutu;

/**
 * GIF 模板缩略图上的播放按钮：INIT 未播放（显示播放按钮），STOP 播放中
 */
public interface ISetButtonStatus {
  void setButtonStatus(ButtonStatus status);

  void setEnabled(boolean enabled);

  enum ButtonStatus {
    INIT,
    STOP
  }
}

/*
 * Holds the five ChatAdResponse values and prints them; every string field is nullable.
 */
package com.torbelor.model.ad;

import android.support.annotation.Nullable;

abstract class $AutoValue_ChatAdResponse extends ChatAdResponse {

  private final boolean rt;
  private final String message;
  private final String emotion;
  /**
   * Backs getSwitch, and toString prints it under the key switch.
   */
  private final String switchV;
  private final String download;

  $AutoValue_ChatAdResponse(
      boolean rt,
      @Nullable String message,
      @Nullable String emotion,
      @Nullable String switchV,
      @Nullable String download) {
    this.rt = rt;
    this.message = message;
    this.emotion = emotion;
    this.switchV = switchV;
    this.download = download;
  }

  @Override
  public boolean isRt() {
    return rt;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Nullable
  @Override
  public String getEmotion() {
    return emotion;
  }

  @Nullable
  @Override
  public String getSwitch() {
    return switchV;
  }

  @Nullable
  @Override
  public String getDownload() {
    return download;
  }

  @Override
  public String toString() {
    // Null strings print as the text null.
    return "ChatAdResponse{"
        + "rt=" + rt + ", "
        + "message=" + message + ", "
        + "emotion=" + emotion + ", "
        + "switch=" + switchV + ", "
        + "download=" + download
        + "}";
  }
}

/*
 * Holds one emotion entry's isGif flag and its nullable thumb and url strings in final fields.
 * They are read back through a() for isGif, b() for thumb and c() for url, and toString prints all
 * three by name.
 */
package com.torbelor.psmaster.doutu;

import android.support.annotation.Nullable;

abstract class $AutoValue_EmotionGif extends EmotionGif {

  private final boolean isGif;
  private final String thumb;
  private final String url;

  $AutoValue_EmotionGif(
      boolean isGif,
      @Nullable String thumb,
      @Nullable String url) {
    this.isGif = isGif;
    this.thumb = thumb;
    this.url = url;
  }

  @Override
  public boolean a() {
    return isGif;
  }

  @Nullable
  @Override
  public String b() {
    return thumb;
  }

  @Nullable
  @Override
  public String c() {
    return url;
  }

  @Override
  public String toString() {
    return "EmotionGif{"
        + "isGif=" + isGif + ", "
        + "thumb=" + thumb + ", "
        + "url=" + url
        + "}";
  }
}

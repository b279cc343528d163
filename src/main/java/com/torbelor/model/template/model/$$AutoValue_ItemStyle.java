/*
 * Immutable holder for the four text-style values of ItemStyle. The constructor stores each
 * argument as given, the getters return it unchanged, and toString prints the values in
 * declaration order. Every field may be null, so callers must check before use.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

abstract class $$AutoValue_ItemStyle extends ItemStyle {

  private final String textColor;
  private final String borderColor;
  private final String text;
  /**
   * Boxed Integer rather than int, so an absent layer stays null instead of becoming 0.
   */
  private final Integer layer;

  $$AutoValue_ItemStyle(
      @Nullable String textColor,
      @Nullable String borderColor,
      @Nullable String text,
      @Nullable Integer layer) {
    this.textColor = textColor;
    this.borderColor = borderColor;
    this.text = text;
    this.layer = layer;
  }

  @Nullable
  @Override
  public String getTextColor() {
    return textColor;
  }

  @Nullable
  @Override
  public String getBorderColor() {
    return borderColor;
  }

  @Nullable
  @Override
  public String getText() {
    return text;
  }

  @Nullable
  @Override
  public Integer getLayer() {
    return layer;
  }

  @Override
  public String toString() {
    return "ItemStyle{"
        + "textColor=" + textColor + ", "
        + "borderColor=" + borderColor + ", "
        + "text=" + text + ", "
        + "layer=" + layer
        + "}";
  }
}

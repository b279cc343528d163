/*
 * Immutable holder for a TemplateItem's type, per-frame positions and optional style; the
 * constructor rejects a null position list but accepts a null style.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $$AutoValue_TemplateItem extends TemplateItem {

  private final int type;
  private final List<ItemPosition> positions;
  private final ItemStyle style;

  $$AutoValue_TemplateItem(
      int type,
      List<ItemPosition> positions,
      @Nullable ItemStyle style) {
    this.type = type;
    // Rejecting null here means getPositions never returns null; an empty list is still allowed.
    if (positions == null) {
      throw new NullPointerException("Null positions");
    }
    this.positions = positions;
    this.style = style;
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public List<ItemPosition> getPositions() {
    return positions;
  }

  @Nullable
  @Override
  public ItemStyle getStyle() {
    return style;
  }

  @Override
  public String toString() {
    return "TemplateItem{"
        + "type=" + type + ", "
        + "positions=" + positions + ", "
        + "style=" + style
        + "}";
  }
}

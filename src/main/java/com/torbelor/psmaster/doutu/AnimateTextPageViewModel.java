/*
 * Backs a grid of up to six animation choices for data binding. Each slot's icon, visibility and
 * selection marker are read from items by index. A click forwards that slot's item to the
 * listener, and setSelected stores the current choice and notifies the bound selection markers.
 * Only the selection getters are @Bindable, since icon and visibility depend only on the items
 * array given at construction.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

public class AnimateTextPageViewModel extends BaseObservable {
  private final AnimateTextEnum[] items;
  private final OnAnimateTextChangeListener listener;
  private AnimateTextEnum selected;

  public interface OnAnimateTextChangeListener {
    void onAnimateTextChange(AnimateTextEnum animateTextEnum);
  }

  public AnimateTextPageViewModel(AnimateTextEnum[] items, OnAnimateTextChangeListener listener) {
    this.items = items;
    this.listener = listener;
  }

  /**
   * A slot past the end of items gets the transparent color resource, so an empty slot shows
   * nothing.
   */
  private int getIconRes(int position) {
    return hasItem(position) ? items[position].getIcon() : R.color.transparent;
  }

  private int getVisibilityAt(int position) {
    return hasItem(position) ? View.VISIBLE : View.INVISIBLE;
  }

  private int getSelectedVisibilityAt(int position) {
    return hasItem(position) && items[position] == selected ? View.VISIBLE : View.INVISIBLE;
  }

  /**
   * A null items array counts as empty, so every slot is hidden.
   */
  private boolean hasItem(int i) {
    return items != null && items.length > i;
  }

  /**
   * Clicks on empty slots are ignored, and a click does not change selected, so the marker moves
   * only when setSelected is called.
   */
  public void onItemClick(int position) {
    if (hasItem(position)) {
      listener.onAnimateTextChange(items[position]);
    }
  }

  public int getItem0IconRes() {
    return getIconRes(0);
  }
  public int getItem0Visibility() {
    return getVisibilityAt(0);
  }

  public int getItem1IconRes() {
    return getIconRes(1);
  }
  public int getItem1Visibility() {
    return getVisibilityAt(1);
  }

  public int getItem2IconRes() {
    return getIconRes(2);
  }
  public int getItem2Visibility() {
    return getVisibilityAt(2);
  }

  public int getItem3IconRes() {
    return getIconRes(3);
  }
  public int getItem3Visibility() {
    return getVisibilityAt(3);
  }

  public int getItem4IconRes() {
    return getIconRes(4);
  }
  public int getItem4Visibility() {
    return getVisibilityAt(4);
  }

  public int getItem5IconRes() {
    return getIconRes(5);
  }
  public int getItem5Visibility() {
    return getVisibilityAt(5);
  }

  @Bindable
  public int getItem0SelectedVisibility() {
    return getSelectedVisibilityAt(0);
  }
  @Bindable
  public int getItem1SelectedVisibility() {
    return getSelectedVisibilityAt(1);
  }
  @Bindable
  public int getItem2SelectedVisibility() {
    return getSelectedVisibilityAt(2);
  }
  @Bindable
  public int getItem3SelectedVisibility() {
    return getSelectedVisibilityAt(3);
  }
  @Bindable
  public int getItem4SelectedVisibility() {
    return getSelectedVisibilityAt(4);
  }
  @Bindable
  public int getItem5SelectedVisibility() {
    return getSelectedVisibilityAt(5);
  }

  public void setSelected(AnimateTextEnum animateTextEnum) {
    selected = animateTextEnum;

    // 各项选中状态的绑定属性 id
    notifyPropertyChanged(BR.selected0Visibility);
    notifyPropertyChanged(BR.selected1Visibility);
    notifyPropertyChanged(BR.selected2Visibility);
    notifyPropertyChanged(BR.selected3Visibility);
    notifyPropertyChanged(BR.selected4Visibility);
    notifyPropertyChanged(BR.selected5Visibility);
  }
}

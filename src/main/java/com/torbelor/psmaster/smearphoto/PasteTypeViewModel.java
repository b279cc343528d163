/*
 * List item for one paste class in a selectable row. It shows the class name, derives indicator
 * visibility and text colour from its selected flag, and forwards clicks to a listener along with
 * its class. setSelected is what changes the flag and tells data binding to re-read the dependent
 * properties.
 */
package com.torbelor.psmaster.smearphoto;

import android.databinding.Bindable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.ps.imagepaste.PasteClass;
import com.torbelor.psmaster.R;

/**
 * 图片拼接类型 ViewModel
 */
public class PasteTypeViewModel extends BaseBuguaListItem implements IBuguaListItem {
  private PasteClass pasteClass;
  private boolean selected;
  private OnTypeClickListener listener;

  public PasteTypeViewModel(PasteClass pasteClass, OnTypeClickListener listener) {
    this.pasteClass = pasteClass;
    this.listener = listener;
  }

  /**
   * Deprecated, but still the only way clicks leave this item.
   */
  @Deprecated
  public interface OnTypeClickListener {
    @Deprecated
    void onTypeClick(PasteClass clazz);
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
    notifyPropertyChanged(BR.indicatorVisibility);
    notifyPropertyChanged(BR.textColorRes);
  }

  @Bindable
  public int getVisibility() {
    // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift when the
    // selection changes.
    return selected ? View.VISIBLE : View.INVISIBLE;
  }

  public String getTitle() {
    return pasteClass.getName();
  }

  @Bindable
  public int getTextColorRes() {
    // Returns a colour resource id, not a colour value, so the binding must resolve it.
    return selected ? R.color.colorPrimary : R.color.colorTextNormal;
  }

  public void onClick(View view) {
    listener.onTypeClick(pasteClass);
  }

  @Override
  public int getViewType() {
    return R.layout.item_paste_image_type;
  }
}

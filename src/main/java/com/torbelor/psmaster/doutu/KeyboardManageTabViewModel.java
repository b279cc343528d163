/*
 * List item for the manage button at the end of the tab bar, which passes its hasOfficialTab flag
 * to the listener on click.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 选表情键盘 tab 栏末尾的“管理”按钮
 */
public class KeyboardManageTabViewModel implements IBuguaListItem {
    private final boolean hasOfficialTab;
    private OnManageTabClickListener onManageTabClickListener;

    public interface OnManageTabClickListener {
        void onManageTabClick(boolean hasOfficialTab);
    }

    public KeyboardManageTabViewModel(boolean hasOfficialTab) {
        this.hasOfficialTab = hasOfficialTab;
    }

    public void setOnManageTabClickListener(OnManageTabClickListener listener) {
        this.onManageTabClickListener = listener;
    }

    /**
     * Clicks made before a listener is set are dropped.
     */
    public void onClick(View view) {
        if (onManageTabClickListener != null) {
            onManageTabClickListener.onManageTabClick(hasOfficialTab);
        }
    }

    @Override
    public int getViewType() {
        // Returns a resource id, so the adapter can match this item to the layout registered for
        // it.
        return R.id.vm_keyboard_manage_tab;
    }

    /**
     * Empty, so this item puts nothing into the holder after binding.
     */
    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
    }
}

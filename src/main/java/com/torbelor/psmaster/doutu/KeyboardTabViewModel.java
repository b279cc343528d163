/*
 * Bindable list item for one folder tab: the name comes from the folder, the selected flag is
 * observable through data binding, and a click hands the folder to the listener.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 选表情键盘底部的一个文件夹 tab
 */
public class KeyboardTabViewModel extends BaseObservable implements IBuguaListItem {
    private final Context context;
    private final EmotionFolder folder;
    private boolean selected;
    private OnKeyboardTabClickListener onTabClickListener;

    public interface OnKeyboardTabClickListener {
        void onTabClick(EmotionFolder emotionFolder);
    }

    public KeyboardTabViewModel(Context context, EmotionFolder folder) {
        this.context = context;
        this.folder = folder;
    }

    public void setOnTabClickListener(OnKeyboardTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public String getName() {
        return folder.getName();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    /**
     * notifyChange refreshes every bound property, not only selected, each time this is called,
     * even when the value is unchanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
    }

    /**
     * Ignored until a listener is set.
     */
    public void onClick(View view) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(folder);
        }
    }

    @Override
    public int getViewType() {
        // The view type is the resource id the adapter uses to match the layout registered for
        // tabs.
        return R.id.vm_keyboard_tab;
    }

    /**
     * Empty, so the holder gets no further setup after binding.
     */
    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
    }
}

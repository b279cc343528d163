/*
 * A list item that shows the add-local-image layout and passes its click on to a listener given at
 * construction.
 */
package com.torbelor.psmaster.smearphoto;

import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.psmaster.R;

/**
 * 本地贴图分类中的“添加本地图片”按钮
 */
public class AddLocalPasteViewModel extends BaseBuguaListItem implements IBuguaListItem {
    public interface IAddLocalPasteClickListener {
        void onCancel();
    }

    private final IAddLocalPasteClickListener listener;

    /**
     * The listener is not null-checked, so a null listener makes onClick throw
     * NullPointerException.
     */
    public AddLocalPasteViewModel(IAddLocalPasteClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.onCancel();
    }

    @Override
    public int getViewType() {
        // The layout resource id also serves as the item's view type.
        return R.layout.item_add_local_paste_image;
    }
}

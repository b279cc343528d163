/*
 * List item model for one stored face image. In NORMAL status a click opens the image through the
 * listener; in any other status it toggles a check mark and reports the new state. Status changes
 * come from outside through setStatus.
 */
package com.torbelor.model.template;

import android.databinding.Bindable;
import android.net.Uri;
import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.BR;
import com.torbelor.model.R;
import com.torbelor.model.template.model.LocalFaceHistoryStatus;
import com.torbelor.model.template.model.LocalFaceImage;

import java.io.File;

public class LocalFaceHistoryItemViewModel
        extends BaseBuguaListItem
        implements IBuguaListItem {
    /**
     * getViewType returns this resource id as the item's view type.
     */
    public static final int layoutId = R.id.vm_face_history_item;
    /**
     * Static, so one value is shared by every item; it is set outside this class.
     */
    public static int normalVisibility;
    public static int editVisibility;
    private final LocalFaceImage image;
    private final ILocalFaceHistoryItemClickListener clickListener;
    private LocalFaceHistoryStatus status = LocalFaceHistoryStatus.NORMAL;
    private boolean checked = false;

    public LocalFaceHistoryItemViewModel(
            LocalFaceImage image,
            ILocalFaceHistoryItemClickListener clickListener
    ) {
        this.image = image;
        this.clickListener = clickListener;
    }

    @Override
    public int getViewType() {
        return layoutId;
    }

    @Bindable
    public int getCheckVisibility() {
        // Reading the visibility in NORMAL status also clears checked, so leaving edit mode drops
        // the selection once the binding re-reads this property.
        if (status == LocalFaceHistoryStatus.NORMAL) {
            checked = false;
            return View.INVISIBLE;
        }

        return View.VISIBLE;
    }

    public int getNormalVisibility() {
        return normalVisibility;
    }

    public Uri getImageUri() {
        return Uri.fromFile(image.getFile());
    }

    public LocalFaceImage getImage() {
        return image;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public int getEditVisibility() {
        return editVisibility;
    }

    public void setStatus(LocalFaceHistoryStatus status) {
        this.status = status;
        // Both properties are notified so the binding refreshes the check box visibility, which
        // resets checked in NORMAL, and the checked state itself.
        notifyPropertyChanged(BR.checkVisibility);
        notifyPropertyChanged(BR.checked);
    }

    public void onClick(final View v) {
        if (status == LocalFaceHistoryStatus.NORMAL) {
            clickListener.onImageClick(image.getFile());
        } else {
            // The listener receives the state after the toggle, so a first click in edit mode
            // reports true.
            checked = !checked;
            notifyPropertyChanged(BR.checked);
            clickListener.onCheckChanged(this, checked);
        }
    }

    public interface ILocalFaceHistoryItemClickListener {
        void onImageClick(File imageFile);

        void onCheckChanged(
                LocalFaceHistoryItemViewModel viewModel,
                boolean checked
        );
    }
}

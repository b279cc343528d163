/*
 * Bindable model for the face-history delete button. Clicks go to the shared listener as
 * deleteButtonId, and the editing flag tracks whether the status is EDITING. Count is a separately
 * set number exposed to the layout.
 */
package com.torbelor.model.template;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;
import com.torbelor.model.BR;
import com.torbelor.model.R;
import com.torbelor.model.template.model.LocalFaceHistoryStatus;

import javax.inject.Inject;

public class LocalFaceHistoryBtnDeleteViewModel extends BaseObservable {
    public static final int deleteButtonId = R.id.localFaceHistoryBtnDelete;
    private final INoDataViewOnClickListener clickListener;
    private LocalFaceHistoryStatus status = LocalFaceHistoryStatus.NORMAL;
    private int count;

    @Inject
    public LocalFaceHistoryBtnDeleteViewModel(INoDataViewOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onDeleteClick(View view) {
        clickListener.onButtonClick(deleteButtonId);
    }

    @Bindable
    public boolean isEditing() {
        return status == LocalFaceHistoryStatus.EDITING;
    }

    @Bindable
    public int getCount() {
        return count;
    }

    public void setStatus(LocalFaceHistoryStatus status) {
        this.status = status;
        notifyPropertyChanged(BR.editing);
    }

    /**
     * Count is independent of status, so changing the status never resets it, and each change
     * needs its own notification.
     */
    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }
}

/*
 * Bindable model for the face-history edit button: clicks reach the shared listener as
 * editButtonId, and the raw status is exposed so the layout decides how the button looks in each
 * mode.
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

public class LocalFaceHistoryBtnEditViewModel extends BaseObservable {
    public static final int editButtonId = R.id.localFaceHistoryBtnEdit;
    private final INoDataViewOnClickListener clickListener;
    private LocalFaceHistoryStatus status = LocalFaceHistoryStatus.NORMAL;

    @Inject
    public LocalFaceHistoryBtnEditViewModel(INoDataViewOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onEditClick(View view) {
        clickListener.onButtonClick(editButtonId);
    }

    @Bindable
    public LocalFaceHistoryStatus getStatus() {
        return status;
    }

    /**
     * Notifies the whole status property, since the layout binds to it directly.
     */
    public void setStatus(LocalFaceHistoryStatus status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }
}

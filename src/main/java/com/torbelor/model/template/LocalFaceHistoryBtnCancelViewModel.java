/*
 * Bindable model for the face-history cancel button: clicks are forwarded to the shared listener
 * with cancelButtonId, and the button is visible only while the status is NORMAL.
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

public class LocalFaceHistoryBtnCancelViewModel extends BaseObservable {
    public static final int cancelButtonId = R.id.localFaceHistoryBtnCancel;
    private final INoDataViewOnClickListener clickListener;
    private LocalFaceHistoryStatus status = LocalFaceHistoryStatus.NORMAL;

    @Inject
    public LocalFaceHistoryBtnCancelViewModel(INoDataViewOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onCancelClick(View view) {
        clickListener.onButtonClick(cancelButtonId);
    }

    @Bindable
    public int getVisibility() {
        // INVISIBLE rather than GONE keeps the button's layout space while it is hidden, so
        // surrounding views do not shift.
        return status == LocalFaceHistoryStatus.NORMAL ? View.VISIBLE : View.INVISIBLE;
    }

    public void setStatus(LocalFaceHistoryStatus status) {
        // Only visibility depends on status, so it is the single property notified.
        this.status = status;
        notifyPropertyChanged(BR.visibility);
    }
}

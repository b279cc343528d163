/*
 * A single cell of the result grid, bound to layout properties. It starts as a placeholder showing
 * a loading drawable, and bindPic attaches a generated picture exactly once. A tap converts the
 * picture through the presenter and asks the view to preview it. A long press asks the view to
 * open the detail screen for this cell.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

import java.io.IOException;

public class LotsPicItemViewModel extends BaseObservable implements IBuguaListItem {
    private final int itemWidth;
    private final Context context;
    private final LotsPicOneClickResultContract.Presenter presenter;
    private final LotsPicOneClickResultContract.View view;

    private LotsPicResultPicModel picModel;

    public LotsPicItemViewModel(int itemWidth, Context context,
                                LotsPicOneClickResultContract.Presenter presenter,
                                LotsPicOneClickResultContract.View view) {
        this.itemWidth = itemWidth;
        this.context = context;
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Write-once: returns false when a picture is already held, so updatePic fills cells in list
     * order with one picture each.
     */
    public boolean bindPic(LotsPicResultPicModel picModel) {
        if (this.picModel != null) {
            return false;
        }

        this.picModel = picModel;
        this.notifyPropertyChanged(BR.uri);

        return true;
    }

    public LotsPicResultPicModel getPicModel() {
        return picModel;
    }

    @Bindable
    public Uri getPicUri() {
        if (picModel == null) {
            return new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.loading_emotion))
                    .build();
        } else {
            return Uri.fromFile(picModel.getFile());
        }
    }

    public int getCellWidth() {
        // Subtracts a 2dp margin; for example, with itemWidth 306 px and 2dp equal to 6 px, the
        // cell is 300 px wide.
        return itemWidth - DisplayUtil.dpToPx(2, context);
    }

    @Override
    public int getViewType() {
        return R.id.lots_pic_item_vm;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {

    }

    public void onClick(View view) {
        // Placeholder cells ignore taps.
        if (picModel != null) {
            try {
                // toEmotion may do file I/O; a failure is reported to the user as a generic error
                // message.
                this.view.showEmotion(presenter.toEmotion(picModel));
            } catch (IOException e) {
                e.printStackTrace();
                this.view.showMessage("出错了");
            }
        }
    }

    public boolean onLongClick(View v) {
        // picModel is passed as is, so it is null for a placeholder cell.
        view.openDetail(this, picModel);

        return true;
    }
}

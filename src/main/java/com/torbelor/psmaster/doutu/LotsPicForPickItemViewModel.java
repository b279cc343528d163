/*
 * A grid cell for the pick screen that toggles its selection on tap instead of showing a preview.
 * It keeps its own picModel2 copy of the bound picture next to the base class's copy and shows a
 * loading placeholder until one arrives. Every toggle is reported to a CheckSelectedNum supplied
 * by the owner, which also decides whether another picture may be selected.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.Bindable;
import android.net.Uri;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

import java.io.IOException;

public class LotsPicForPickItemViewModel extends LotsPicItemViewModel
        implements IBuguaListItem
{
    private LotsPicResultPicModel picModel2;
    private boolean selected = false;

    /**
     * Supplied by the owner: canSelectMore gates new selections, and updateSelection receives each
     * completed toggle.
     */
    private final CheckSelectedNum selectionChecker;

    private final LotsPicOneClickResultContract.Presenter presenter2;
    private final LotsPicOneClickResultContract.View view2;

    public LotsPicForPickItemViewModel(int itemWidth, Context context,
                                       LotsPicOneClickResultContract.Presenter presenter,
                                       LotsPicOneClickResultContract.View view,
                                       CheckSelectedNum selectionChecker)
    {
        super(itemWidth, context, presenter, view);

        this.selectionChecker = selectionChecker;

        this.presenter2 = presenter;
        this.view2 = view;
    }

    @Override
    public int getViewType()
    {
        return R.id.lots_pic_item_vm;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder)
    {

    }

    @Override
    public boolean bindPic(LotsPicResultPicModel picModel)
    {
        // Also binds the base class's copy, so getPicModel works; the base return value is ignored
        // and the local field decides the result.
        super.bindPic(picModel);

        if (this.picModel2 != null)
        {
            // Write-once: later calls return false, so a caller looping over cells moves on to the
            // next empty one.
            return false;
        }

        this.picModel2 = picModel;
        this.notifyPropertyChanged(BR.uri);

        return true;
    }

    @Override
    @Bindable
    public Uri getPicUri()
    {
        if (picModel2 == null)
        {
            // A res-scheme Uri with the drawable id as its path stands in as the loading image
            // until a picture is bound.
            return new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.loading_emotion))
                    .build();
        } else
        {
            return Uri.fromFile(picModel2.getFile());
        }
    }

    @Bindable
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void onClick(View view)
    {
        if (picModel2 != null)
        {
            // Deselecting is always allowed, but selecting is allowed only while the checker says
            // more can be picked.
            if (selectionChecker.canSelectMore() || selected)
            {
                selected = !selected;
                notifyPropertyChanged(BR.selected);

                try
                {
                    // If toEmotion throws, updateSelection is never reached, so the toggle is
                    // reverted to keep the cell and the checker in agreement.
                    selectionChecker.updateSelection(presenter2.toEmotion(picModel2), selected);
                } catch (IOException e)
                {
                    selected = !selected;
                    notifyPropertyChanged(BR.selected);
                    e.printStackTrace();
                }
            } else
            {
                // Shown when the limit is reached and this cell is not already selected.
                view2.showMessage("不能选择更多了");
            }

        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Consumes the long press without opening the detail view, unlike the base class.
        return true;
    }

    public interface CheckSelectedNum
    {
        void updateSelection(Emotion emotion, boolean selected);

        boolean canSelectMore();
    }



}

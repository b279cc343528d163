/*
 * List item model for a tools row whose click handlers each start one screen from the stored
 * context. getViewType returns the vm_pic_tools resource id as the row's type key, and
 * bindViewHolder leaves the holder untouched.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torbelor.psmaster.R;

public class PicToolsViewModel implements IBuguaListItem{
    private final Context context;

    public PicToolsViewModel(Context context){
        this.context = context;
    }


    @Override
    public void bindViewHolder(BuguaViewHolder buguaViewHolder) {

    }

    @Override
    public int getViewType() {
        return R.id.vm_pic_tools;
    }

    public void onEmptyClick(View view) {
    }

    public void openCombCustomLocal(View view) {
        this.context.startActivity(new Intent(this.context, CombCustomLocalActivity.class));
    }

    public void openEditFace(View view) {
        this.context.startActivity(new EditFaceActivityIntentBuilder().build(this.context));
    }

    public void openLotsPicOneClick(View view) {
        this.context.startActivity(new Intent(this.context, LotsPicOneClickEntryActivity.class));
    }

    public void openAnimateText(View view) {
        // The animate-text screen is opened with the id of AnimateTextEnum.EMPTY, boxed as an
        // Integer.
        this.context.startActivity(new AnimateTextActivityIntentBuilder(Integer.valueOf(AnimateTextEnum.EMPTY.getId())).build(this.context));
    }

    public void openTextEmotion(View view) {
        context.startActivity(new Intent(this.context, TextEmotionActivity.class));
    }
}

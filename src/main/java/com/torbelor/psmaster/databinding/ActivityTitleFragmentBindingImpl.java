/*
 * Minimal binding for the title fragment layout that locates its views and holds no data-driven
 * state. It registers no observables (local field count 0), setActivity ignores its argument, and
 * executeBindings only clears the dirty bits. After construction the views therefore keep the
 * values the layout defines until other code changes them.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.doutu.UmengActivity;

public class ActivityTitleFragmentBindingImpl extends ActivityTitleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // All five child views are found by id into slots 1 to 5; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.menu, 3);
        sViewsWithIds.put(R.id.right_corner_btn, 4);
        sViewsWithIds.put(R.id.content_frame, 5);
    }

    private long mDirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    public ActivityTitleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private ActivityTitleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[2]
                );
        this.mDirtyFlags = -1L;
        // The root layout is kept privately because the base class has no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 only makes hasPendingBindings report true until the next executeBindings; no
            // step reads it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 174 is accepted and handed to setActivity, which stores nothing. A value
        // that is not an UmengActivity throws at the cast.
        if (174 == variableId) {
            setActivity((UmengActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable UmengActivity activity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0x0L;
        }
    }
}

/*
 * Binds a text-input row to a TextInputModel: the label TextView shows the model's label and the
 * EditText's hint shows the model frame's hint. The model itself is not observed, so its fields
 * are reread only when setModel or invalidateAll marks the binding dirty and requestRebind runs
 * executeBindings. Bit 0x1 marks a new model and 0x2 marks everything invalid; both refresh the
 * same two views.
 */
package com.torbelor.psmaster.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

public class VideoInputTextBindingImpl extends VideoInputTextBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView textView;

    public VideoInputTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id-mapped views, all three slots come from layout tags: 0 the container, 1 the
        // label, 2 the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoInputTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 observed objects matches setModel, which never calls updateRegistration, so
        // changes inside the model do not reach this binding.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            );
        this.editText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which passes the 0x3 mask in executeBindings, so both views are
                // refreshed on the first rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 172 is accepted; other ids return false without changes.
        if (172 == variableId) {
            setModel((com.torbelor.psmaster.doutu.TextInputModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.torbelor.psmaster.doutu.TextInputModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoInputText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock so a later setModel schedules its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFrameHint = null;
        com.torbelor.psmaster.doutu.Frame modelFrame = null;
        java.lang.String modelLabel = null;
        com.torbelor.psmaster.doutu.TextInputModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model, or a model with no frame, leaves label and hint null, which clears
                // the label text and the hint.
                if (model != null) {
                    // read model.frame
                    modelFrame = model.getFrame();
                    // read model.label
                    modelLabel = model.getLabel();
                }


                if (modelFrame != null) {
                    // read model.frame.hint
                    modelFrameHint = modelFrame.getHint();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are set together because every dirty bit covers both.
            this.editText.setHint(modelFrameHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

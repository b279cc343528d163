/*
 * Connects an image-input row layout to an ImageInputModel. A tap on the frame container goes to
 * the model, the name view shows the model frame's name, and the add-picture placeholder follows
 * the model's placeholder visibility. Changes are recorded as bits in mDirtyFlags, and
 * requestRebind later runs executeBindings, which takes and clears the bits under a lock and
 * refreshes only the views those bits cover. Bit 0x1 means the model was replaced or changed as a
 * whole, 0x2 means only its placeholder visibility changed, and 0x4 means everything is invalid.
 */
package com.torbelor.psmaster.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

public class VideoInputImageBindingImpl extends VideoInputImageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // pic_add_view is looked up by id into slot 4 of the five-slot bindings array; slots 0 to
        // 3 are filled from views tagged in the layout.
        sViewsWithIds.put(R.id.pic_add_view, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    // listeners
    private OnClickListenerImpl mModelOnClickAndroidViewViewOnClickListener;

    public VideoInputImageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-element array that the private constructor
        // casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoInputImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: only the model, registered at slot 0 in
        // setModel.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.draweeView.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.picAddView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first rebind fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x4 alone passes both masks in executeBindings, so
                // every view is refreshed, and it replaces the initial all-ones value when called
                // from the constructor.
                mDirtyFlags = 0x4L;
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
        // Only variable id 171 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (171 == variableId) {
            setModel((com.torbelor.psmaster.doutu.ImageInputModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.torbelor.psmaster.doutu.ImageInputModel Model) {
        // Registering at slot 0 makes property changes on the new model arrive in onFieldChange
        // with localFieldId 0, replacing the registration held for a previous model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoImageInput);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.torbelor.psmaster.doutu.ImageInputModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (whole model) sets bit 0x1 and field 78 sets bit 0x2; any other field id returns
     * false and schedules nothing.
     */
    private boolean onChangeModel(com.torbelor.psmaster.doutu.ImageInputModel Model, int fieldId) {
        // 0: whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 78: placeholder visibility changed
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving while views are updated
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelPlaceholderVisibility = 0;
        java.lang.String modelFrameName = null;
        com.torbelor.psmaster.doutu.Frame modelFrame = null;
        com.torbelor.psmaster.doutu.ImageInputModel model = mModel;
        android.view.View.OnClickListener modelOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl modelOnClickAndroidViewViewOnClickListenerImpl = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Dirty 0x2 alone fails this test, so only placeholder visibility is reread below; 0x1
            // or 0x4 passes both tests and refreshes all three views.
            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null model, listener and name stay null and visibility stays 0, so
                    // the container loses its click listener, the name is cleared and the
                    // placeholder is shown as View.VISIBLE.
                    if (model != null) {
                        // read model.frame
                        modelFrame = model.getFrame();
                        // read model::onClick
                        modelOnClickAndroidViewViewOnClickListenerImpl = (mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAndroidViewViewOnClickListener;
                        modelOnClickAndroidViewViewOnClickListener = modelOnClickAndroidViewViewOnClickListenerImpl.setValue(model);
                    }


                    if (modelFrame != null) {
                        // read model.frame.name
                        modelFrameName = modelFrame.getName();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.placeholderVisibility
                        modelPlaceholderVisibility = model.getPlaceholderVisibility();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.frameContainer.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelFrameName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.picAddView.setVisibility(modelPlaceholderVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torbelor.psmaster.doutu.ImageInputModel value;
        public OnClickListenerImpl setValue(com.torbelor.psmaster.doutu.ImageInputModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

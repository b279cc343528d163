/*
 * Abstract binding base for the image filter layout. It holds the seven views the layout exposes
 * and the bindable ImageFilterFragment.ViewModel, and leaves setViewModel to a subclass. The
 * static inflate methods create the layout through inflateInternal, which builds the concrete
 * binding, and cast the result to this type.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbelor.psmaster.smearphoto.ImageFilterFragment;

public abstract class FragmentImageFilterBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameFilterNone;
    @NonNull
    public final ImageView imageFilterOne;
    @NonNull
    public final ImageView imageFilterTwo;
    @NonNull
    public final FrameLayout frameFilterThree;
    @NonNull
    public final FrameLayout frameFilterFour;
    @NonNull
    public final FrameLayout frameFilterFive;
    @NonNull
    public final ImageView imageFilterSix;
    @Bindable
    protected ImageFilterFragment.ViewModel mViewModel;
    /**
     * localFieldCount tells the base how many observable slots the subclass may register. The
     * views come from the subclass's bindings array in this fixed order.
     */
    protected FragmentImageFilterBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameFilterNone
        , ImageView imageFilterOne
        , ImageView imageFilterTwo
        , FrameLayout frameFilterThree
        , FrameLayout frameFilterFour
        , FrameLayout frameFilterFive
        , ImageView imageFilterSix
        ) {
        super(bindingComponent, root, localFieldCount);
        this.frameFilterNone = frameFilterNone;
        this.imageFilterOne = imageFilterOne;
        this.imageFilterTwo = imageFilterTwo;
        this.frameFilterThree = frameFilterThree;
        this.frameFilterFour = frameFilterFour;
        this.frameFilterFive = frameFilterFive;
        this.imageFilterSix = imageFilterSix;
    }
    /**
     * The shown subclass implements this by registering the model for change events as well as
     * storing it.
     */
    public abstract void setViewModel(@Nullable ImageFilterFragment.ViewModel ViewModel);

    @NonNull
    public static FragmentImageFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for fragment_image_filter extends this class.
        // attachToRoot decides whether the inflated view is added to root.
        return (FragmentImageFilterBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.torbelor.psmaster.R.layout.fragment_image_filter, root, attachToRoot, bindingComponent);
    }
}

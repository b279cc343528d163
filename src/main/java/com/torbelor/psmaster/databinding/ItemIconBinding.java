/*
 * Abstract binding for a toolbar icon row that exposes the icon ImageView and title TextView. It
 * holds an ImageToolbar.IconItem for the subclass to apply.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.psmaster.smearphoto.ImageToolbar;

public abstract class ItemIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @Bindable
    protected ImageToolbar.IconItem mItem;

    /**
     * Receives the two child views already located by the subclass, so they can be public final
     * fields.
     */
    protected ItemIconBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    /**
     * Implementations register the item as observable and schedule a rebind.
     */
    public abstract void setItem(@Nullable ImageToolbar.IconItem item);
}

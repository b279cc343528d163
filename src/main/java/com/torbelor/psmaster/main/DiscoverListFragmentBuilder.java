/*
 * Creates DiscoverListFragment instances whose arguments hold a required template type, and reads
 * that type back into a fragment. The constructor fills one Bundle, and each build call attaches
 * that same Bundle.
 */
package com.torbelor.psmaster.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.torbelor.model.template.DiscoverTemplateContract;

public final class DiscoverListFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public DiscoverListFragmentBuilder(@NonNull DiscoverTemplateContract.DiscoverTemplateType type) {
        this.arguments.putSerializable("type", type);
    }

    @NonNull
    public DiscoverListFragment build() {
        DiscoverListFragment discoverListFragment = new DiscoverListFragment();
        discoverListFragment.setArguments(this.arguments);
        return discoverListFragment;
    }

    /**
     * Needs both an arguments Bundle and the type key; if either is missing it throws
     * IllegalStateException and does not leave templateType null.
     */
    public static final void injectArguments(@NonNull DiscoverListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args != null) {
            if (args.containsKey("type")) {
                fragment.templateType = (DiscoverTemplateContract.DiscoverTemplateType)args.getSerializable("type");
                return;
            }
            throw new IllegalStateException("required argument type is not set");
        }
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
}

/*
 * A fragment whose whole content is the fragment_hot_tab layout, inflated straight into the
 * container. It adds no behavior of its own.
 */
package com.torbelor.psmaster.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;

public class HotTabFragment extends BaseFragment {

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_hot_tab, container, true);
    }
}

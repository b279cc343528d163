/*
 * Wires two clickable views of the personal page to PersonalActivity's click handlers. bind looks
 * each view up by id and attaches a debouncing listener that forwards the click to the target
 * activity, and unbind keeps no view references, so it has nothing to release.
 */
package com.torbelor.psmaster.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class PersonalActivity$$ViewBinder<T extends com.torbelor.psmaster.personal.PersonalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the handler in that error message.
        view = finder.findRequiredView(source, R.id.btn_yonghuxieyi, "method 'privacyClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.privacyClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_yinsizhengce, "method 'privacy2Click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.privacy2Click(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
    }
}

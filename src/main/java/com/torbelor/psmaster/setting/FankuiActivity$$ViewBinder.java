/*
 * Binds FankuiActivity's four view fields by id from source. It also attaches click handlers to
 * the back button and the log_out_btn view, both forwarding to onViewClicked. Lookups are
 * required, so a missing id fails bind at once. unbind nulls all four fields.
 */
package com.torbelor.psmaster.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class FankuiActivity$$ViewBinder<T extends FankuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view both fills a field and gets a listener, so its description names both uses for
    // the error raised if the id is absent.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_fankui, "field 'edtFankui'");
    target.edtFankui = finder.castView(view, R.id.edt_fankui, "field 'edtFankui'");
    view = finder.findRequiredView(source, R.id.edt_lianxi, "field 'edtLianxi'");
    target.edtLianxi = finder.castView(view, R.id.edt_lianxi, "field 'edtLianxi'");
    view = finder.findRequiredView(source, R.id.log_out_btn, "field 'logOutBtn' and method 'onViewClicked'");
    target.logOutBtn = finder.castView(view, R.id.log_out_btn, "field 'logOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.edtFankui = null;
    target.edtLianxi = null;
    target.logOutBtn = null;
  }
}

/*
 * Binds the image edit screen. It stores the preview view in the activity's imageView field and
 * routes apply and cancel taps through debouncing listeners. It also attaches one shared touch
 * listener to nine views.
 */
package com.torbelor.psmaster.smearphoto;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class ImageEditActivity$$ViewBinder<T extends com.torbelor.psmaster.smearphoto.ImageEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.preview, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.btn_apply, "method 'btnApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnApplyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClick(p0);
      }
    });
    // One listener instance serves all nine views. target.onTouch receives the touched view and
    // must tell the views apart by it, and its return value decides whether the gesture is
    // consumed.
    View.OnTouchListener onTouch = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    };
    // The eight edge and corner bars plus the scope view; each id must be in the layout or
    // findRequiredView fails.
    int[] ids = {R.id.barLeftTop, R.id.barTop, R.id.barRightTop, R.id.barLeft, R.id.barRight,
        R.id.barLeftBottom, R.id.barBottom, R.id.barRightBottom, R.id.scope};
    for (int id : ids) {
      view = finder.findRequiredView(source, id, "method 'onTouch'");
      view.setOnTouchListener(onTouch);
    }
  }

  @Override
  public void unbind(T target) {
    // imageView is the only bound field; the listeners stay on the views.
    target.imageView = null;
  }
}

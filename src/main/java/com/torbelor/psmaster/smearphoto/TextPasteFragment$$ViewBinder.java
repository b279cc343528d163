/*
 * Binds three views of the text paste fragment into fields, casting each to its field type. It
 * registers no listeners, and unbind nulls the same three fields.
 */
package com.torbelor.psmaster.smearphoto;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class TextPasteFragment$$ViewBinder<T extends com.torbelor.psmaster.smearphoto.TextPasteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so all three ids must be in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.target, "field 'targetImageView'");
    target.targetImageView = finder.castView(view, R.id.target, "field 'targetImageView'");
    view = finder.findRequiredView(source, R.id.board, "field 'board'");
    target.board = finder.castView(view, R.id.board, "field 'board'");
    view = finder.findRequiredView(source, R.id.targetContainer, "field 'targetContainer'");
    target.targetContainer = finder.castView(view, R.id.targetContainer, "field 'targetContainer'");
  }

  @Override
  public void unbind(T target) {
    target.targetImageView = null;
    target.board = null;
    target.targetContainer = null;
  }
}

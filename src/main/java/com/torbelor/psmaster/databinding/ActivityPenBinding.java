/*
 * Declares the pen screen's views that other code can reach directly, plus the
 * PenActivity.ViewModel variable, and leaves how that variable is applied to a subclass. The
 * constructor stores the views the subclass hands over, and setViewModel is the one abstract hook
 * a caller uses to bind a model.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds only view references and the model field; dirty tracking, listener wiring and updates must
 * come from a concrete subclass, since the class is abstract.
 */
public abstract class ActivityPenBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView undoButton;
  @NonNull
  public final android.widget.ImageView redoButton;
  @NonNull
  public final com.torbelor.psmaster.view.ColorBar colorBar;
  @NonNull
  public final android.widget.LinearLayout toolbarContainer;
  @NonNull
  public final android.widget.ImageView saveButton;
  @NonNull
  public final android.widget.ImageView compareButton;
  @NonNull
  public final com.torbelor.psmaster.view.PenCoverImageView coverImage;
  @NonNull
  public final android.widget.FrameLayout coverContainer;
  @NonNull
  public final com.torbelor.psmaster.view.ZoomableFrameLayout previewContainer;
  @NonNull
  public final android.widget.ImageView imagePreview;
  // variables
  @Bindable
  protected com.torbelor.psmaster.smearphoto.PenActivity.ViewModel mViewModel;

  /**
   * _localFieldCount is forwarded unchanged and sets how many observed objects the base class
   * tracks; each view argument is stored in the final field of the same name.
   */
  protected ActivityPenBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView undoButton
    , android.widget.ImageView redoButton
    , com.torbelor.psmaster.view.ColorBar colorBar
    , android.widget.LinearLayout toolbarContainer
    , android.widget.ImageView saveButton
    , android.widget.ImageView compareButton
    , com.torbelor.psmaster.view.PenCoverImageView coverImage
    , android.widget.FrameLayout coverContainer
    , com.torbelor.psmaster.view.ZoomableFrameLayout previewContainer
    , android.widget.ImageView imagePreview
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.colorBar = colorBar;
    this.toolbarContainer = toolbarContainer;
    this.saveButton = saveButton;
    this.compareButton = compareButton;
    this.coverImage = coverImage;
    this.coverContainer = coverContainer;
    this.previewContainer = previewContainer;
    this.imagePreview = imagePreview;
  }
  /**
   * Abstract, so callers can bind a PenActivity.ViewModel, or null as the annotation allows,
   * without knowing the concrete binding class.
   */
  public abstract void setViewModel(@Nullable com.torbelor.psmaster.smearphoto.PenActivity.ViewModel ViewModel);
}

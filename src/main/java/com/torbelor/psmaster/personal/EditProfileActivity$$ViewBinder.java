/*
 * Connects EditProfileActivity's text field, clear button and avatar to its fields, and routes
 * clicks to clear, back, save and avatar handling. bind must run before the activity uses mEt,
 * mBtnClear or mAvatar. unbind nulls those three fields so the activity stops holding the views,
 * but the listeners remain on the views. Every listener is debounced, so rapid repeat taps produce
 * a single call.
 */
package com.torbelor.psmaster.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.btnClear, "field 'mBtnClear' and method 'clear'");
    // The clear button is stored as a plain View, so no cast is needed.
    target.mBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    // The same view is fetched once and serves both as the mAvatar field and as a click source.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    // The avatar and its container both call onAvatarClick, so a tap anywhere in the avatar area
    // triggers the same action.
    view = finder.findRequiredView(source, R.id.avatarContainer, "method 'onAvatarClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached and still reference the
    // target.
    target.mEt = null;
    target.mBtnClear = null;
    target.mAvatar = null;
  }
}

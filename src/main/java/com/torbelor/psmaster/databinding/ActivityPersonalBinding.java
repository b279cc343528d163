/*
 * Abstract base for the personal page binding. It holds six views as public final fields and two
 * bindable variables, a PersonalActivity.ViewModel and a User. The implementation fills the fields
 * from mapped slots and defines both setters, observing only the view model.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.model.account.User;
import com.torbelor.psmaster.personal.PersonalActivity;

/**
 * Views of the personal page: the guest login entry or the user's avatar and name, the message
 * badge and the link rows.
 */
public abstract class ActivityPersonalBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView guestLogin;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView messageBadge;

  /**
   * Set through setViewModel; the implementation observes it in slot 0, so its notified
   * visibilities rebind without a new setter call.
   */
  @Bindable
  protected PersonalActivity.ViewModel mViewModel;

  /**
   * Set through setUser and only stored; changes made inside an existing User reach the views only
   * after setUser or invalidateAll.
   */
  @Bindable
  protected User mUser;

  /**
   * The view fields are final and assigned once here; the implementation passes 1 as the
   * observed-field count.
   */
  protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, TextView guestLogin, LinearLayout userInfo, SimpleDraweeView avatar,
      TextView userName, TextView messageBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.guestLogin = guestLogin;
    this.userInfo = userInfo;
    this.avatar = avatar;
    this.userName = userName;
    this.messageBadge = messageBadge;
  }

  public abstract void setViewModel(@Nullable PersonalActivity.ViewModel viewModel);

  public abstract void setUser(@Nullable User user);
}

/*
 * Binds the personal page to a PersonalActivity.ViewModel and a User. setViewModel and setUser
 * store the value, set a dirty bit and request a rebind. Notifications from the observed view
 * model set bit 0x1 through onFieldChange. executeBindings snapshots and clears the bits, and
 * three masks then decide the work. Visibilities come from the view model, the name and avatar
 * from the user, and click listeners go on eight views, each a cached listener object retargeted
 * at the current view model. Only the view model is observed; the user is reread only after
 * setUser or a full invalidation.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.model.account.User;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.personal.PersonalActivity;

/**
 * Dirty bits: 0x1 the view model's visibilities (observed, BR 101 and 83), 0x2 the user, 0x4 a new
 * view model, 0x8 rebind everything.
 */
public class ActivityPersonalBindingImpl extends ActivityPersonalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * message_badge has an id but no binding expression; mapBindings finds it by id and stores it
     * at slot 11, after the tagged slots 0 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message_badge, 11);
    }

    /**
     * Five link rows, bound only for clicks, so they are typed as plain View.
     */
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final View mboundView9;
    @NonNull
    private final View mboundView10;
    // listeners
    private OnClickListenerImpl mViewModelCloseActivity;
    private OnClickListenerImpl1 mViewModelOpenLogin;
    private OnClickListenerImpl2 mViewModelOpenEditProfile;
    private OnClickListenerImpl3 mViewModelOpenMessages;
    private OnClickListenerImpl4 mViewModelOpenMyProducts;
    private OnClickListenerImpl5 mViewModelOpenBookmarks;
    private OnClickListenerImpl6 mViewModelOpenSettings;
    private OnClickListenerImpl7 mViewModelShowKefuDialog;

    /**
     * Starts at zero, but the constructor's invalidateAll sets 0x8 before any pass runs.
     */
    private long mDirtyFlags;

    public ActivityPersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 to 10 for tagged views and 11 for the message badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Removes the layout tags that mapBindings used to locate each view; the message badge,
        // found by id, has none.
        this.btnClose.setTag(null);
        this.guestLogin.setTag(null);
        this.userInfo.setTag(null);
        this.avatar.setTag(null);
        this.userName.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask used below (0xd, 0xa and 0xc), so a full invalidation rereads
            // visibilities and user fields and rewires all listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 170 is user; the view model is set only through setViewModel.
        if (170 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PersonalActivity.ViewModel viewModel) {
        // Starts observing the new view model in slot 0 and stops observing the previous one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is in masks 0xd and 0xc, so a new view model refreshes visibilities and
            // listeners but not the user's name or avatar; unlike setUser, no property change is
            // notified here.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User user) {
        // The user is not registered as observable, so this setter is the only route besides
        // invalidateAll that marks it dirty.
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 101 is loginVisibility, 83 infoVisibility, the two the view model notifies.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 101 || fieldId == 83)) {
            // Field id 0 is the data binding notification for all properties. Only 0x1 is set, and
            // it is in mask 0xd but not 0xc. For example, a visibility change reads 0x1 & 0xd = 1,
            // so visibilities are reapplied, while 0x1 & 0xc = 0 leaves the listeners untouched.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other slot or field id returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a change that arrives during the pass sets new
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        PersonalActivity.ViewModel viewModel = mViewModel;
        User user = mUser;
        // The defaults of 0 equal View.VISIBLE, so with a null view model and a visibility bit
        // set, both the guest entry and the user info row are shown.
        int viewModelLoginButtonVisibility = 0;
        int viewModelGuestVisibility = 0;
        String userName = null;
        String userAvatar = null;

        // Example: after setUser alone the flags are 0x2; 0x2 & 0xd is 0, so the view model is not
        // read, and 0x2 & 0xa is 2, so the user fields are.
        if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
            viewModelLoginButtonVisibility = viewModel.getLoginButtonVisibility();
            viewModelGuestVisibility = viewModel.getGuestVisibility();
        }
        // A null user leaves the name and avatar null, and those nulls are passed on to the text
        // and image adapters below.
        if ((dirtyFlags & 0xaL) != 0 && user != null) {
            userName = user.getName();
            userAvatar = user.getAvatar();
        }
        // A null view model gives each of the eight views a null listener, removing its click
        // handling; otherwise the cached listener is created once if needed and pointed at the
        // view model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnClose.setOnClickListener(viewModel == null ? null : (mViewModelCloseActivity == null ? (mViewModelCloseActivity = new OnClickListenerImpl()) : mViewModelCloseActivity).setValue(viewModel));
            this.guestLogin.setOnClickListener(viewModel == null ? null : (mViewModelOpenLogin == null ? (mViewModelOpenLogin = new OnClickListenerImpl1()) : mViewModelOpenLogin).setValue(viewModel));
            this.userInfo.setOnClickListener(viewModel == null ? null : (mViewModelOpenEditProfile == null ? (mViewModelOpenEditProfile = new OnClickListenerImpl2()) : mViewModelOpenEditProfile).setValue(viewModel));
            this.mboundView6.setOnClickListener(viewModel == null ? null : (mViewModelOpenMessages == null ? (mViewModelOpenMessages = new OnClickListenerImpl3()) : mViewModelOpenMessages).setValue(viewModel));
            this.mboundView7.setOnClickListener(viewModel == null ? null : (mViewModelOpenMyProducts == null ? (mViewModelOpenMyProducts = new OnClickListenerImpl4()) : mViewModelOpenMyProducts).setValue(viewModel));
            this.mboundView8.setOnClickListener(viewModel == null ? null : (mViewModelOpenBookmarks == null ? (mViewModelOpenBookmarks = new OnClickListenerImpl5()) : mViewModelOpenBookmarks).setValue(viewModel));
            this.mboundView9.setOnClickListener(viewModel == null ? null : (mViewModelOpenSettings == null ? (mViewModelOpenSettings = new OnClickListenerImpl6()) : mViewModelOpenSettings).setValue(viewModel));
            this.mboundView10.setOnClickListener(viewModel == null ? null : (mViewModelShowKefuDialog == null ? (mViewModelShowKefuDialog = new OnClickListenerImpl7()) : mViewModelShowKefuDialog).setValue(viewModel));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The guest login entry takes getGuestVisibility and the user info row takes
            // getLoginButtonVisibility.
            this.guestLogin.setVisibility(viewModelGuestVisibility);
            this.userInfo.setVisibility(viewModelLoginButtonVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both run for a user change or a full rebind, with null values when no user is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName);
            com.torbelor.psmaster.DataBindingAdapters.bindImageUrlNoResize(this.avatar, userAvatar);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        /**
         * Returns null for a null value, so the calling expression hands setOnClickListener null
         * instead of a listener with no target.
         */
        public OnClickListenerImpl setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The binding attaches this object only after setValue with a non-null view model; a
            // later setValue redirects clicks to the newer one.
            this.value.closeActivity(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl; this one is attached to the guest login entry and
     * forwards to openLogin.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        public OnClickListenerImpl1 setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openLogin(arg0);
        }
    }
    /**
     * Attached to the user info row; forwards to openEditProfile.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        public OnClickListenerImpl2 setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openEditProfile(arg0);
        }
    }
    /**
     * The five row listeners from here on go to mboundView6 through mboundView10 in order,
     * starting with openMessages.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        public OnClickListenerImpl3 setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openMessages(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        public OnClickListenerImpl4 setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openMyProducts(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        public OnClickListenerImpl5 setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openBookmarks(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        public OnClickListenerImpl6 setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openSettings(arg0);
        }
    }
    /**
     * Attached to mboundView10, the last row; forwards to showKefuDialog.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private PersonalActivity.ViewModel value;
        public OnClickListenerImpl7 setValue(PersonalActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showKefuDialog(arg0);
        }
    }
}

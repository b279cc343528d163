/*
 * Lets the signed-in user change nickname and avatar. The stored user is loaded in onCreate and
 * shown in the form. Tapping the avatar opens a single-image picker whose CropNextIntent sends the
 * picked file to CropAvatarActivity, and the cropped file's path comes back through onNewIntent.
 * Saving validates the input and uploads a new avatar if one was chosen. It then sends the
 * nickname and avatar URL to the profile service off the main thread; on success it stores the
 * updated user, posts it on the EventBus and finishes. A pending save is cancelled in onDestroy.
 */
package com.torbelor.psmaster.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.model.account.User;
import com.torbelor.model.imagepicker.BaseNextIntent;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.util.FileUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.util.StringUtil;
import com.torbelor.psmaster.util.SubscriptionUtil;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditProfileActivity extends BaseNoFragmentActivity {
    /**
     * 创建 Intent 时添加的 key，上一个 Activity 的头像文件路径
     */
    public static final String AVATAR_PATH = "avatarPath";

    /**
     * Injected in preInit, and used both for the avatar upload and for the profile request.
     */
    @Inject
    ApiService apiService;

    @Bind(R.id.et)
    EditText mEt;

    @Bind(R.id.btnClear)
    View mBtnClear;

    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;

    /**
     * Holds the in-flight save so onDestroy can unsubscribe it and drop callbacks that would touch
     * views after destroy.
     */
    private Subscription saveSubscription;
    /**
     * Loaded from UserSp before the base onCreate runs, and replaced by the rebuilt user after a
     * successful save.
     */
    private User user;
    /**
     * Local path of the newly cropped avatar. It stays null until onNewIntent sets it, and while
     * it is empty, save reuses the existing avatar URL.
     */
    private String avatarPath;
    // 用户的头像的 url
    private String avatarUrl;
    /**
     * Trimmed nickname captured at save time. The background steps and the success handler read
     * this field rather than the text box.
     */
    private String nickname;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_edit_profile, parent);
    }

    @Override
    protected void preInit() {
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void initData(Bundle intent) {

    }

    @Override
    public void onContentReady() {
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips every leading space as it is typed or pasted, so the text never starts
                // with a space. Trailing spaces remain until save trims them.
                while(s.toString().startsWith(" ")) {
                    s.replace(0, 1, "");
                }

                // 控制清除按钮是否显示
                if (TextUtils.isEmpty(s.toString())) {
                    mBtnClear.setVisibility(View.GONE);
                } else {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mEt.setText(user.getName());
        // Puts the cursor after the loaded name so typing appends to it.
        mEt.setSelection(mEt.getText().length());
        // 如果用户没有头像，使用默认头像
        if (TextUtils.isEmpty(user.getAvatar())) {
            mAvatar.setImageURI(UriUtil.getUriForResourceId(R.drawable.icon_avatar_empty));
        } else {
            mAvatar.setImageURI(user.getAvatar());
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.btnClear)
    void clear() {
        mEt.setText("");
    }

    @OnClick({R.id.avatar, R.id.avatarContainer})
    void onAvatarClick() {
        // The picker allows the camera, saves captured photos to the album directory, skips its
        // own image processing and returns one image. CropNextIntent decides which screen opens
        // next.
        ImagePicker picker = ImagePicker.create(this);
        picker.showCamera(true);
        picker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
        picker.imageProcess(ImagePickerConfig.ImageProcess.NULL);
        picker.single();
        picker.start(new CropNextIntent());
    }

    /**
     * 选图后跳转到 {@link CropAvatarActivity} 的 {@code NextIntent}
     */
    public static class CropNextIntent extends BaseNextIntent {
        /**
         * CropNextIntent has no fields of its own, so unparcelling just builds a new instance
         * without reading from the parcel.
         */
        public static final Parcelable.Creator<CropNextIntent> CREATOR =
                new Parcelable.Creator<CropNextIntent>() {
                    @Override
                    public CropNextIntent createFromParcel(Parcel source) {
                        return new CropNextIntent();
                    }

                    @Override
                    public CropNextIntent[] newArray(int size) {
                        return new CropNextIntent[size];
                    }
                };

        @Override
        public Intent createIntent(Context from, File file) {
            // Hands the picked file's absolute path to CropAvatarActivity under the starter's
            // extra key.
            return CropAvatarActivityStarter.getIntent(from, file.getAbsolutePath());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that user is already set if the base onCreate reaches
        // onContentReady, which dereferences it.
        user = UserSp.getInstance(this).loadUser();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void releaseResources() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops a save still in flight from calling back into a destroyed activity.
        SubscriptionUtil.unsubscribe(saveSubscription);
    }

    /**
     * 处理由 {@link CropAvatarActivity} 传回的数据
     *
     * @param intent 包含 {@link EditProfileActivity#AVATAR_PATH} 的数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces any earlier pick. The preview shows the local file at once, while the upload
        // waits until save.
        avatarPath = intent.getStringExtra(AVATAR_PATH);
        mAvatar.setImageURI(UriUtil.getUriForFile(new File(avatarPath)));
    }

    @OnClick(R.id.btnOk)
    void onSaveClick() {
        nickname = mEt.getText().toString().trim();

        // The trimmed nickname must have a display length of at least 4, as measured by
        // StringUtil.getDisplayLength.
        if (StringUtil.getDisplayLength(nickname) < 4) {
            Toast.makeText(this, "昵称不得少于两个汉字", Toast.LENGTH_SHORT).show();
            return;
        }

        // An avatar is required: either the stored avatar URL or a newly cropped local file must
        // be present.
        if (TextUtils.isEmpty(user.getAvatar()) && TextUtils.isEmpty(avatarPath)) {
            Toast.makeText(this, "头像不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading(false);
        // The callable and the profile request run on the io scheduler. Both result handlers run
        // on the main thread, because they hide the loading state and show Toasts.
        saveSubscription = Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Without a new local file, the existing avatar URL passes through unchanged and
                // nothing is uploaded.
                if (TextUtils.isEmpty(avatarPath)) {
                    return user.getAvatar();
                }

                // 上传本地头像文件，返回其 url
                return FileUtil.uploadImage(apiService, avatarPath)[1];
            }
        })
                .flatMap(new Func1<String, Single<BuguaResponse>>() {
                    @Override
                    public Single<BuguaResponse> call(String url) {
                        // Kept on the activity because the success handler needs the final URL to
                        // rebuild the user.
                        avatarUrl = url;
                        return apiService.getService(LoginService.class)
                                .changeProfile(nickname, url);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaResponse>() {
                       @Override
                       public void call(BuguaResponse response) {
                           hideLoading();
                           // Only a success flag from the server commits the change locally. A
                           // failed response leaves the stored user and avatarPath untouched, so
                           // the user can press save again.
                           if (response.isSuccess()) {
                               Toast.makeText(EditProfileActivity.this, "修改资料成功", Toast.LENGTH_SHORT)
                                       .show();
                               // The rebuilt user keeps the old id and takes the new nickname and
                               // URL. It is persisted to UserSp, reported as RESULT_OK and posted
                               // on the EventBus before the screen closes.
                               user = User.create(user.getId(), nickname, avatarUrl, 1);
                               UserSp.getInstance(EditProfileActivity.this)
                                       .saveUser(user);
                               setResult(Activity.RESULT_OK);
                               EventBus.getDefault().post(user);
                               finish();
                           } else {
                               Toast.makeText(EditProfileActivity.this, "修改资料失败", Toast.LENGTH_SHORT)
                                       .show();
                           }
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors from the upload or the request end here, clearing the
                                // loading state so the form can be submitted again.
                                hideLoading();
                                Toast.makeText(EditProfileActivity.this, "修改资料失败", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                );
    }
}

/*
 * Shows the personal page: a data-bound layout whose view model switches between logged-in and
 * guest sections, a message-count badge, and shortcuts to the login, profile, message, product,
 * settings and bookmark screens. Login state is read once when the content view is built and
 * afterwards changed only in onActivityResult, keyed by the request codes the view model uses (0
 * login, 1 settings, 2 profile edit). The badge is refreshed at creation and on every MessageEvent
 * from the default EventBus, which the activity registers in onCreate and unregisters in
 * onDestroy. The KefuDialog copies a chosen text to the clipboard and, for two of its choices,
 * opens another app a second later.
 */
package com.torbelor.psmaster.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.model.account.User;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityPersonalBinding;
import com.torbelor.psmaster.eventbus.MessageEvent;
import com.torbelor.psmaster.message.MessageActivity;
import com.torbelor.psmaster.myproduct.MyProductActivity;
import com.torbelor.psmaster.setting.SettingActivity;
import com.torbelor.psmaster.setting.YinsizhengceActivity;
import com.torbelor.psmaster.setting.YonghuxieyiActivity;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.sp.MessageCountSp;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.template.BookmarkTemplateActivity;
import com.torbelor.psmaster.view.loading.KefuDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseNoFragmentActivity {
    private ViewModel viewModel = new ViewModel();
    private ActivityPersonalBinding binding;
    /**
     * Assigned at the end of createContentView; the dialog callback and both launchers read it, so
     * they rely on that having run first.
     */
    private ClipboardManager clipboardManager;

    public class ViewModel extends BaseObservable {
        private boolean loggedIn = false;

        /**
         * The two visibilities are exact opposites: true shows the logged-in part and hides the
         * guest part, false does the reverse.
         */
        @Bindable
        public int getLoginButtonVisibility() {
            return loggedIn ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getGuestVisibility() {
            return loggedIn ? View.GONE : View.VISIBLE;
        }

        /**
         * Both visibility getters derive from loggedIn, so after changing it the binding is told
         * to re-read the visibility properties; without these notifications the layout would keep
         * showing the old sections.
         */
        private void updateLoginState(boolean loggedIn) {
            this.loggedIn = loggedIn;

            // 刷新两个可见性属性
            notifyPropertyChanged(BR.loginVisibility);
            notifyPropertyChanged(BR.infoVisibility);
        }

        public void openEditProfile(View view) {
            // Request code 2 makes onActivityResult reload the stored user without touching the
            // login state.
            startActivityForResult(new Intent(PersonalActivity.this, EditProfileActivity.class),
                    2);
        }

        public void openLogin(View view) {
            // Request code 0: a RESULT_OK reply loads the stored user and switches the page to the
            // logged-in layout.
            startActivityForResult(new Intent(PersonalActivity.this, LoginActivity.class), 0);
        }

        public void openMessages(View view) {
            startActivity(new Intent(PersonalActivity.this, MessageActivity.class));
        }

        public void openMyProducts(View view) {
            startActivity(new Intent(PersonalActivity.this, MyProductActivity.class));
        }

        public void openSettings(View view) {
            // Request code 1: a RESULT_OK reply is treated as a logout, clearing the user and
            // switching to the guest layout.
            startActivityForResult(new Intent(PersonalActivity.this,
                    SettingActivity.class), 1);
        }

        public void openBookmarks(View view) {
            startActivity(new Intent(PersonalActivity.this, BookmarkTemplateActivity.class));
        }

        public void closeActivity(View view) {
            finish();
        }

        public void showKefuDialog(View view) {
            // The callback gets the picked entry and its text; the text is always copied and
            // confirmed with a toast before any app is opened.
            KefuDialog kefuDialog = new KefuDialog(PersonalActivity.this, new KefuDialog.DialogClick() {
                @Override
                public void onItemClick(int kefu, String text) {

                    //创建一个剪贴数据集，包含一个普通数据ClipData
                    ClipData myClip = ClipData.newPlainText("text", text);
                    //把数据集设置到剪贴板
                    clipboardManager.setPrimaryClip(myClip);
                    showToast("复制成功");

                    //延迟1秒，确保剪贴板已有内容，避免出现粘贴不成功的情况
                    if (kefu == 1) {
                        // Entry 1 posts wechatLauncher and entry 2 posts qqChatLauncher; any other
                        // value only copies the text.
                        new Handler().postDelayed(wechatLauncher, 1000);
                    }
                    if (kefu == 2) {
                        new Handler().postDelayed(qqChatLauncher, 1000);
                    }

                }
            });

            kefuDialog.show();
        }
    }

    /**
     * When MessageCountSp reports no messages the badge is hidden; otherwise it shows the stored
     * count, so a count of 3 displays "3". The preferences are read afresh on each call.
     */
    private void updateMessageBadge() {
        MessageCountSp sp = new MessageCountSp(this);
        if (sp.hasNoMessages()) {
            binding.messageBadge.setVisibility(View.GONE);
        } else {
            binding.messageBadge.setText(String.valueOf(sp.getMessageCount()));
            binding.messageBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    binding.setUser(UserSp.getInstance(this).loadUser());
                    viewModel.updateLoginState(true);
                    break;
                case 1:
                    // 设置页中已退出登录
                    binding.setUser((User) null);
                    viewModel.updateLoginState(false);
                    break;
                case 2:
                    binding.setUser(UserSp.getInstance(this).loadUser());
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is read here, so this relies on the content view having been created by the time
        // super.onCreate returns.
        updateMessageBadge();

        // Registered after the first badge update and paired with unregister in onDestroy, so the
        // bus stops delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        updateMessageBadge();
    }

    @OnClick(R.id.btn_yinsizhengce)
    public void privacy2Click(View view) {
        Intent intent = new Intent(this, YinsizhengceActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.btn_yonghuxieyi)
    public void privacyClick(View view) {
        Intent intent = new Intent(this, YonghuxieyiActivity.class);
        startActivity(intent);
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_personal,
                container, true);
        binding.setViewModel(viewModel);

        // Only a stored logged-in flag changes the view model here; otherwise the guest layout of
        // the default state stays.
        if (new LoginSp(this).isLoggedIn()) {
            binding.setUser(UserSp.getInstance(this).loadUser());
            viewModel.updateLoginState(true);
        }

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Bails out if the clipboard is empty, then starts the launcher activity of package
     * com.tencent.mm in a new task. When that package is not installed the launch intent is null,
     * getComponent throws, and the catch shows the toast.
     */
    private Runnable wechatLauncher = new Runnable() {
        @Override
        public void run() {
            if (clipboardManager.getPrimaryClip() == null) {
                return;
            }

            try {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(launchIntent.getComponent());
                startActivity(intent);
            } catch (Exception e) {
                showToast("您还没有安装微信，请先安装软件");
            }
        }
    };


    private Runnable qqChatLauncher = new Runnable() {
        @Override
        public void run() {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData == null) {
                return;
            }

            try {
                String uri = "mqqwpa://im/chat?chat_type=wpa&uin="+clipData.getItemAt(0).getText().toString();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            } catch (Exception e) {
                showToast("您还没有安装QQ，请先安装软件");
            }
        }
    };
}

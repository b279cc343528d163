/*
 * Runs the settings screen: data size, group number, logout, feedback, rating, permissions, about
 * and account cancellation entries. preInit injects a SettingContract.Presenter and a LoginManager
 * from the application component extended with SettingModule. onContentReady then attaches this
 * view to the presenter and starts it. The callbacks showProgress and onLogoutSuccess update the
 * screen when invoked. Local login state is kept in LoginSp and SPUtils, which several handlers
 * both read and write.
 */
package com.torbelor.psmaster.setting;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.setting.SettingContract;
import com.torbelor.model.setting.SettingModule;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.dialog.CancellationDialog;
import com.torbelor.psmaster.result.AccountCancellationActivity;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.util.DateUtils;
import com.torbelor.psmaster.util.QQGroupUtil;
import com.torbelor.psmaster.util.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseNoFragmentActivity implements SettingContract.View{

     @Inject SettingContract.Presenter presenter;
    @Bind(R.id.qq_group_num)
    TextView qqGroupNum;
    @Bind(R.id.clear_data_size)
    TextView dataSize;
    @Bind(R.id.log_out_btn)
    View logOutBtn;
    @Inject
    LoginManager loginManager;

    @Override
    protected void preInit() {
        // presenter and loginManager stay null until this runs, yet onContentReady and the click
        // handlers dereference them.
        ComponentManager.getInstance().getApplicationComponent()
                .plus(new SettingModule())
                .inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_setting, container, true);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // The view is attached before start, so anything start reports can reach this activity.
        presenter.attachView(this);
        presenter.start();
        qqGroupNum.setText(QQGroupUtil.getInstance(this).getGroupNumber());
        // Visibility is only ever set to VISIBLE here; the starting state comes from the layout,
        // and onLogoutSuccess hides the entry again.
        if (new LoginSp(this).isLoggedIn()) {
            logOutBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void showProgress(String size) {
        // Writes the given text, unchanged, into the clear_data_size label.
        dataSize.setText(size);
    }

    @OnClick({R.id.back_btn, R.id.log_out_btn, R.id.feed_back_btn
            , R.id.ask_like_btn, R.id.qq_group_btn, R.id.about_us_btn,R.id.clear_data_btn,
            R.id.rl_quanxian,R.id.rl_zhuxiao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.log_out_btn:
                // Starts two logouts at once, the presenter's logout2 and a direct POST. Neither
                // waits for the other.
                presenter.logout2();
                sendLogoutRequest();
                break;
            case R.id.feed_back_btn:
                startActivity(new Intent(SettingActivity.this,FankuiActivity.class));
                break;
             case R.id.rl_quanxian:
                // Opens the system app-details settings page for the package named in this URI,
                // where the user can manage permissions.
                Uri packageURI = Uri.parse("package:" + "com.torbelor.psmaster");
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                break;
            case R.id.ask_like_btn:
                openAppStoreRating();
                break;
            case R.id.qq_group_btn:
                // If the group page cannot be opened, the number is copied to the clipboard
                // instead so the user can join by hand.
                boolean isOpenGroup = openQqGroupChat();
                if (!isOpenGroup) {
                    copyQqGroupNumber("斗图神器官方qq群", QQGroupUtil.getInstance(this).getGroupNumber());
                }
                break;
            case R.id.about_us_btn:
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.clear_data_btn:
                presenter.clearCache();
                break;
            case R.id.rl_zhuxiao:
                // IS_ZHUXIAO defaults to false when it was never stored. Once it is true, every
                // later press opens AccountCancellationActivity instead of the dialog.
                if (SPUtils.getInstance(SettingActivity.this).getBoolean("IS_ZHUXIAO", false)){
                    startActivity(new Intent(SettingActivity.this, AccountCancellationActivity.class));
                }else {
                    CancellationDialog cancellationDialog = new CancellationDialog(SettingActivity.this, new CancellationDialog.CancellationInterfaces() {
                        @Override
                        public void a() {
                            SPUtils.getInstance(SettingActivity.this).putBoolean("IS_ZHUXIAO", true);
                            SPUtils.getInstance(SettingActivity.this).putString("ZHUXIAO_TIME", ""+ DateUtils.format2("yyyy-MM-dd"));
                        }
                    });
                    cancellationDialog.show();
                }

                break;
        }
    }


    @Override
    public void onLogoutSuccess() {
        // Clears the logged-in flag, the VIP flag and the ticket, then hides the logout entry.
        // setResult(-1) is Activity.RESULT_OK for the caller. Posting LoginOut lets other EventBus
        // subscribers react.
        new LoginSp(this).setLoggedIn(false);
        SPUtils.getInstance(this).putBoolean("VIP_TYPE", false);
        logOutBtn.setVisibility(View.GONE);
        setResult(-1);
        loginManager.setTicket("");
        EventBus.getDefault().post(new LoginOut());
    }

    // 复制QQ群号到剪贴板
    private void copyQqGroupNumber(String name, String number) {
        // HONEYCOMB is API 11. Older devices only have the text-only
        // android.text.ClipboardManager, which takes no label, so name is dropped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(name, number);
            cmb.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(number);
        }
        showToast("已将群号复制到粘贴板，快去加入吧！");
    }

    // 应用商店-好评好评
    private void openAppStoreRating() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(Intent.createChooser(goToMarket, "快去给好评吧！"));
        } catch (ActivityNotFoundException e) {
            showToast("请下载一个应用市场app");
        }
    }

    // 尝试用手Q打开加群页面，打开失败时返回 false
    private boolean openQqGroupChat() {
        Intent intent = new Intent();
        // The group key is appended raw to an already percent-encoded query, so it is inserted
        // without further encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + QQGroupUtil.getInstance(this).getGroupKey()));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 通知服务端退出登录，无论结果如何都清除本地账号 ID
    private void sendLogoutRequest() {
        // A new client is built for each logout, and enqueue runs the call asynchronously, so this
        // method returns before the server answers.
        final OkHttpClient httpClient = new OkHttpClient.Builder().build();
        Map<String, Object> param = new HashMap<>();
        // Concatenating with "" turns a null stored id into the string "null" rather than a JSON
        // null.
        param.put("accountId", "" + SPUtils.getInstance(this).getString("ACCOUNT_ID"));
        String requestBody = new Gson().toJson(param);
        Log.e("SettingActivity", "outLogin: " + requestBody);
        RequestBody jsonRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        Request.Builder builder = new Request.Builder();
        builder.url("http://www.service.example/api/info/logout");
        builder.post(jsonRequest);
        // Both callbacks run on an OkHttp worker thread, not the main thread. Each one clears
        // ACCOUNT_ID, so the stored id is gone whether the call fails or gets any response.
        httpClient.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SettingActivity", "onFailure: " + e.getMessage());
                SPUtils.getInstance(SettingActivity.this).putString("ACCOUNT_ID", "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("SettingActivity", "onResponse: " + response.body().string());
                SPUtils.getInstance(SettingActivity.this).putString("ACCOUNT_ID", "");
            }
        });
    }

}

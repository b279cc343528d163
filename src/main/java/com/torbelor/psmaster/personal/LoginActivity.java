/*
 * Signs the user in by phone and SMS code, by WeChat or by QQ, and every successful path ends in
 * onLoggedIn. The phone path sends a code keyed by the Android ID, confirms it, then logs in with
 * the same ID to get a ticket and registers the account with an outside image service. QQ hands
 * its openid and token straight to ssoLogin. WeChat sends an auth request, waits for a
 * WxTokenResponse on the EventBus, and lets WxLoginHandler call back into onLoginSuccess, which
 * also goes through ssoLogin. The EventBus registration in onContentReady is paired with the
 * unregister in releaseResources.
 */
package com.torbelor.psmaster.personal;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torbelor.model.AppInfo;
import com.torbelor.model.account.User;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.login.MobileValidateResponse;
import com.torbelor.model.login.ThirdPartLoginResponse;
import com.torbelor.model.login.wx.WxTokenResponse;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.login.LoginHandler;
import com.torbelor.psmaster.login.WxLoginHandler;
import com.torbelor.psmaster.result.bean.EventBean;
import com.torbelor.psmaster.result.bean.InitAccountBean;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.sp.WxLoginSp;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.util.UUidUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录：手机号 + 短信验证码，或微信、QQ。成功后保存 ticket、用户和手机号，返回 RESULT_OK
 */
public class LoginActivity extends BaseNoFragmentActivity implements LoginHandler.Callback {
    /**
     * Registered with the WeChat API just before each authorisation request.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @Inject
    Tencent tencent;
    @Inject
    IWXAPI wxApi;
    @Inject
    ApiService apiService;
    /**
     * Used only for sending and confirming SMS codes; apiService handles the ticket login and the
     * third-party login.
     */
    @Inject
    ApiService mobileApiService;
    @Inject
    FileManager fileManager;
    @Inject
    LoginManager loginManager;
    @Inject
    LoginSp loginSp;
    @Inject
    AppInfo appInfo;

    private EditText phoneView;
    private EditText codeView;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_login, parent, true);
    }

    @Override
    protected void preInit() {
        ComponentManager.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void onContentReady() {
        phoneView = (EditText) findViewById(R.id.phone);
        codeView = (EditText) findViewById(R.id.code);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back_btn:
                        finish();
                        break;
                    case R.id.send_code:
                        sendCode();
                        break;
                    case R.id.login:
                        confirmCode();
                        break;
                    case R.id.login_wechat:
                        loginWechat();
                        break;
                    case R.id.login_qq:
                        loginQQ();
                        break;
                }
            }
        };
        // One listener serves all five buttons and dispatches on the view id; ids outside this
        // array never reach it.
        for (int id : new int[]{R.id.back_btn, R.id.send_code, R.id.login, R.id.login_wechat, R.id.login_qq}) {
            findViewById(id).setOnClickListener(listener);
        }
        // Registering here lets onWxToken receive the token event that follows WeChat
        // authorisation.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Android ID is the device key for both the code request and the ticket login, so both
     * calls must send the same value.
     */
    private String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void sendCode() {
        String mobile = phoneView.getText().toString().trim();
        // Only the length is checked, so any 11-character input is sent; a 10-digit entry shows
        // the toast and sends nothing.
        if (mobile.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }
        mobileApiService.getService(LoginService.class).sendValidateCode(getAndroidId(), mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaResponse>() {
                    @Override
                    public void call(BuguaResponse response) {
                        // A reply marked as failed shows the server's own error text; only
                        // transport errors get the fixed failure message.
                        showToast(response.isSuccess() ? "验证码已发送" : response.getError());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("验证码发送失败");
                    }
                });
    }

    /**
     * 验证码正确后用设备号登录取得 ticket（服务端已把手机号绑定到这台设备）
     */
    private void confirmCode() {
        String code = codeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showLoading(false);
        // Chain: confirm the code, turn a rejection into an error, then in a blocking step fetch
        // the ticket, store it, register the account and pass the mobile number on. Everything
        // runs on the io scheduler, and the result comes back on the main thread.
        mobileApiService.getService(LoginService.class).confirmCode(getAndroidId(), code, appInfo.getChannel())
                .flatMap(new Func1<MobileValidateResponse, Single<String>>() {
                    @Override
                    public Single<String> call(final MobileValidateResponse response) {
                        // A rejected code becomes an error carrying the server message, which the
                        // error callback shows as the toast.
                        if (!response.getRt()) {
                            return Single.error(new Exception(response.getMessage()));
                        }
                        return Single.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                // This runs synchronously inside the io-thread chain, so execute()
                                // is used, and the ticket is stored before initAccount and
                                // onLoggedIn run.
                                String ticket = apiService.getService(LoginService.class)
                                        .login(getAndroidId()).execute().body().getTicket();
                                loginManager.setTicket(ticket);
                                // If initAccount throws, the chain fails and the error toast is
                                // shown, even though the ticket has already been stored.
                                initAccount(response.getMobile());
                                return response.getMobile();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String mobile) {
                        hideLoading();
                        // The confirmed phone number is used both as the name and as the mobile,
                        // with an empty avatar.
                        onLoggedIn(User.create(-1, mobile, "", 3, mobile));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        // An empty message falls back to a generic text, so a rejection that
                        // carries no message still shows something.
                        showToast(TextUtils.isEmpty(throwable.getMessage()) ? "登录失败" : throwable.getMessage());
                    }
                });
    }

    /**
     * 在图片服务上登记账号，记下 ACCOUNT_ID（退出登录时注销它）
     */
    private void initAccount(String mobile) throws Exception {
        // Posts app and device details plus the phone number as JSON, and keeps the returned
        // account id under ACCOUNT_ID. An unsuccessful reply or an empty result writes nothing.
        // The call blocks, so it must run off the main thread, as it does from confirmCode.
        Map<String, String> params = new HashMap<>();
        params.put("appName", "PTUDASHEN_ANDROID_ELNORIO");
        params.put("deviceType", "ANDROID");
        params.put("version", com.torbelor.model.setting.AppInfo.getVersionName(this));
        params.put("deviceModel", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("mobile", mobile);
        params.put("uuid", UUidUtils.getUuid(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Request request = new Request.Builder()
                .url("https://www.photo-service.example/ptu/info/initAccount")
                .post(body)
                .build();
        // This is a synchronous call, so an IO error propagates out and fails the confirmCode
        // chain.
        Response response = new OkHttpClient.Builder().build().newCall(request).execute();
        InitAccountBean bean = new Gson().fromJson(response.body().string(), InitAccountBean.class);
        if (bean.isSuccess() && bean.getResult() != null) {
            SPUtils.getInstance(this).putString("ACCOUNT_ID", bean.getResult().getAccountId());
        }
    }

    private void loginWechat() {
        // Stops before registering or sending when WeChat is not installed.
        if (!wxApi.isWXAppInstalled()) {
            showToast("您还没有安装微信，请先安装软件");
            return;
        }
        wxApi.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The SDK returns the state string with the authorisation response, so the reply can be
        // matched to this request.
        req.state = "psmaster_login";
        wxApi.sendReq(req);
    }

    /**
     * 微信授权回来后（WXEntryActivity 已保存 openid 和 access_token）取微信资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxToken(WxTokenResponse token) {
        // The event's contents are not read here; this activity is passed as both context and
        // LoginHandler.Callback, so the outcome arrives through onLoginSuccess or onLoginFailed.
        new WxLoginHandler(this).login(this);
    }

    private void loginQQ() {
        tencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                String openId = json.optString("openid");
                String accessToken = json.optString("access_token");
                // The QQ reply is used as it is: its openid and token go to the server, and its
                // full JSON becomes the info sent for new users. The user passed along has an
                // empty name and avatar.
                ssoLogin(2, openId, accessToken, User.create(-1, "", "", 3), json.toString());
            }

            @Override
            public void onError(UiError error) {
                // Only a missing QQ app gets its own message; every other error code shows the
                // generic failure.
                showToast(error.errorCode == Tencent.ERROR_QQ_NOT_INSTALLED ? "您还没有安装QQ，请先安装软件" : "QQ登录失败");
            }

            // A cancelled QQ login is silent and leaves the screen as it was.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The WeChat path reads the openid and token back from WxLoginSp instead of receiving them as
     * arguments.
     */
    @Override
    public void onLoginSuccess(User user, int pt, String info) {
        WxLoginSp wxLoginSp = new WxLoginSp(this);
        ssoLogin(pt, wxLoginSp.getOpenId(), wxLoginSp.getAccessToken(), user, info);
    }

    @Override
    public void onLoginFailed() {
        showToast("登录失败");
    }

    /**
     * 第三方登录：新用户把第三方资料交给服务端，老用户用服务端的资料
     */
    private void ssoLogin(final int pt, String openId, String token, final User ptUser, final String info) {
        // Exchanges the third-party openid and token for a ticket. A false rt and a transport
        // error both end in the same failure toast. The ticket is saved before the branch, so both
        // new and returning users end up holding it.
        showLoading(false);
        apiService.getService(LoginService.class).login(pt, openId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ThirdPartLoginResponse>() {
                    @Override
                    public void call(final ThirdPartLoginResponse response) {
                        hideLoading();
                        if (!response.getRt()) {
                            showToast("登录失败");
                            return;
                        }
                        loginManager.setTicket(response.getTicket());
                        // For new users, the third-party profile is posted with an ignored result,
                        // so onLoggedIn runs whether or not that post succeeds, using the
                        // third-party name, avatar and gender.
                        if (response.isNewUser()) {
                            apiService.getService(LoginService.class).postSsoInfo(pt, ptUser.getName(),
                                    ptUser.getAvatar(), ptUser.getGender(), info).enqueue(new retrofit2.Callback<BuguaResponse>() {
                                @Override
                                public void onResponse(retrofit2.Call<BuguaResponse> call, retrofit2.Response<BuguaResponse> r) {
                                }

                                @Override
                                public void onFailure(retrofit2.Call<BuguaResponse> call, Throwable t) {
                                }
                            });
                            onLoggedIn(User.create(response.getId(), ptUser.getName(), ptUser.getAvatar(),
                                    ptUser.getGender(), response.getMobile()));
                        } else {
                            // Returning users take their name, avatar and gender from the server
                            // reply instead of the third-party profile.
                            onLoggedIn(User.create(response.getId(), response.getNickName(), response.getAvatar(),
                                    response.getGender(), response.getMobile()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showToast("登录失败");
                    }
                });
    }

    /**
     * The shared end of every login path. The phone number is saved only when known, so an empty
     * one never replaces a stored number; then the user is saved and the screen closes with
     * RESULT_OK.
     */
    private void onLoggedIn(User user) {
        loginSp.setLoggedIn(true);
        if (!TextUtils.isEmpty(user.getMobile())) {
            loginSp.setMobile(user.getMobile());
        }
        UserSp.getInstance(this).saveUser(user);
        // A sticky post is also delivered to subscribers that register later, so screens opened
        // after this one still see the login.
        EventBus.getDefault().postSticky(new EventBean.LoginSucBean());
        showToast("登录成功");
        setResult(RESULT_OK);
        finish();
    }
}

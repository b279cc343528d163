/*
 * Handles the results that WeChat sends back to this app through its SDK. onCreate and onNewIntent
 * pass each incoming intent to the IWXAPI instance, which then calls onReq or onResp. onResp sends
 * a successful authorization code to an RxJava Retrofit call that exchanges it for a token, then
 * stores the openid and access token and posts the token on the default EventBus. Both callbacks
 * finish the activity.
 */
package com.torbelor.psmaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbelor.model.login.WxService;
import com.torbelor.model.login.wx.WxTokenResponse;
import com.torbelor.psmaster.sp.WxLoginSp;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 微信回调页：授权成功时用 code 换取 access_token，保存后通知登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK instance is bound to the app id, and the token request below sends the same id.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with ERR_OK starts the exchange. Any other response type or
        // error code, such as a cancelled login, goes straight to finish.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The request runs on the io scheduler and reports on the main thread, so saving and
            // posting happen on the main thread. The last argument is the OAuth grant type for
            // exchanging a code.
            WxService.retrofit.create(WxService.class)
                    .getToken(WX_APP_ID, WX_APP_SECRET, ((SendAuth.Resp) resp).code, "authorization_code")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WxTokenResponse>() {
                        @Override
                        public void call(WxTokenResponse token) {
                            new WxLoginSp(WXEntryActivity.this).save(token.getOpenid(), token.getAccessToken());
                            // Subscribers receive the WxTokenResponse object itself as the event.
                            EventBus.getDefault().post(token);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The application context is used because finish has already been
                            // called on the activity by the time this runs.
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        // finish does not wait for the token request, whose callbacks still run after the screen
        // closes.
        finish();
    }
}

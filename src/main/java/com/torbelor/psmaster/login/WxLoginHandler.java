/*
 * Logs a user in with WeChat by fetching their WeChat profile and turning it into a User,
 * reporting the result through the callback inherited from LoginHandler. login reads the stored
 * access token and openId, requests the profile on the io scheduler, and handles the reply on the
 * Android main thread. On success it maps the sex code to a gender, builds the user, and passes it
 * to onLoginSuccess together with the whole response serialized as JSON. On error it reports to
 * analytics and then calls onLoginFailed.
 */
package com.torbelor.psmaster.login;

import android.content.Context;

import com.torbelor.model.account.User;
import com.torbelor.model.login.WxService;
import com.torbelor.model.login.wx.WxUserInfoResponse;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.sp.WxLoginSp;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WxLoginHandler extends LoginHandler {
    public WxLoginHandler(Callback callback) {
        super(callback);
    }

    /**
     * Reads the stored openId and access token, fetches the WeChat profile and hands a built user
     * to the callback. Failures go to the analytics error report and to the callback's
     * onLoginFailed.
     */
    public void login(final Context context) {
        // A new service proxy is built from the shared retrofit instance on every call; nothing is
        // cached between logins.
        WxService service = WxService.retrofit.create(WxService.class);
        WxLoginSp wxLoginSp = new WxLoginSp(context);

        // The access token goes first and the openId second, matching getUserInfo's parameter
        // order; both come from whatever WxLoginSp last stored.
        service.getUserInfo(wxLoginSp.getAccessToken(), wxLoginSp.getOpenId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WxUserInfoResponse>() {
                    @Override
                    public void call(WxUserInfoResponse wxUserInfoResponse) {
                        String nickname = wxUserInfoResponse.getNickname();
                        String avatar = wxUserInfoResponse.getHeadimgurl();
                        int gender;
                        // Sex codes 1 and 2 pass through unchanged; any other value, for example
                        // 0, becomes 3.
                        switch (wxUserInfoResponse.getSex()) {
                            case 1:
                                gender = 1;
                                break;
                            case 2:
                                gender = 2;
                                break;
                            default:
                                gender = 3;
                        }

                        // The user is given id -1 here rather than an id taken from the response.
                        User userForConstruction = User.create(-1L, nickname, avatar, gender);
                        String wxUserInfo = ApiService.createGson().toJson(wxUserInfoResponse);
                        callback.onLoginSuccess(userForConstruction, 1, wxUserInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is prefixed with the handler name so the analytics report
                        // can be traced to this path.
                        MobclickAgent.reportError(context, new LoginDebugException("WxLoginHandler.onError:" + throwable.getMessage()));
                        callback.onLoginFailed();
                    }
                });
    }
}

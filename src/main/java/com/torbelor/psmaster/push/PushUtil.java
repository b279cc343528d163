/*
 * Sets up Umeng push. register builds a list of device description tags, installs this package's
 * message and notification-click handlers on the PushAgent singleton and starts registration. Only
 * on success does the callback attach the tags and report the device token through LoginService.
 * That network call runs on an IO thread, with its result handled on the main thread. Failures at
 * each step are only logged.
 */
package com.torbelor.psmaster.push;

import android.content.Context;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.network.IBuguaResponse;
import com.torbelor.model.setting.AppInfo;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PushUtil {
    /**
     * 注册Push服务
     * @param context 上下文
     * @param loginService 登录服务
     */
    public static void register(final Context context, final LoginService loginService) {
        // The tags are computed once here and captured by the registration callback.
        setupPushAgent(context, buildDeviceTags(context), loginService);
    }

    /**
     * 配置友盟Push sdk
     * @param context 上下文
     * @param pushTags 推送标签
     * @param loginService 登录服务
     */
    private static void setupPushAgent(Context context, final List<String> pushTags, final LoginService loginService) {
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setMessageHandler(new PSMasterUmengMessageHandler());
        mPushAgent.setNotificationClickHandler(new PSMasterUmengNotificationClickHandler());
        // Registration completes through this callback, and nothing further happens if it reports
        // failure.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Logger.d((Object) ("umeng token:" + deviceToken));
                // addTags takes a String array, hence the list conversion; its callback only logs
                // whether tagging succeeded.
                mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        Logger.d((Object) ("umeng tags:" + isSuccess));
                    }
                }, pushTags.toArray(new String[pushTags.size()]));
                // subscribeOn runs the upload on the IO scheduler and observeOn delivers the
                // response or error on the Android main thread. The error action keeps an upload
                // failure from reaching RxJava's default error handling.
                loginService.sendUmengPushToken(deviceToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<IBuguaResponse>() {
                              @Override
                              public void call(IBuguaResponse response) {
                                  Logger.d((Object) ("token上报：" + response.getMessage()));
                              }
                          }, new Action1<Throwable>() {
                          @Override
                          public void call(Throwable throwable) {
                              Logger.e(throwable, "");
                          }
                      }
                        );
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.d((Object) ("umeng push fail:" + s));
            }
        });
        // Called each time register runs, right after registration has been started.
        mPushAgent.onAppStart();
    }

    /**
     * 组建Push设备标签
     * @param context 上下文
     * @return 设备标签列表
     */
    private static List<String> buildDeviceTags(Context context) {
        // Each tag joins a fixed prefix with an app or device value, such as "AndroidVersion_"
        // followed by the release string.
        final List<String> tags = new ArrayList<>();
        tags.add("AppVersion_" + AppInfo.getVersionName(context));
        tags.add("Model_" + Build.MODEL);
        tags.add("Manufacturer_" + Build.MANUFACTURER);
        tags.add("AndroidVersion_" + Build.VERSION.RELEASE);
        tags.add("Channel_");

        return tags;
    }
}

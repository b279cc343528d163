/*
 * Keeps a static reference to itself, builds the dependency graph and injects its own fields in
 * onCreate, and initializes Fresco at once. The statistics, push, ad, feedback and tracking SDKs
 * start only when initServices is called. initServices needs the ApiService injected in onCreate,
 * so it must run after onCreate.
 */
package com.torbelor.psmaster;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.telvovan.lib.tracker.Tracker;
import com.telvovan.lib.tracker.lifecycle.ITrackerContext;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.push.PushUtil;
import com.torbelor.psmaster.util.ChannelUtil;
import com.torbelor.psmaster.util.FeedbackUtil;
import com.torbelor.psmaster.util.TTAdManagerHolder;
import com.umeng.commonsdk.UMConfigure;

import javax.inject.Inject;

/**
 * 应用入口：创建依赖注入图；各 SDK 在用户同意隐私政策后由 {@link #initServices()} 初始化
 */
public class PSMasterApplication extends Application implements ITrackerContext {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static PSMasterApplication instance;

    @Inject
    LoginManager loginManager;
    @Inject
    ApiService apiService;
    @Inject
    IBuguaDownloadManager downloadManager;

    public static PSMasterApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ComponentManager.init(this);
        // ComponentManager.init must run first so the application component exists for injection.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
        // 图片控件在布局加载时就需要 Fresco
        Fresco.initialize(this);
    }

    /**
     * 初始化统计、推送、广告、反馈和埋点 SDK
     */
    public void initServices() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", new ChannelUtil(this).getChannelName(),
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Uses the apiService field injected in onCreate.
        PushUtil.register(this, apiService.getService(LoginService.class));
        TTAdManagerHolder.init(this);
        FeedbackUtil.setUiCustomInfo();
        Tracker.INSTANCE.init(this);
    }

    /**
     * Returns the download manager injected in onCreate.
     */
    public IBuguaDownloadManager getDownloadManager() {
        return downloadManager;
    }
}

/*
 * Runs the launch sequence. While the privacy flag "first" is still true, it waits for
 * PrivacyActivity's result; otherwise it goes straight to the ticket wait on loginManager. When
 * that wait ends, successfully or not, requestPermissionsIfNeeded may show an explanation dialog
 * and the system storage prompt, and each branch then leads to fetchVersionInfo. That method posts
 * device details as JSON from a disk-IO thread. The OkHttp callback hops back to the UI thread to
 * store the reply under VERSION_JSON and ALL_SWITCH in SPUtils. A network failure, an unsuccessful
 * reply and a parse exception all still end in goToMain, which starts MainActivity and finishes
 * this screen.
 */
package com.torbelor.psmaster.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.core.executor.ArchTaskExecutor;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.setting.AppInfo;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.ChannelConfigure;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.dialog.PermissionsDialog;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.main.PrivacyActivity;
import com.torbelor.psmaster.result.bean.CommonBaseBean1;
import com.torbelor.psmaster.util.ChannelUtil;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.util.UUidUtils;
import com.torbelor.psmaster.util.UpdateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 启动页：确认隐私政策后获取 ticket、检查存储权限并拉取版本信息，随后进入首页。<br />
 * 返回键和Home键在此页面被屏蔽。
 */
public class SplashActivity extends BaseActivity {
    /**
     * Filled when the splash component injects in onCreate; only loginAndContinue uses it.
     */
    @Inject
    LoginManager loginManager;
    /**
     * Holds the "privacy" preferences opened in onCreate; onActivityResult opens the file again
     * for its write instead of using this field.
     */
    private SharedPreferences privacyPrefs;
    @Bind(R.id.ad_container)
    FrameLayout frameLayout;
    @Bind(R.id.ad_container2)
    FrameLayout frameLayout2;
    @Bind(R.id.activity_splash)
    LinearLayout activitySplash;

    private void handleIntent() {
        if (getIntent() == null) {
            return;
        }
    }

    private boolean jumpToMain = false;
    /**
     * Reused to turn the reply's result back into JSON, while parsing the reply creates a new Gson
     * each time.
     */
    private Gson gson = new Gson();

    /**
     * 检查存储权限：如果已经拥有读写存储权限则直接获取版本信息，否则对存储发起动态申请权限
     */
    private void checkStoragePermission() {
        // 检测存储权限是否已授予
        int checkWXPermission = ContextCompat.checkSelfPermission(SplashActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readCheckWXPermission = ContextCompat.checkSelfPermission(SplashActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // Counts how many of the two storage permissions are missing, from 0 to 2. For example,
        // write granted and read denied gives 1, which leads to the permission request.
        int isStorePermission = 0;
        if (checkWXPermission == PackageManager.PERMISSION_GRANTED) {
            isStorePermission += 0;
        } else {
            isStorePermission += 1;
        }
        if (readCheckWXPermission == PackageManager.PERMISSION_GRANTED) {
            isStorePermission += 0;
        } else {
            isStorePermission += 1;
        }

        if (isStorePermission == 0) {
            // 已经拥有存储权限，获取版本信息
            fetchVersionInfo();

        } else {
            // 发起动态申请
            requestStoragePermissions();
        }

    }

    /**
     * 动态申请存储权限
     */
    private void requestStoragePermissions() {
        // Asks for both permissions in one prompt with request code 1; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
    }

    /**
     * The lint check is silenced for ArchTaskExecutor, whose use is restricted to its own library
     * group.
     */
    @SuppressLint("RestrictedApi")
    private void fetchVersionInfo() {
        // Builds the request off the UI thread. The enqueue below then runs the call on OkHttp's
        // own threads, so results must be posted back with runOnUiThread before they touch the
        // activity.
        ArchTaskExecutor.getInstance().executeOnDiskIO(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .build();
                // The body holds a fixed app name and device type plus version, model, brand, uuid
                // and channel. The uuid goes through string concatenation, so a null becomes the
                // text "null".
                Map<String, String> map = new HashMap<>();
                map.put("appName", "PTUDASHEN_ANDROID_ELNORIO");
                map.put("deviceType", "ANDROID");
                map.put("version", AppInfo.getVersionName(SplashActivity.this));
                map.put("deviceModel", android.os.Build.MODEL);
                map.put("brand", android.os.Build.BRAND);
                map.put("uuid", UUidUtils.getUuid(SplashActivity.this) + "");
                map.put("channel", new ChannelUtil(SplashActivity.this).getChannelName());
                String json = new Gson().toJson(map);

                Log.e("SplashActivity", "run: " + json);
                // The map is sent as a UTF-8 JSON POST body.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                Request request = new Request.Builder()
                        .url("http://www.imagetool.example/app/common/versionInfo")
                        .post(requestBody)
                        .build();

                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("SplashActivity", "onFailure: ");

                        // A network error is only logged and the user still moves on;
                        // startActivity and finish are posted to the UI thread.
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseBody;
                        // Reading the body can fail mid-stream; that case reuses onFailure, so it
                        // also ends in MainActivity.
                        try {
                            responseBody = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Parsing, preference writes and navigation all run here on the UI
                                // thread. Any exception inside this block is caught below and
                                // still ends in goToMain.
                                try {
                                    Log.e("SplashActivity", "run: " + responseBody);
                                    CommonBaseBean1 commonBaseBean1 = new Gson().fromJson(responseBody, CommonBaseBean1.class);
                                    // An unsuccessful reply skips every preference write.
                                    if (commonBaseBean1.isSuccess()) {
                                        // Only the result part of the reply is kept, turned back
                                        // into JSON text and stored under VERSION_JSON.
                                        String json12 = gson.toJson(commonBaseBean1.getResult());
                                        SPUtils.getInstance(SplashActivity.this).putString("VERSION_JSON", json12 + "");
                                        // The feature check reads that JSON with an empty second
                                        // argument; its answer is stored only when the channel
                                        // flag is off.
                                        boolean isShow = UpdateUtils.isFeatureEnabled(json12, "");
                                        // With ChannelConfigure.enabled set, ALL_SWITCH is forced
                                        // to false whatever the reply says; otherwise it takes the
                                        // isShow value.
                                        if (ChannelConfigure.enabled) {
                                            goToMain();
                                            // goToMain runs first, but finish() does not end this
                                            // method, so the switch is still written.
                                            SPUtils.getInstance(SplashActivity.this).putBoolean("ALL_SWITCH", false);
                                        } else {
                                            goToMain();
                                            SPUtils.getInstance(SplashActivity.this).putBoolean("ALL_SWITCH", isShow);
                                        }
                                    } else {
                                        goToMain();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("SplashActivity", "run: " + e.getLocalizedMessage());
                                    goToMain();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Runtime permissions exist from Android M on. Below that, or while the time in
     * NEXT_PERMISSIONS_TIME is still ahead, it goes straight to fetchVersionInfo.
     */
    private void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no stored time, the default is one millisecond in the past, so the first run
            // always passes the check below.
            long NextRequestPermissionsTime = SPUtils.getInstance(SplashActivity.this).getLong("NEXT_PERMISSIONS_TIME", System.currentTimeMillis() - 1);
            if (NextRequestPermissionsTime <= System.currentTimeMillis()) {
                // Only the write permission is tested here; checkStoragePermission later tests
                // both write and read.
                if (SplashActivity.this
                        .checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED) {
                    // 检测存储权限未申请
                    Dialog dialog = new PermissionsDialog(SplashActivity.this, new PermissionsDialog.PermissionsInterfaces() {
                        // Confirm leads to the real permission check, while close skips it and
                        // fetches version info directly.
                        @Override
                        public void confirm() {
                            checkStoragePermission();
                        }

                        @Override
                        public void close() {
                            fetchVersionInfo();
                        }
                    });
                    // Back presses and outside taps can't dismiss the dialog, so the user has to
                    // pick confirm or close.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // The wait time below is written as soon as the dialog is shown, whichever
                    // button the user picks. 2*24*60*60*1000 is 172,800,000 ms, small enough for
                    // int arithmetic before it is added to the long current time.
                    dialog.show();
                    // 两天内不再弹出权限说明
                    SPUtils.getInstance(SplashActivity.this).putLong("NEXT_PERMISSIONS_TIME", System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000);
                } else {
                    fetchVersionInfo();
                }
            } else {
                fetchVersionInfo();
            }
        } else {
            fetchVersionInfo();
        }
    }

    /**
     * Whatever was granted or denied, and for any request code, the flow continues to
     * fetchVersionInfo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        fetchVersionInfo();
    }

    /**
     * requestPermissionsIfNeeded runs from the completion action. An error is logged and the flow
     * continues the same way.
     */
    private void loginAndContinue() {
          // 获取 ticket 完成后继续检查权限
          loginManager.waitForTicket(false)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(

                  new Action1<Void>() {
                    // waitForTicket runs on the io scheduler and is observed on the main thread,
                    // so the permission dialog is built on the UI thread; emitted values
                    // themselves are ignored.
                    @Override public void call(Void aVoid) {
                    }
                  },
                  new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                      Logger.e(throwable, "login");
                      requestPermissionsIfNeeded();
                    }
                  },
                  new Action0() {
                    @Override public void call() {
                      requestPermissionsIfNeeded();
                    }
                  });
        }

    /**
     * Reached from every exit of the version request; finishing removes this screen from the back
     * stack.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Releases the splash component held by ComponentManager; the activity's own injection is done
     * directly in onCreate.
     */
    @Override
    protected void injectDependencies() {
        ComponentManager.getInstance().clearSplashComponent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 is Activity.RESULT_CANCELED, so a declined privacy screen closes this screen;
        // any other code counts as acceptance.
        if (resultCode == 0) {
            finish();
        } else {
            // Clearing "first" makes later launches skip PrivacyActivity and take the else branch
            // in onCreate.
            getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
            // 初始化SDK
            PSMasterApplication.getInstance().initServices();
            MobSDK.submitPolicyGrantResult(true, null);
            // Here services are initialized before the ticket wait starts, whereas onCreate starts
            // the wait first and initializes afterwards.
            loginAndContinue();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentManager componentManager = ComponentManager.getInstance();
        // The splash component must inject before loginManager is used; it is obtained on top of
        // the application component.
        componentManager.obtainSplashComponent(
                componentManager.getApplicationComponent()
        ).inject(this);
        setContentView(R.layout.activity_splash);
        handleIntent();
        // 首次启动
        if ((privacyPrefs = getSharedPreferences("privacy", Context.MODE_PRIVATE)).getBoolean("first", true)) {
            // Request code 0; the answer comes back to onActivityResult, which continues the flow
            // on acceptance.
            startActivityForResult(new Intent(this, PrivacyActivity.class), 0);
        } else {
            // 非首次启动
            loginAndContinue();
            PSMasterApplication.getInstance().initServices();
            MobSDK.submitPolicyGrantResult(true, null);
        }
    }

    /**
     * Consumes Back and Home key events by returning true; other keys go to the base class.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Left empty so a Back that reaches this callback is also ignored.
     */
    @Override public void onBackPressed() {
    //do nothing
  }

    @Override protected void onResume() {
        super.onResume();
        if (jumpToMain) {
            goToMain();
        }
    }
}

/*
 * OkHttp callback that parses an account info response and, on success, reports its data id to the
 * tracker as a "user.dataid" event.
 */
package com.torbelor.psmaster.result;

import android.app.Activity;

import com.google.gson.Gson;
import com.torbelor.psmaster.result.bean.AccountInfoBean;
import com.telvovan.lib.tracker.Tracker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DataIdCallback implements Callback {


    /**
     * Must be set before the call completes, because onResponse posts its work to this activity's
     * UI thread.
     */
    public Activity activity;

    @Override
    public void onFailure(Call call, IOException exception) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here on the callback thread; only parsing and tracking move to the UI
        // thread.
        final String body = response.body().string();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                AccountInfoBean accountInfoBean = gson.fromJson(body, AccountInfoBean.class);
                // Tracks only when parsing yields a bean marked successful with a non-null result.
                if (accountInfoBean != null && accountInfoBean.isSuccess()
                        && accountInfoBean.getResult() != null) {
                    Map<String, String> o = new HashMap<>();
                    o.put("dataid", accountInfoBean.getResult().getDataId() + "");
                    Tracker.INSTANCE.trackEvent("user.dataid", o);
                }
            }
        });
    }
}

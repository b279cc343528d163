/*
 * Collects report text and posts it as JSON, together with the account id, device model, device
 * type and a uuid, to the report endpoint. Submit ignores blank input. report shows a loading
 * indicator and sends the request with OkHttp, and done returns to the UI thread to hide the
 * indicator and toast the outcome. The screen closes only on success.
 */
package com.torbelor.psmaster.pbbs;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.util.UUidUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 举报大神帮P中的内容，和评论举报一样发到举报服务
 */
public class ReportActivity extends BaseNoFragmentActivity {

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_pbbs_report, parent, true);
    }

    @Override
    protected void onContentReady() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so whitespace-only input counts as empty.
                String content = ((EditText) findViewById(R.id.content)).getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写举报内容");
                    return;
                }
                report(content);
            }
        });
    }

    private void report(String content) {
        Map<String, Object> params = new HashMap<>();
        // Requires a logged-in user, since loadUser's result is used directly.
        params.put("accountId", UserSp.getInstance(this).loadUser().getId());
        params.put("content", content);
        params.put("appName", "YOUR_APP_NAME");
        params.put("deviceModel", Build.MODEL);
        params.put("deviceType", "ANDROID");
        // Prefixing "" sends the uuid as a JSON string whatever type getUuid returns.
        params.put("uuid", "" + UUidUtils.getUuid(this));
        // Gson serializes the map into one flat JSON object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Request request = new Request.Builder()
                .url("http://api.report-service.example/app/common/addReport")
                .post(body).build();
        // Shown before the request is queued; done hides it on every outcome.
        showLoading(false);
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures take the same path as a rejected request.
                done(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any 2xx status counts as success without reading the body; close then releases
                // the response.
                done(response.isSuccessful());
                response.close();
            }
        });
    }

    private void done(final boolean ok) {
        // OkHttp calls back off the main thread, so the views are updated through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToast(ok ? "举报成功，我们会尽快处理" : "举报失败，请稍后再试");
                // On failure the screen and typed text stay, so the user can submit again.
                if (ok) {
                    finish();
                }
            }
        });
    }
}

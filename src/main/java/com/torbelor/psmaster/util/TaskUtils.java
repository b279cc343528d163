/*
 * Reports a finished daily task to a remote endpoint and, on a successful reply, shows the awarded
 * score in a dialog. finishTask posts accountId and missionId as JSON through OkHttp
 * asynchronously; the callback runs off the main thread, parses the body with Gson and hands the
 * dialog to the UI thread only if the activity is not finishing. Network failures, unparsable
 * bodies and unsuccessful results end without any UI. shouldFinishTask is the check callers make
 * before reporting.
 */
package com.torbelor.psmaster.util;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torbelor.psmaster.result.bean.FinishTaskBean;
import com.torbelor.psmaster.result.dialog.FinishTaskDialog;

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
 * 每日任务：完成后向任务服务器汇报，成功时弹出获得的积分
 */
public class TaskUtils {
    private static final String FINISH_TASK_URL = "https://www.photo-service.example/ptu/task/finishTask";
    /**
     * 收藏任务，由收藏成功处单独汇报
     */
    private static final String TASK_SHOUCANG = "SHOUCANG";

    /**
     * 有任务、有账号，且不是收藏任务时，做完表情即完成任务
     */
    public static boolean shouldFinishTask(String taskType, String accountId) {
        // A non-empty type other than SHOUCANG with a non-empty account gives true; SHOUCANG, or
        // null or "" for either argument, gives false.
        return !TextUtils.isEmpty(taskType) && !TASK_SHOUCANG.equals(taskType)
                && !TextUtils.isEmpty(accountId);
    }

    public static void executeTask(FragmentActivity activity, String taskId, String accountId) {
        finishTask(activity, taskId, accountId);
    }

    public static void finishTask(final FragmentActivity activity, String taskId, String accountId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("missionId", taskId);
        // The body is {"accountId":…, "missionId":…}, with taskId sent under the key missionId.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Request request = new Request.Builder().url(FINISH_TASK_URL).post(body).build();
        // A new client per call; enqueue returns at once and the callback fires later on an OkHttp
        // background thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final FinishTaskBean bean;
                try {
                    // string() reads and consumes the body; only a Gson parse error is caught
                    // here, so a read error leaves onResponse as an IOException.
                    bean = new Gson().fromJson(response.body().string(), FinishTaskBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (bean == null || !bean.isSuccess() || bean.getResult() == null) {
                    return;
                }
                // The dialog is built on the main thread, and the finishing check keeps it from
                // being shown on an activity that is closing, where showing a window can fail.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            new FinishTaskDialog(activity, bean.getResult().getAwardScore()).show();
                        }
                    }
                });
            }
        });
    }
}

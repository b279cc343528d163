/*
 * Shows the logged-in account's task list and the stored invitation text. shouldLoadData reads the
 * account id. With none it opens a login dialog and sends nothing; otherwise it posts the id to
 * the task-list endpoint. It hands the parsed list, or null on any failure, to showTasks, which
 * rebuilds the rows on the UI thread. Tapping a row's go button stores that task's type and
 * mission id before navigating. H5 tasks open a web page and report completion right away; other
 * tasks switch MainActivity to page 0.
 */
package com.torbelor.psmaster.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.result.bean.TaskInfoBean;
import com.torbelor.psmaster.result.bean.XResult;
import com.torbelor.psmaster.result.dialog.TaskLoginDialog;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.util.TaskUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 任务中心：账号的每日任务和邀请码。去完成时记下任务（TASK_TYPE / TASK_ID），
 * 做完表情或收藏后由 TaskUtils 汇报；H5 任务打开页面即完成。
 */
public class TaskFragment extends BaseFragment {
    private static final String TASK_LIST_URL = "https://www.photo-service.example/ptu/task/getTaskList";

    /**
     * Row container, emptied and refilled each time a task response arrives.
     */
    private LinearLayout taskList;
    private TextView tvYaoqing;

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_task, container, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        taskList = (LinearLayout) view.findViewById(R.id.ll_task);
        tvYaoqing = (TextView) view.findViewById(R.id.tv_yaoqing);
    }

    @Override
    protected boolean shouldLoadData() {
        // The invitation text is set before the login check, so it shows even when logged out.
        tvYaoqing.setText(SPUtils.getInstance(getContext()).getString("YAOQING_TXT"));
        String accountId = SPUtils.getInstance(getContext()).getString("ACCOUNT_ID");
        // A null or empty id both count as logged out; the method then returns false without
        // sending any request.
        if (TextUtils.isEmpty(accountId)) {
            new TaskLoginDialog(getActivity(), "").show();
            return false;
        }
        // Gson.toJson quotes and escapes the id, so an id a"b becomes {"accountId":"a\"b"} and the
        // body stays valid JSON.
        Request request = new Request.Builder().url(TASK_LIST_URL)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"accountId\":" + new Gson().toJson(accountId) + "}"))
                .build();
        // A new client is made per load. OkHttp runs these callbacks off the main thread, so
        // results reach the views only through showTasks.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error maps to null, the same as a bad response, so the user sees the
                // same failure toast.
                showTasks(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                XResult result;
                try {
                    // A malformed body becomes null instead of throwing out of the callback.
                    result = new Gson().fromJson(response.body().string(), XResult.class);
                } catch (JsonParseException e) {
                    result = null;
                }
                // Only a successful result is converted; anything else yields null, so server
                // errors and parse errors take one path.
                List<TaskInfoBean> tasks = result != null && result.isSuccess()
                        ? result.<TaskInfoBean>converList(new TypeToken<List<TaskInfoBean>>() {}.getType())
                        : null;
                showTasks(tasks);
            }
        });
        return true;
    }

    private void showTasks(final List<TaskInfoBean> tasks) {
        // The response can arrive after the fragment has left its activity; getActivity is null
        // then and the result is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // taskList is set only in onViewCreated, so null means there is no row container
                // to fill.
                if (taskList == null) {
                    return;
                }
                // Old rows go first, so a failed reload leaves an empty list rather than stale
                // tasks.
                taskList.removeAllViews();
                if (tasks == null) {
                    showToast("任务加载失败");
                    return;
                }
                for (TaskInfoBean task : tasks) {
                    addTask(task);
                }
            }
        });
    }

    private void addTask(final TaskInfoBean task) {
        // With attachToRoot false the row takes taskList's layout params but is attached only by
        // addView below. The score shows with a plus sign, e.g. 10 becomes +10.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_task, taskList, false);
        ((TextView) item.findViewById(R.id.tv_title)).setText(task.getTitle());
        ((TextView) item.findViewById(R.id.tv_remarks)).setText(task.getRemarks());
        ((TextView) item.findViewById(R.id.tv_score)).setText("+" + task.getScore());
        item.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTask(task);
            }
        });
        taskList.addView(item);
    }

    /**
     * Each tap overwrites the stored pair, so only the most recently chosen task is kept.
     */
    private void doTask(TaskInfoBean task) {
        SPUtils.getInstance(getContext()).putString("TASK_TYPE", task.getType());
        SPUtils.getInstance(getContext()).putString("TASK_ID", task.getMissionId());
        // For H5 tasks, executeTask runs right after startActivity, without waiting for the page.
        // Other jump types switch pages only when the host is MainActivity; otherwise the tap only
        // stores the task.
        if ("H5".equals(task.getJumpType())) {
            startActivity(new Intent(getContext(), RtbActivity.class).putExtra("url", task.getJumpUrl()));
            TaskUtils.executeTask(getActivity(), task.getMissionId(),
                    SPUtils.getInstance(getContext()).getString("ACCOUNT_ID"));
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectPage(0);
        }
    }
}

package com.torbelor.psmaster.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Draft: the task page lists the account's tasks from the server (needs TaskFragment in the build). */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    @Test
    public void taskPageShowsAccountTasks() throws Exception {
        server.ReplacementServer.start();
        Request init = new Request.Builder().url("https://www.photo-service.example/ptu/info/initAccount")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"uuid\":\"task-page\"}")).build();
        String accountId;
        try (Response r = new OkHttpClient().newCall(init).execute()) {
            accountId = new JsonParser().parse(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("accountId").getAsString();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SPUtils.getInstance(activity).putString("ACCOUNT_ID", accountId);
        TaskFragment fragment = new TaskFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        LinearLayout list = (LinearLayout) fragment.getView().findViewById(R.id.ll_task);
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getChildCount());
        assertEquals("做一个表情", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(1).findViewById(R.id.tv_go).performClick();
        assertEquals("SHOUCANG", SPUtils.getInstance(activity).getString("TASK_TYPE"));
        assertEquals("M2", SPUtils.getInstance(activity).getString("TASK_ID"));
    }
}

/*
 * Creates an account on the replacement server over plain OkHttp, checks that its task list offers
 * mission M1, then finishes M1 twice through TaskUtils on a Robolectric activity. The first finish
 * must show a FinishTaskDialog whose price view reads 10. After the shadow's dialog record is
 * reset, the second finish must show no dialog at all. Dialogs are found by polling the main
 * looper, because the result arrives asynchronously.
 */
package com.torbelor.psmaster.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.result.dialog.FinishTaskDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A daily task of a photo-service account: finishing it shows the points the server awards, and
 * the server awards them only once.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskUtilsTest {

    @Test
    public void finishedTaskShowsItsPointsOnce() throws Exception {
        server.ReplacementServer.start();
        String accountId = post("ptu/info/initAccount", "{\"uuid\":\"task-test\"}")
                .getAsJsonObject("result").get("accountId").getAsString();
        // The result field is a string rather than an object, so the mission is found by substring
        // matching instead of by parsing.
        JsonObject tasks = post("ptu/task/getTaskList", "{\"accountId\":\"" + accountId + "\"}");
        assertTrue(tasks.get("result").getAsString().contains("\"missionId\":\"M1\""));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskUtils.finishTask(activity, "M1", accountId);
        Dialog dialog = waitForDialog();
        assertTrue(dialog instanceof FinishTaskDialog);
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.dismiss();

        // Clears the last recorded dialog. Without this, waitForDialog would return the first
        // dialog at once and the null check could never pass.
        ShadowDialog.reset();
        TaskUtils.finishTask(activity, "M1", accountId);
        assertNull(waitForDialog());
    }

    private static Dialog waitForDialog() throws InterruptedException {
        // Polls at most 80 times with 25 ms sleeps, about two seconds in all, and idles the main
        // looper each round so that callbacks posted there run. It returns null if no dialog
        // appeared by then.
        for (int i = 0; i < 80 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("https://www.photo-service.example/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}

/*
 * Checks MainActivity's task page and "my" page against the replacement server. Both tests create
 * a fresh account through initAccount and store its id in SPUtils under ACCOUNT_ID before opening
 * a page. The first test shows that the task button hides when the server reports an older
 * version. It then opens page 3, waits for three task rows, and from the second row's go button
 * stores the task type and id before jumping back to page 0. The second test finishes one task on
 * the server first, so the "my" page at index 4 shows a score. It then walks the VIP dialogs to a
 * payment that answers unpaid, which leaves the VIP flag false.
 */
package com.torbelor.psmaster.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.torbelor.psmaster.AccountFlows;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job A18: MainActivity's task button opens the task page, which lists the account's tasks from the
 * server; the "my" page shows the account's score and offers VIP, which no payment here completes.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    /**
     * Posts a uuid to initAccount through AccountFlows and returns the new accountId from the
     * result object; the first test makes the same call with OkHttp directly.
     */
    private static String newAccount(String uuid) throws Exception {
        return AccountFlows.post("https://www.photo-service.example/ptu/info/initAccount", null, "{\"uuid\":\"" + uuid + "\"}")
                .getAsJsonObject("result").get("accountId").getAsString();
    }

    @Test
    public void taskPageShowsAccountTasks() throws Exception {
        server.ReplacementServer.start();
        // A fixed uuid posted as JSON, whose answer carries the accountId under result.
        Request init = new Request.Builder().url("https://www.photo-service.example/ptu/info/initAccount")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"uuid\":\"task-page\"}")).build();
        String accountId;
        try (Response r = new OkHttpClient().newCall(init).execute()) {
            accountId = new JsonParser().parse(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("accountId").getAsString();
        }
        // The server's missionCenter switch is on, but a server older than the app turns it off.
        MainActivity older = Robolectric.buildActivity(MainActivity.class, AccountFlows.launchToMain("0.9.0")).setup().get();
        // With a server version older than the app, the task button is hidden; the same launch
        // with 1.0.0 below shows it.
        assertEquals(View.GONE, older.findViewById(R.id.btnTask).getVisibility());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, AccountFlows.launchToMain("1.0.0")).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnTask).getVisibility());
        // The account id is stored before the click so the task page has an account to ask the
        // server about.
        SPUtils.getInstance(activity).putString("ACCOUNT_ID", accountId);
        activity.findViewById(R.id.btnTask).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The task button switches the main view pager to index 3.
        assertEquals(3, pager.getCurrentItem());
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.ll_task);
        // Polls up to 200 rounds of a 25 ms sleep plus a main-looper idle, about 5 seconds in all,
        // and stops as soon as the task list has any row.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server gives a new account three tasks, and the first title is a fixed string.
        assertEquals(3, list.getChildCount());
        assertEquals("做一个表情", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Tapping go on the second task stores its type and id, SHOUCANG and M2, and returns the
        // pager to the home page at index 0.
        list.getChildAt(1).findViewById(R.id.tv_go).performClick();
        assertEquals("SHOUCANG", SPUtils.getInstance(activity).getString("TASK_TYPE"));
        assertEquals("M2", SPUtils.getInstance(activity).getString("TASK_ID"));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void myPageShowsScoreAndVipStaysUnpaid() throws Exception {
        server.ReplacementServer.start();
        // A separate uuid gives this test its own account, so its score starts from zero.
        String accountId = newAccount("my-page");
        // A finished task (what TaskUtils reports) earns its score.
        AccountFlows.post("https://www.photo-service.example/ptu/task/finishTask", null,
                "{\"accountId\":\"" + accountId + "\",\"missionId\":\"M3\"}");
        MainActivity activity = AccountFlows.buildMain().setup().get();
        SPUtils.getInstance(activity).putString("ACCOUNT_ID", accountId);
        // VIP_TYPE starts false so the final check shows that the failed payment did not set it.
        SPUtils.getInstance(activity).putBoolean("VIP_TYPE", false);
        AccountFlows.click(activity.findViewById(R.id.btnWd));
        // The "my" button switches the pager to index 4.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        final TextView score = (TextView) activity.findViewById(R.id.tv_score);
        final RecyclerView stations = (RecyclerView) activity.findViewById(R.id.rv_station);
        // The stations list gets its adapter only after the account data arrives, so the score is
        // checked after this wait.
        AccountFlows.waitFor(() -> stations.getAdapter() != null);
        // The score of 20 comes from the task M3 finished above on a fresh account.
        assertEquals("20", score.getText().toString());
        assertEquals(2, stations.getAdapter().getItemCount());

        // VIP: the plan, then Alipay; the payment answers unpaid and the account stays ordinary.
        AccountFlows.click(activity.findViewById(R.id.tv_open_vip));
        // The first tap opens the plan dialog, and that dialog's own tv_open_vip opens the payment
        // dialog, which is then the latest one.
        AccountFlows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_vip));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Picks a payment method, then confirms, and the server answers that the payment was not
        // completed.
        AccountFlows.click(pay.findViewById(R.id.rl_alipay));
        AccountFlows.click(pay.findViewById(R.id.right_pay));
        // Umeng's start-up thread, left from the splash of another test, may toast too.
        AccountFlows.waitFor(() -> "支付未完成：用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the unpaid answer, the VIP label shows the ordinary-user text and the stored flag
        // stays false.
        assertEquals("普通用户", ((TextView) activity.findViewById(R.id.tv_vip)).getText().toString());
        assertFalse(SPUtils.getInstance(activity).getBoolean("VIP_TYPE", false));
    }
}

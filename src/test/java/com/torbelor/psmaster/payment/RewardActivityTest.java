package com.torbelor.psmaster.payment;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.RadioButton;

import com.bugua.fight.gif.GifUtil;
import com.google.gson.JsonObject;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.doutu.CombResultActivity;
import com.torbelor.psmaster.doutu.CombResultActivityIntentBuilder;
import com.torbelor.psmaster.doutu.StatisticService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job A10: the tip screen opened by the reward button of the meme result screen. The
 * picked amount is ordered on the replacement server, Alipay (the stand-in) answers unpaid, and
 * the screen says the tip failed and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    @Test
    public void tipIsOrderedAndShownAsNotPaid() throws Exception {
        server.ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AccountFlows.setAppTicket(app, AccountFlows.signIn("reward-screen-device"));
        File gif = new File(app.getCacheDir(), "tip.gif");
        GifUtil encoder = new GifUtil();
        encoder.start(20, 20, gif.getAbsolutePath());
        encoder.addFrame(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), 100);
        encoder.finish();
        CombResultActivity result = Robolectric.buildActivity(CombResultActivity.class,
                new CombResultActivityIntentBuilder(gif, -1L, 5001L, StatisticService.PreviewFrom.animateText, true)
                        .build(app)).setup().get();
        click(result.findViewById(R.id.reward_btn));
        final RewardActivity activity = Robolectric.buildActivity(RewardActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.reward1)).isChecked());

        click(activity.findViewById(R.id.reward5));
        assertTrue(((RadioButton) activity.findViewById(R.id.reward5)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.reward1)).isChecked());
        click(activity.findViewById(R.id.btnReward));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("打赏失败：支付错误(6001)", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Field orders = Class.forName("server.AppApi").getDeclaredField("ORDERS");
        orders.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<JsonObject> all = (List<JsonObject>) orders.get(null);
        JsonObject order = all.get(all.size() - 1);
        assertEquals("500", order.get("total_amount").getAsString());
        assertEquals("5001", order.get("content_id").getAsString());
    }
}

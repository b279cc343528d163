/*
 * Tests RewardAdManager under Robolectric. showVideo opens a dialog whose VideoView plays the
 * material's lineMate URL and shows a countdown while playing. On completion the dialog reveals
 * the close button, and closing it reports completion and then close to the listener.
 * loadMeterials is checked against ReplacementServer.
 */
package com.elnorio.adsdkother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnorio.adsdkother.bean.MeterialBean;
import com.elnorio.adsdkother.interfaces.MeterialInterfaces;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDialogTest {

    @Test
    public void playsTheVideoAndClosesAfterCompletion() {
        // A bare activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The material as the ad server sends it.
        MeterialBean material = new Gson().fromJson("{\"lineMate\":[\"https://ad.example/v/1.mp4\"],"
                + "\"vname\":\"Game\",\"vdesc\":\"Play now\",\"logoUrl\":\"\",\"openMode\":1,"
                + "\"jumpUrl\":\"ad.example/game\"}", MeterialBean.class);
        final List<String> events = new ArrayList<>();

        new RewardAdManager(activity).showVideo(material, new RewardAdManager.RewardAdManagerListener() {
            @Override public void onVideoComplete(String source) { events.add("complete " + source); }
            @Override public void onAdClose() { events.add("close"); }
        });

        // This is the dialog that showVideo just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        VideoView videoView = dialog.findViewById(R.id.videoview);
        assertEquals("https://ad.example/v/1.mp4", shadowOf(videoView).getVideoURIString());
        View close = dialog.findViewById(R.id.img_close);
        // The close button stays hidden until the video completes.
        assertEquals(View.GONE, close.getVisibility());

        // a 15 s clip, 4.2 s in: the countdown shows the whole seconds left
        shadowOf(videoView).setDuration(15000);
        // The shadow VideoView never prepares by itself, so the test calls the registered prepared
        // listener directly.
        shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        videoView.seekTo(4200);
        // Idling 500 ms lets the dialog's scheduled countdown updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView countDown = dialog.findViewById(R.id.tv_count_down);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        // 15000 − 4200 = 10800 ms are left, which is 10 whole seconds.
        assertEquals("10", countDown.getText().toString());

        // Completion is also delivered by hand, through the registered listener.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, close.getVisibility());

        // Closing reports the completion first, with source zhike, then the close, and dismisses
        // the dialog.
        close.performClick();
        assertEquals(2, events.size());
        assertEquals("complete zhike", events.get(0));
        assertEquals("close", events.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void materialRequestIsAnsweredByTheAdServer() throws Exception {
        ReplacementServer.start();
        final List<Object> answers = new ArrayList<>();

        new RewardAdManager(RuntimeEnvironment.getApplication()).loadMeterials(new MeterialInterfaces() {
            @Override public void onSuccess(List<MeterialBean> list) { answers.add(list); }
            @Override public void onError(String e) { answers.add(e); }
        });
        // The answer comes from a network call, so the test alternates idling the main looper and
        // sleeping. It stops after at most 200 × 50 ms = 10 s, or as soon as a callback has added
        // something.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // the stand-in ad server has no material: an accepted, empty list
        assertEquals(Collections.singletonList(Collections.emptyList()), answers);
    }
}

package com.elnorio.adsdkother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.VideoView;

import com.elnorio.adsdkother.bean.MeterialBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoDialogTest {

    @Test
    public void playsTheVideoAndClosesAfterCompletion() {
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

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        VideoView videoView = dialog.findViewById(R.id.videoview);
        assertEquals("https://ad.example/v/1.mp4", shadowOf(videoView).getVideoURIString());
        View close = dialog.findViewById(R.id.img_close);
        assertEquals(View.GONE, close.getVisibility());

        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertEquals(2, events.size());
        assertEquals("complete zhike", events.get(0));
        assertEquals("close", events.get(1));
        assertFalse(dialog.isShowing());
    }
}

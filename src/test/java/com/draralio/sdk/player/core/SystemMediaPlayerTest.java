/*
 * Drives SystemMediaPlayer on Robolectric's shadow media player, records the callbacks it forwards
 * to an IPlayerController as strings, and checks their order. A known 1 s clip reports prepared
 * and then complete, and a prepare with no active network reports one error.
 */
package com.draralio.sdk.player.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.draralio.sdk.player.controller.IPlayerController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SystemMediaPlayerTest {

    /**
     * Records prepared, info, seek, complete and error callbacks in arrival order. Buffer progress
     * and size changes are dropped, so the checks see only state changes.
     */
    private static class Recorder implements IPlayerController {
        final List<String> events = new ArrayList<>();

        @Override public void onPrepared() { events.add("prepared"); }
        @Override public void onBufferProgress(int percent) { }
        @Override public void onInfo(int what, int extra) { events.add("info " + what); }
        @Override public void onVideoSizeChanged(int width, int height) { }
        @Override public void onSeekComplete() { events.add("seek"); }
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onError(int what, int extra) { events.add("error " + what + "/" + extra); }
    }

    @Test
    public void reportsPreparedThenCompleteForAClip() {
        String clip = "/sdcard/clip.mp4";
        // Robolectric's media player knows the clip as a 1 s file that prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SystemMediaPlayer player = new SystemMediaPlayer();
        Recorder recorder = new Recorder();
        player.setPlayerCallback(recorder);

        player.setDataSource(clip);
        player.prepare();
        // Callbacks are posted to the main looper, so nothing is recorded until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("prepared"), recorder.events);

        player.start();
        // 1500 ms of looper time passes the clip's 1000 ms length, so the completion callback
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList("prepared", "complete"), recorder.events);
    }

    @Test
    public void reportsOfflineErrorWithoutNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device appears offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        SystemMediaPlayer player = new SystemMediaPlayer();
        Recorder recorder = new Recorder();
        player.setPlayerCallback(recorder);

        // prepare is called without a data source.
        player.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        // The only event is a single error with what and extra both 201; no prepared event is
        // recorded.
        assertEquals(Arrays.asList("error 201/201"), recorder.events);
    }
}

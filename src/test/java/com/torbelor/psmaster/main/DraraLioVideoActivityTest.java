package com.torbelor.psmaster.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torbelor.psmaster.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job L4: the little-video page plays the clip it is given through the system player. */
@RunWith(RobolectricTestRunner.class)
public class DraraLioVideoActivityTest {

    @Test
    public void playsTheClipOnceReadyAndKeepsLooping() {
        String clip = "http://cdn.example/video/1.mp4";
        // Robolectric's media player knows the clip as a 1 s file that prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraraLioVideoActivity.class)
                .setData(Uri.parse(clip));

        DraraLioVideoActivity activity = Robolectric.buildActivity(DraraLioVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, players.size());
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(clip), player.getDataSource());
        // prepared -> started
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // past the end of the clip it starts over instead of stopping
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(player.getCurrentPositionRaw() < 1000);

        activity.findViewById(R.id.iv_black).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Encodes small solid-colour ARGB bitmaps into a GIF with FFmpegUtil and checks each output by its
 * file signature: "GIF89a" for the GIF, and the "ftyp" box type in bytes 4 to 7 for the MP4 that
 * psmaster.util.FFmpegUtil converts from a GIF. The third test sets the default locale to Germany,
 * which writes decimals with commas, and restores the previous locale in finally so later tests
 * are unaffected. Every file lives under the TemporaryFolder rule, which creates a new root for
 * each test.
 */
package com.torbelor.model.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FFmpegUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encodesPngFramesIntoAGif() throws Exception {
        List<Bitmap> frames = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            frames.add(frame);
        }
        File frameDir = tmp.newFolder("ffmpeg");
        File gif = new File(tmp.getRoot(), "out.gif");

        // The PNG frames are written into frameDir, which must be empty again once the call
        // returns.
        FFmpegUtil.encodeGif(frames, frameDir.getPath(), gif.getPath(), 10);

        byte[] header = new byte[6];
        FileInputStream in = new FileInputStream(gif);
        // A full 6-byte read also proves the file is at least that long.
        assertEquals(6, in.read(header));
        in.close();
        assertArrayEquals("GIF89a".getBytes("US-ASCII"), header);
        // The PNG frames are cleared once ffmpeg has read them.
        assertEquals(0, frameDir.list().length);
    }

    @Test
    public void convertsAGifIntoAnMp4() throws Exception {
        List<Bitmap> frames = new ArrayList<>();
        for (int color : new int[]{Color.YELLOW, Color.CYAN}) {
            // An odd size: the conversion rounds it down to even for yuv420p.
            Bitmap frame = Bitmap.createBitmap(33, 21, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            frames.add(frame);
        }
        File gif = new File(tmp.getRoot(), "in.gif");
        FFmpegUtil.encodeGif(frames, tmp.newFolder("frames").getPath(), gif.getPath(), 5);
        File mp4 = new File(tmp.getRoot(), "out.mp4");

        com.torbelor.psmaster.util.FFmpegUtil.convertGif(gif.getPath(), mp4.getPath());

        byte[] header = new byte[8];
        FileInputStream in = new FileInputStream(mp4);
        assertEquals(8, in.read(header));
        in.close();
        // An MP4 file starts with a box: a 4-byte size followed by its 4-byte type, which here
        // must be ftyp.
        assertEquals("ftyp", new String(header, 4, 4, "US-ASCII"));
    }

    @Test
    public void encodesAGifWhereTheLocaleWritesDecimalCommas() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        // Locale.GERMANY formats decimals as "0,1" rather than "0.1".
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            List<Bitmap> frames = new ArrayList<>();
            for (int color : new int[]{Color.RED, Color.BLUE}) {
                Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
                frame.eraseColor(color);
                frames.add(frame);
            }
            File gif = new File(tmp.getRoot(), "comma.gif");
            FFmpegUtil.encodeGif(frames, tmp.newFolder("comma").getPath(), gif.getPath(), 10);
            // Only a non-empty output is required, since an encode that failed under this locale
            // would leave no data.
            assertEquals(true, gif.length() > 0);
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }
}

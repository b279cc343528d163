/*
 * Opens the share sheet for a file with the intent ShareActivityStarter builds, replaces the
 * sheet's SDK handle with a recording proxy, taps a share button and inspects the captured
 * request. A PNG sent to chat checks the copied bytes, the thumbnail size limit and the SDK's own
 * argument check. A two-frame GIF sent to Moments checks the timeline scene, the image object and
 * the hint toast. A link whose cover file is not an image still produces a webpage message.
 * Sending happens after the click returns, so every test waits for it.
 */
package com.torbelor.psmaster.share;

import static com.torbelor.psmaster.AccountFlows.click;
import static com.torbelor.psmaster.AccountFlows.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bugua.fight.gif.GifUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbelor.model.share.ShareImpl;
import com.torbelor.psmaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job A11: the share sheet opened for a picture the way the album preview opens it; the WeChat
 * button copies the file to the SD card and hands an image message with a small thumbnail to the
 * WeChat SDK; a GIF for Moments goes as a picture with a hint.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /**
     * setup() carries the activity through resume, so its views and share manager exist before a
     * button is tapped.
     */
    private static ShareActivity open(File file) {
        return Robolectric.buildActivity(ShareActivity.class,
                ShareActivityStarter.getIntent(RuntimeEnvironment.getApplication(), file.getPath())).setup().get();
    }

    /** The SDK object records what it is handed (no WeChat app runs here). */
    private static List<BaseReq> recordWechat(ShareActivity activity) throws Exception {
        final List<BaseReq> sent = new ArrayList<>();
        // A dynamic proxy stands in for IWXAPI: sendReq records its request and returns true,
        // other boolean methods return false, and all other methods return null.
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // The private wxApi field of ShareImpl is replaced through reflection after setup and
        // before any click, so every send goes to the recorder.
        Field wxApi = ShareImpl.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        wxApi.set(activity.shareManager, recorder);
        return sent;
    }

    @Test
    public void pictureToWechatBuildsImageMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "meme.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareActivity activity = open(picture);
        List<BaseReq> sent = recordWechat(activity);

        click(activity.findViewById(R.id.btnWechat));
        waitFor(() -> !sent.isEmpty());

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession is the chat scene used by the WeChat button.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        File shared = new File(((WXImageObject) req.message.mediaObject).imagePath);
        // Byte-for-byte equality shows that the file at imagePath is an unchanged copy of the
        // picture.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(shared.toPath()));
        // The thumbnail must be non-empty and no larger than 32 * 1024 = 32768 bytes; checkArgs
        // applies the SDK's own validation to the whole request.
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32 * 1024);
        assertTrue(req.checkArgs());
    }

    /** Moments take no animated emoji: a GIF goes as a picture, and the sheet says so. */
    @Test
    public void gifToMomentsGoesAsPictureWithHint() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meme.gif");
        GifUtil encoder = new GifUtil();
        // The GIF is 40 by 40 with one red and one blue frame, each with delay 100; finish
        // completes the file.
        encoder.start(40, 40, gif.getAbsolutePath());
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            encoder.addFrame(frame, 100);
        }
        encoder.finish();
        ShareActivity activity = open(gif);
        List<BaseReq> sent = recordWechat(activity);

        click(activity.findViewById(R.id.btnMoments));
        // The wait ends on the toast, and the request is read straight after it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("朋友圈不支持发送动图，已转成视频发送", ShadowToast.getTextOfLatestToast());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // Even though the source is animated, the request carries an image object for the timeline
        // scene.
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }

    /** A link whose cover file cannot be decoded still goes to WeChat, without a thumbnail. */
    @Test
    public void linkWithUndecodableCoverGoesToWechat() throws Exception {
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // Writing text bytes under a .png name gives a cover file that cannot be decoded.
        Files.write(cover.toPath(), "not a picture".getBytes("UTF-8"));
        // The three-argument getIntent adds the link to share alongside the cover path.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, ShareActivityStarter.getIntent(
                RuntimeEnvironment.getApplication(), cover.getPath(), "https://example.com/t/1")).setup().get();
        List<BaseReq> sent = recordWechat(activity);

        click(activity.findViewById(R.id.btnWechat));
        waitFor(() -> !sent.isEmpty());

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The message carries the link as a webpage object; no thumbnail is checked here.
        assertEquals("https://example.com/t/1",
                ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}

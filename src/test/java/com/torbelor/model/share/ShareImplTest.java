package com.torbelor.model.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileType;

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
import org.robolectric.annotation.GraphicsMode;

/**
 * Sharing a picture to a WeChat chat, as ShareActivity does it: the file is described, copied to
 * the SD card, and an image message with a small thumbnail is handed to the WeChat SDK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImplTest {

    @Test
    public void pictureToWechatBuildsImageMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "meme.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        FileManager fileManager = new FileManager(activity.getApplication());
        ShareImpl share = new ShareImpl(fileManager, activity);
        // The SDK object records what it is handed (no WeChat app runs here).
        final List<BaseReq> sent = new ArrayList<>();
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        Field wxApi = ShareImpl.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        wxApi.set(share, recorder);

        BuguaFile file = BuguaFile.newBuilder().setFile(picture).setFileDesc(fileManager.describeFile(picture)).build();
        assertEquals(FileType.PNG, file.getFileDesc().getFileType());
        share.shareBuguaFile(file, ShareDest.WECHAT);

        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXImageObject image = (WXImageObject) req.message.mediaObject;
        File shared = new File(image.imagePath);
        assertTrue(shared.exists());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(shared.toPath()));
        assertNotNull(req.message.thumbData);
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32 * 1024);
        assertTrue(req.checkArgs());
    }
}

/*
 * Runs the meme maker screens in Robolectric against the replacement server. Each test builds an
 * activity, mostly from the intent the app itself would send, and drives it by clicks. The helpers
 * share one rhythm: settle runs the main looper, waitUntil repeats that with real sleeps so
 * background work can land, and waitForStarted captures the activity launched for a result, whose
 * "result" extra is the made file. Outputs are checked by decoding them, through GifUtil for gifs
 * and BitmapFactory for pngs, along with their place in the private comb folder and a single row
 * among the stored emotions. JavaMemoryChunk replaces Fresco's native buffers in the tests that
 * opt into it.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bugua.fight.gif.GifUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbelor.model.share.IShare;
import com.torbelor.model.share.ShareDest;
import com.torbelor.model.share.ShareImpl;
import com.facebook.imagepipeline.memory.NativeMemoryChunk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.webfile.WebFileService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import server.ReplacementServer;

/**
 * The meme maker jobs M1-M4 and M7-M9 against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PSMasterApplication.class)
public class MemeMakerTest {
    /**
     * Base URL for the test's own JSON reads through get, used to fetch template data and use
     * counts.
     */
    private static final String API = "http://www.app-host.example/";

    /**
     * Fresco's native memory (its .so is not loadable here) kept in a Java array instead.
     */
    @Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
    public static class JavaMemoryChunk {
        /**
         * Starts empty so that a chunk has a valid array before the constructor shadow sizes it.
         * The bulk read and write methods clamp to its length.
         */
        private byte[] data = new byte[0];
        private boolean closed;

        /**
         * Replaces the class's static initializer, so loading NativeMemoryChunk runs none of its
         * own static setup.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * Replaces the real constructor: the requested size becomes a Java array of that many
         * bytes.
         */
        @Implementation
        protected void __constructor__(int size) {
            data = new byte[size];
        }

        @Implementation
        protected void close() {
            // Only flags the chunk; the array is kept and isClosed reports the flag.
            closed = true;
        }

        @Implementation
        protected boolean isClosed() {
            return closed;
        }

        @Implementation
        protected int getSize() {
            return data.length;
        }

        @Implementation
        protected int write(int offset, byte[] bytes, int bytesOffset, int count) {
            // Copies at most what fits after offset and returns the count copied. With 10 bytes,
            // offset 8 and count 5, it copies min(5, 2) = 2 bytes. An offset past the end gives
            // negative room, which max turns into 0, so nothing is copied.
            int n = Math.max(0, Math.min(count, data.length - offset));
            System.arraycopy(bytes, bytesOffset, data, offset, n);
            return n;
        }

        @Implementation
        protected int read(int offset, byte[] bytes, int bytesOffset, int count) {
            // Same clamping as write, with the copy running from the chunk into the caller's
            // array.
            int n = Math.max(0, Math.min(count, data.length - offset));
            System.arraycopy(data, offset, bytes, bytesOffset, n);
            return n;
        }

        @Implementation
        protected byte read(int offset) {
            // Single-byte read without clamping: an offset outside the array throws
            // ArrayIndexOutOfBoundsException.
            return data[offset];
        }

        @Implementation
        protected void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
            // The other chunk is shadowed too, so its Java array is reached through Shadow.extract
            // and written directly, with count used as given.
            JavaMemoryChunk target = Shadow.extract(other);
            System.arraycopy(data, offset, target.data, otherOffset, count);
        }

        @Implementation
        protected long getNativePtr() {
            // There is no native address, so the object's identity hash is returned as a
            // per-object number.
            return System.identityHashCode(this);
        }

        /**
         * Empty, so finalization releases nothing.
         */
        @Implementation
        protected void finalize() {
        }
    }

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /**
     * Advances the main looper's clock by 50 ms and runs whatever falls due, including delayed
     * posts within that window.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls the condition for up to 30 seconds of wall time. Between checks it settles the main
     * looper and sleeps 20 ms, so that work on other threads can progress. Passing the deadline
     * fails the test with "timed out".
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            settle();
            Thread.sleep(20);
        }
    }

    private static ShadowActivity.IntentForResult waitForStarted(final Activity activity) throws Exception {
        // The one-element array lets the anonymous Callable keep the launch it found. Reading the
        // next started activity takes it off the shadow's record, so the first non-null read has
        // to be kept.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivityForResult();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /**
     * Returns the first child fragment of the given type, or fails with the type's simple name.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static JsonObject get(String path) throws Exception {
        // Makes a synchronous call to API plus path. Try-with-resources closes the response after
        // its body is parsed as a JSON object.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(API + path).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Runs only onCreate of WebFileService. The tests that load server templates call this first.
     */
    private static void startDownloads() {
        Robolectric.buildService(WebFileService.class).create();
    }

    /** Taps the preview, types in InputContentActivity and hands its result back. */
    private static void enterText(FragmentActivity activity, String text) throws Exception {
        // Tapping the preview starts InputContentActivity for a result. The test builds that
        // activity from the request and returns its code and intent to the maker.
        activity.findViewById(R.id.preview_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputContentActivity.class.getName(), request.intent.getComponent().getClassName());
        InputContentActivity input = Robolectric.buildActivity(InputContentActivity.class, request.intent).setup().get();
        settle();
        View ok = input.findViewById(R.id.ok);
        assertFalse("empty text can't be confirmed", ok.isEnabled());
        ((EditText) input.findViewById(R.id.edit)).setText(text);
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(input.isFinishing());
        // Routing the result through the maker's shadow delivers it to the maker's
        // onActivityResult.
        shadowOf(activity).receiveResult(request.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        settle();
    }

    /** Picks an effect on the first page of the effect panel (six slots, ordered as AnimateTextEnum). */
    private static void chooseEffect(FragmentActivity activity, AnimateTextEnum effect) {
        // Effect cells sit in rows of three on the pager's first page, so an enum ordinal picks
        // its cell at row slot / 3 and column slot % 3. For example, ordinal 4 is row 1, column 1.
        Fragment animateText = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ViewPager pager = (ViewPager) child(animateText, TextTab.class).getView().findViewById(R.id.view_pager);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        int slot = effect.ordinal();
        ((ViewGroup) page.getChildAt(slot / 3)).getChildAt(slot % 3).performClick();
        settle();
    }

    private static File makeWhenReady(Activity activity) throws Exception {
        // The make view is polled until enabled, then tapped. The activity it launches must be
        // CombResultActivity, and that activity's "result" extra is returned as the made file.
        final View make = activity.findViewById(R.id.animate_text_view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return make.isEnabled();
            }
        });
        make.performClick();
        ShadowActivity.IntentForResult result = waitForStarted(activity);
        assertEquals(CombResultActivity.class.getName(), result.intent.getComponent().getClassName());
        return (File) result.intent.getSerializableExtra("result");
    }

    /** The made file is one row among the stored emotions. */
    private static void assertStoredOnce(File made) {
        // Counts the rows in the first keyboard folder whose local Uri equals the file's Uri. A
        // duplicate save would count 2 and a missed one 0.
        int rows = 0;
        for (Emotion emotion : EmotionLocalDataSource.getInstance(RuntimeEnvironment.getApplication())
                .getKeyboardFolders().get(0).getEmotions()) {
            rows += Uri.fromFile(made).equals(emotion.getLocalUri()) ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    private static GifUtil decode(File gif) {
        GifUtil decoder = new GifUtil();
        // GifUtil.decode returns false for a file it cannot parse, and the assertion message then
        // names the path.
        assertTrue(gif + " is a gif", decoder.decode(gif.getAbsolutePath()));
        return decoder;
    }

    @Test
    public void typedTextWithAnEffectGivesAMultiFrameGifInCombAndTheResultScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The maker opens on AnimateTextEnum.EMPTY's id, and its make view stays disabled until
        // text is typed.
        AnimateTextActivity activity = Robolectric.buildActivity(AnimateTextActivity.class,
                new AnimateTextActivityIntentBuilder(AnimateTextEnum.EMPTY.getId()).build(app)).setup().get();
        settle();
        assertFalse("nothing to make before text is typed", activity.findViewById(R.id.animate_text_view).isEnabled());

        enterText(activity, "斗图来了");
        chooseEffect(activity, AnimateTextEnum.JUMP);
        File gif = makeWhenReady(activity);
        assertStoredOnce(gif);

        // The gif must land in the app-private comb directory, have more than one frame, and have
        // a first frame 300 pixels wide.
        assertEquals(app.getDir("comb", Context.MODE_PRIVATE), gif.getParentFile());
        GifUtil decoder = decode(gif);
        assertTrue(decoder.getFrameCount() > 1);
        assertEquals(300, decoder.getFrame(0).getWidth());
    }

    @Test
    public void theSameTextOnAServerGifTemplateGivesAGif() throws Exception {
        startDownloads();
        Application app = RuntimeEnvironment.getApplication();
        AnimateTextActivity activity = Robolectric.buildActivity(AnimateTextActivity.class,
                new AnimateTextActivityIntentBuilder(AnimateTextEnum.EMPTY.getId()).build(app)).setup().get();
        settle();
        enterText(activity, "斗图来了");

        // The gif button switches the panel to GifTabFragment. Its pager fills only after the
        // server's templates arrive, hence the wait for a child view.
        activity.findViewById(R.id.gif).performClick();
        settle();
        Fragment animateText = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        final ViewPager pager = (ViewPager) child(animateText, GifTabFragment.class).getView().findViewById(R.id.view_pager);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > 0;
            }
        });
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        ((ViewGroup) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        settle();
        File gif = makeWhenReady(activity);

        assertEquals(app.getDir("comb", Context.MODE_PRIVATE), gif.getParentFile());
        // above the caption the frame is the template's own picture
        File template = new File(app.getCacheDir(), "template.gif");
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(get("psticker/3002").get("image").getAsString()).build()).execute();
             FileOutputStream out = new FileOutputStream(template)) {
            out.write(response.body().bytes());
        }
        Bitmap made = decode(gif).getFrame(0);
        Bitmap original = decode(template).getFrame(0);
        assertEquals(original.getWidth(), made.getWidth());
        assertSameColour(original.getPixel(100, 60), made.getPixel(100, 60));
        assertSameColour(original.getPixel(1, 1), made.getPixel(1, 1));
    }

    /** Equal up to the rounding of the gif's 256-colour palette. */
    private static void assertSameColour(int expected, int actual) {
        // Each of the four ARGB bytes, taken by shifting 0, 8, 16 and 24 bits and masking with
        // 0xff, may differ by at most 40. For 0xFF336699 against 0xFF3A6090 the differences are 9,
        // 6, 7 and 0, so the check passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                    Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 40);
        }
    }

    @Test
    public void thePickerVariantReturnsTheAnimateFile() throws Exception {
        // Built without an intent. This variant hands its file back to its caller, so the test
        // waits for it to finish and reads the "animateFile" extra from its result.
        EmotionPickAnimateTextActivity activity = Robolectric.buildActivity(EmotionPickAnimateTextActivity.class).setup().get();
        settle();
        enterText(activity, "收到");
        chooseEffect(activity, AnimateTextEnum.INPUT);
        final View make = activity.findViewById(R.id.animate_text_view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return make.isEnabled();
            }
        });
        make.performClick();
        final Activity picker = activity;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picker.isFinishing();
            }
        });

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File gif = (File) shadowOf(activity).getResultIntent().getSerializableExtra("animateFile");
        assertTrue(decode(gif).getFrameCount() > 1);
    }

    @Test
    public void aTextCardGivesItsGifCopiedToTheOutputFolder() throws Exception {
        // External storage is reported as mounted so the maker can write its copy outside the
        // private folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TextEmotionActivity activity = Robolectric.buildActivity(TextEmotionActivity.class).setup().get();
        final TextView next = (TextView) activity.findViewById(R.id.txt_title);
        final RecyclerView hotLines = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The hot lines come from the server, and the wait ends once the list shows a row.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hotLines.getChildCount() > 0;
            }
        });
        assertFalse("an empty card can't be made", next.isEnabled());

        // Tapping the first hot line fills the card, which enables the title bar's next button.
        hotLines.getChildAt(0).performClick();
        settle();
        assertTrue(next.isEnabled());
        next.performClick();

        ShadowActivity.IntentForResult result = waitForStarted(activity);
        assertEquals(CombResultActivity.class.getName(), result.intent.getComponent().getClassName());
        File gif = (File) result.intent.getSerializableExtra("result");
        assertEquals(activity.getDir("comb", Context.MODE_PRIVATE), gif.getParentFile());
        GifUtil decoder = decode(gif);
        // A text card is a single-frame gif 360 pixels wide. Its copy must sit in external
        // storage, in a folder named from the app name plus a fixed suffix, with the same file
        // name and byte length.
        assertEquals(1, decoder.getFrameCount());
        assertEquals(360, decoder.getFrame(0).getWidth());
        File copy = new File(new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name) + "_制作表情"), gif.getName());
        assertEquals(gif.length(), copy.length());
    }

    @Test
    public void theResultScreenPostsTheUseCountAndSharesTheGif() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A two-frame 40 by 40 gif, red then blue at a delay of 100 per frame, is written straight
        // into the comb folder so the result screen opens on a known file.
        File gif = new File(app.getDir("comb", Context.MODE_PRIVATE), "result.gif");
        GifUtil encoder = new GifUtil();
        encoder.start(40, 40, gif.getAbsolutePath());
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            encoder.addFrame(frame, 100);
        }
        encoder.finish();
        // The use count is read before the screen opens. Opening the screen must post one more
        // use, which the wait below checks against the server.
        final int uses = get("psticker/3002").get("num").getAsInt();

        CombResultActivity activity = Robolectric.buildActivity(CombResultActivity.class,
                new CombResultActivityIntentBuilder(gif, -1L, 3002L, StatisticService.PreviewFrom.animateText, true)
                        .build(app)).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return get("psticker/3002").get("num").getAsInt() == uses + 1;
            }
        });

        // The WeChat SDK object records what it is handed (no WeChat app runs here).
        final List<BaseReq> sent = new ArrayList<>();
        // A dynamic proxy over IWXAPI: sendReq is recorded and reports true, any other boolean
        // method returns false, and every other method returns null.
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        CombResultFragment result = (CombResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The private wxApi field of ShareImpl is replaced by reflection. This requires the
        // fragment's shareService to be a ShareImpl.
        Field wxApi = ShareImpl.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        wxApi.set(result.shareService, recorder);

        activity.findViewById(R.id.wechat_ibtn).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sent.isEmpty();
            }
        });
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The session-scene emoji message must point at a file other than the made gif, one that
        // still decodes to its two frames.
        File shared = new File(((WXEmojiObject) req.message.mediaObject).emojiPath);
        assertFalse(shared.equals(gif));
        assertEquals(2, decode(shared).getFrameCount());
        // the share's loading dialog closes before the next tap, as a user waits for it
        String dialogTag = "loadingDialog" + Integer.toHexString(result.hashCode());
        // The tag joins "loadingDialog" with the fragment's hash code in hex. The wait ends when
        // no fragment with that tag remains.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(dialogTag) == null);

        // QZone hands its file to ShareImpl as a QZONE share
        final List<ShareDest> dests = new ArrayList<>();
        final IShare shareImpl = result.shareService;
        // The real service is wrapped, so that each call's second argument is recorded as a
        // ShareDest before the call is passed on with its arguments unchanged.
        result.shareService = (IShare) Proxy.newProxyInstance(IShare.class.getClassLoader(), new Class[]{IShare.class},
                (proxy, method, args) -> {
                    dests.add((ShareDest) args[1]);
                    return method.invoke(shareImpl, args);
                });
        activity.findViewById(R.id.qzone_ibtn).performClick();
        waitUntil(() -> !dests.isEmpty());
        assertEquals(ShareDest.QZONE, dests.get(0));

        // "home" tells the maker screen it may close too
        activity.findViewById(R.id.cancel_tv).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static File captionAndMake(FragmentActivity activity, String caption) throws Exception {
        // The caption screens show a loading view until their picture is ready, so the caption is
        // entered only after that view is gone. The keyboard's done action then triggers the make
        // step, whose result must be a png in the comb folder.
        final View loading = activity.findViewById(R.id.loading);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        settle();
        EditText input = (EditText) activity.findViewById(R.id.et_text);
        input.setText(caption);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowActivity.IntentForResult result = waitForStarted(activity);
        assertEquals(CombResultActivity.class.getName(), result.intent.getComponent().getClassName());
        File png = (File) result.intent.getSerializableExtra("result");
        assertEquals(activity.getDir("comb", Context.MODE_PRIVATE), png.getParentFile());
        assertTrue(png.getName().endsWith(".png"));
        return png;
    }

    /**
     * The Fresco memory package is instrumented so the JavaMemoryChunk shadow applies to it in
     * this test.
     */
    @Test
    @Config(shadows = JavaMemoryChunk.class, instrumentedPackages = "com.facebook.imagepipeline.memory")
    public void aStaticTemplateWithACaptionGivesAPng() throws Exception {
        startDownloads();
        // The server's template JSON is mapped straight into MakeModuleRjo.Template, which builds
        // the intent.
        MakeModuleRjo.Template template = new Gson().fromJson(get("psticker/3001"), MakeModuleRjo.Template.class);
        CombCustomActivity activity = Robolectric.buildActivity(CombCustomActivity.class,
                CombCustomActivity.createIntent(RuntimeEnvironment.getApplication(), new CombTemplateDto(template)))
                .setup().get();

        File png = captionAndMake(activity, "就这？");
        assertStoredOnce(png);

        Bitmap bitmap = BitmapFactory.decodeFile(png.getAbsolutePath());
        assertEquals(300, bitmap.getWidth());
        // The expected name is the md5 of the string "3001就这？0" plus ".png". String concatenation
        // turns the number, caption and digit into one text before it is hashed.
        assertEquals(StringUtils.md5(3001 + "就这？" + 0) + ".png", png.getName());
    }

    @Test
    public void aGifTemplateWithACaptionGivesAGif() throws Exception {
        startDownloads();
        MakeModuleRjo.Template template = new Gson().fromJson(get("psticker/3002"), MakeModuleRjo.Template.class);
        CombCustomActivity activity = Robolectric.buildActivity(CombCustomActivity.class,
                CombCustomActivity.createIntent(RuntimeEnvironment.getApplication(), new CombTemplateDto(template)))
                .setup().get();
        // No caption is typed for this template, and the next button is polled until it becomes
        // enabled.
        final View next = activity.findViewById(R.id.btn_next);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return next.isEnabled();
            }
        });
        next.performClick();

        ShadowActivity.IntentForResult result = waitForStarted(activity);
        File gif = (File) result.intent.getSerializableExtra("result");
        // The expected name hashes "3002我太难了1" and is the only check here on the caption, which
        // this test never types.
        assertEquals(StringUtils.md5(3002 + "我太难了" + 1) + ".gif", gif.getName());
        assertEquals(300, decode(gif).getFrame(0).getWidth());
    }

    @Test
    @Config(shadows = JavaMemoryChunk.class, instrumentedPackages = "com.facebook.imagepipeline.memory")
    public void aLocalPhotoWithACaptionGivesAPng() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        // A solid green 200 by 120 photo lets every pixel of the result be compared with
        // Color.GREEN.
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes.toByteArray());
        }
        // opened from the tools row with no photo: the gallery picker comes first
        ActivityController<CombCustomLocalActivity> controller = Robolectric.buildActivity(
                CombCustomLocalActivity.class, new Intent(app, CombCustomLocalActivity.class)).setup();
        CombCustomLocalActivity activity = controller.get();
        // With no photo in the intent, the screen first starts SelectMorePicActivity for a result.
        // Pausing and stopping before the result arrives, then restarting and resuming after it,
        // replays a real trip to the gallery.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectMorePicActivity.class.getName(), pick.intent.getComponent().getClassName());
        controller.pause().stop();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picked paths come back under the "img_list" extra.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_list", picked));
        controller.restart().resume();

        File png = captionAndMake(activity, "晚安");

        Bitmap made = BitmapFactory.decodeFile(png.getAbsolutePath());
        // The result keeps the photo's size. Point (100,40) must still be green, and the band from
        // x 10 to 189 and y 96 to 116 must hold at least one pixel that is not green.
        assertEquals(200, made.getWidth());
        assertEquals(120, made.getHeight());
        // the caption goes in the strip along the bottom; above it the photo is unchanged
        assertEquals(Color.GREEN, made.getPixel(100, 40));
        int captionPixels = 0;
        for (int x = 10; x < 190; x++) {
            for (int y = 96; y < 117; y++) {
                captionPixels += made.getPixel(x, y) == Color.GREEN ? 0 : 1;
            }
        }
        assertTrue(captionPixels > 0);
    }

    @Test
    public void inputLongerThanSixteenCharactersIsCutWithAToast() {
        InputContentActivity input = Robolectric.buildActivity(InputContentActivity.class,
                new InputContentActivityIntentBuilder("").build(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        EditText edit = (EditText) input.findViewById(R.id.edit);
        // Eighteen characters go in; the field keeps only the first sixteen and shows the length
        // toast.
        edit.setText("一二三四五六七八九十一二三四五六七八");

        assertEquals("一二三四五六七八九十一二三四五六", edit.getText().toString());
        assertEquals("暂时只支持16个字以内", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatingWhileTheGalleryIsOpenDoesNotOpenItAgain() {
        ActivityController<CombCustomLocalActivity> controller = Robolectric.buildActivity(CombCustomLocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CombCustomLocalActivity.class)).setup();
        // Reading the first launch takes it off the shadow's record. After recreate the record
        // must stay empty, which shows that the gallery was not started a second time.
        assertNotNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        controller.recreate();
        assertTrue(shadowOf(controller.get()).getNextStartedActivityForResult() == null);
    }
}

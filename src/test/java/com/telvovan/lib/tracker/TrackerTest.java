/*
 * Tests the tracker inside the app. Events are stored as JSON in the Event table, read back here
 * through TrackerDbOpenHelper, and uploaded in batches. setUp resets the tracker's static state
 * and makes RxJava io work run on the calling thread. It also routes every connection through a
 * local proxy that answers 502, then starts the app's services. Upload tests count the proxy's
 * CONNECT lines or the batches ReplacementServer received; the other tests check click, custom,
 * refused and disabled events by the rows stored.
 */
package com.telvovan.lib.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.telvovan.lib.tracker.db.TrackerDbOpenHelper;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.face.TemplateCenterFragment;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.util.SPUtils;
import com.telvovan.lib.tracker.model.TrackerMode;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    // one local proxy for the whole run: the tracker's OkHttp client keeps the selector it was built with
    private static final List<String> proxyRequests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Created once for all tests; it listens on a free loopback port.
     */
    private static ServerSocket proxy;
    private static ProxySelector proxySelector;
    /**
     * Switches the shared selector between the proxy and the earlier default. It is volatile
     * because the test thread writes it and it is read wherever a connection is opened.
     */
    private static volatile boolean proxyActive;
    /**
     * Holds the default selector from before this test, which tearDown puts back.
     */
    private ProxySelector savedSelector;

    @Before
    public void setUp() throws Exception {
        // Tracker and its DB helper are process-wide: start each test from a fresh state
        setStatic(TrackerDbOpenHelper.class, "instance", null);
        // With firstOpen true again, each test starts as a fresh launch.
        setStatic(Tracker.class, "firstOpen", true);
        // One test switches the mode to DISABLE, so RELEASE is restored before each test.
        Tracker.INSTANCE.setMode(TrackerMode.RELEASE);
        // Trampoline runs io work at once on the calling thread, so stored rows and upload
        // attempts can be counted right after each lifecycle call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // every request goes to a local proxy that refuses it: the test never reaches the network
        if (proxy == null) {
            // Port 0 takes any free port; the backlog is 50.
            proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(TrackerTest::serveProxy);
            // The thread is a daemon, so the accept loop does not keep the test JVM alive.
            thread.setDaemon(true);
            thread.start();
            // This is the selector in place when the proxy is first set up; it is used whenever
            // proxyActive is false.
            final ProxySelector outside = ProxySelector.getDefault();
            proxySelector = new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // outside these tests a client built here behaves as with the default selector
                    if (!proxyActive) return outside.select(uri);
                    // Every URI, HTTPS included, goes through the local proxy as an HTTP proxy.
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.getLocalPort())));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            };
        }
        // Recorded request lines are counted per test.
        proxyRequests.clear();
        proxyActive = true;
        savedSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(proxySelector);

        // the app's own start of its services, as after the privacy consent
        ((PSMasterApplication) RuntimeEnvironment.getApplication()).initServices();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared first, so a client that still holds the shared selector falls back to the
        // default.
        proxyActive = false;
        ProxySelector.setDefault(savedSelector);
        // Drops the trampoline hook.
        RxJavaPlugins.reset();
    }

    @Test
    public void refusedUploadKeepsEveryStoredRow() {
        // One activity taken through its whole lifecycle stores open, enter, deactive and close.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertEquals(keys("pipe.open", "pipe.enter", "pipe.deactive", "pipe.close"), storedKeys());
        assertEquals(1, connectsToEndpoint());   // pipe.open flushes at once

        // back in front: pipe.active flushes the whole stored batch
        Robolectric.buildActivity(Activity.class).setup();
        // The second CONNECT is the batch upload, which the proxy answers with 502.
        assertEquals(2, connectsToEndpoint());
        // the server did not take it, so every row stays for the next try
        assertEquals(keys("pipe.open", "pipe.enter", "pipe.deactive", "pipe.close", "pipe.active", "pipe.enter"),
                storedKeys());
    }

    @Test
    public void rowsTakenByTheServerAreDeleted() throws Exception {
        ReplacementServer.start();
        proxyActive = false;   // straight to the replacement server
        // The test's account request below posts this same uuid, so it should get the dataId the
        // app stored.
        String uuid = UUID.randomUUID().toString();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putString("UUID_STR", uuid);
        // Counting from here leaves out uploads from earlier tests.
        int before = ReplacementServer.events().size();

        // the app's main screen opened (its account post answered with the server's dataId), left,
        // and opened again
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The user.dataid row appears only after the app's account request is answered, so the
        // test waits for it.
        AccountFlows.waitFor(() -> storedKeys().contains("user.dataid"));
        String dataId = AccountFlows.post("https://www.photo-service.example/ptu/info/getAccountInfo", null,
                "{\"uuid\":\"" + uuid + "\"}").getAsJsonObject("result").get("dataId").getAsString();
        // The stored dataid must equal the server's answer for the same uuid.
        assertEquals(dataId, ((Map<?, ?>) storedEvents().get(storedKeys().indexOf("user.dataid")).get("properties")).get("dataid"));
        first.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();

        // pipe.open went up alone, pipe.active took every row stored since: the page enters (the screen
        // and its shown fragments), user.dataid, deactive and close; each kept batch left the table
        List<String> batches = ReplacementServer.events();
        // Exactly two batches arrived during this test.
        assertEquals(before + 2, batches.size());
        assertEquals(keys("pipe.open"), uploadedKeys(batches.get(before)));
        List<String> second = uploadedKeys(batches.get(before + 1));
        // user.dataid is removed by value first, because it is stored asynchronously and its place
        // among the rows varies.
        assertTrue(second.remove("user.dataid"));
        // The last three keys are fixed, so every key before them must be a page enter. For
        // example, a six-key batch gives three enters.
        List<String> enters = second.subList(0, second.size() - 3);
        assertTrue(enters.size() > 0 && Collections.frequency(enters, "pipe.enter") == enters.size());
        assertEquals(keys("pipe.deactive", "pipe.close", "pipe.active"), second.subList(enters.size(), second.size()));
        // only the page enters of the screen opened again (and its own account's dataid) wait for the next upload
        AccountFlows.waitFor(() -> storedKeys().contains("user.dataid"));
        // These are the rows still stored after the upload: the reopened screen's enters and its
        // own user.dataid. With the dataid removed, they match the first opening's enters.
        List<String> stored = storedKeys();
        stored.remove("user.dataid");
        assertEquals(enters, stored);
    }

    @Test
    public void tapOnTheMainTabBarRecordsEventClickWithItsPath() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the tab bar finish layout, so it has a position to tap.
        ShadowLooper.idleMainLooper();
        View tab = main.findViewById(R.id.btnTemplate);
        Map<String, Object> params = new HashMap<>();
        params.put("area", "tabs");
        // The params are set on the tab's parent, so the area reaches the click event from an
        // ancestor view.
        Tracker.INSTANCE.getViewParams().put((View) tab.getParent(), params);
        int before = storedKeys().size();

        tap(main, tab);

        // the tap still reaches the app: one click event names the view, its text and its area,
        // and the page entered after it is the template fragment the pager shows in this activity
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        List<Map<String, Object>> rows = storedEvents();
        // Two new rows were stored: the click and the page enter that follows it.
        assertEquals(before + 2, rows.size());
        assertEquals(MainActivity.class.getCanonicalName() + "/" + TemplateCenterFragment.class.getCanonicalName(),
                Tracker.INSTANCE.getPageUrl());
        // The click is the row just before the page enter.
        Map<String, Object> click = rows.get(rows.size() - 2);
        assertEquals("event.click", click.get("key"));
        Map<?, ?> properties = (Map<?, ?>) click.get("properties");
        // path holds the view's id name, and content holds its text.
        assertEquals("btnTemplate", properties.get("path"));
        assertEquals("模板", properties.get("content"));
        assertEquals("tabs", properties.get("area"));
    }

    @Test
    public void clickOnIgnoredViewRecordsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = addButton(activity);
        Map<String, Object> params = new HashMap<>();
        // ignoreClick is set on the button itself.
        params.put("ignoreClick", true);
        Tracker.INSTANCE.getViewParams().put(button, params);
        int before = storedKeys().size();

        tap(activity, button);

        // No row was added.
        assertEquals(before, storedKeys().size());
    }

    @Test
    public void trackEventStoresCustomEvent() {
        Map<String, String> properties = new HashMap<>();
        properties.put("dataid", "42");
        // The global param exists only around this call, so the stored event shows it was merged
        // in when tracked. Removing it afterwards keeps it out of later tests.
        Tracker.INSTANCE.getGlobalParams().put("channel", "test");

        Tracker.INSTANCE.trackEvent("user.dataid", properties);
        Tracker.INSTANCE.getGlobalParams().remove("channel");

        List<Map<String, Object>> rows = storedEvents();
        Map<String, Object> event = rows.get(rows.size() - 1);
        assertEquals("user.dataid", event.get("key"));
        Map<?, ?> stored = (Map<?, ?>) event.get("properties");
        assertEquals("42", stored.get("dataid"));
        assertEquals("test", stored.get("channel"));
    }

    @Test
    public void chineseEventNameIsRefused() {
        int before = storedKeys().size();
        try {
            Tracker.INSTANCE.trackEvent("用户.点击", null);
            fail("a Chinese event name must be refused");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("不支持中文"));
        }
        // Nothing was stored for the refused name.
        assertEquals(before, storedKeys().size());
    }

    @Test
    public void disabledTrackerStoresNothing() {
        int before = storedKeys().size();
        Tracker.INSTANCE.setMode(TrackerMode.DISABLE);

        Tracker.INSTANCE.trackEvent("user.dataid", null);

        assertEquals(before, storedKeys().size());
        assertFalse(storedKeys().contains("user.dataid"));
    }

    private Button addButton(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        Button button = new Button(activity);
        button.setId(android.R.id.button1);
        button.setText("OK");
        // An empty listener makes the button clickable, so it consumes the tap.
        button.setOnClickListener(v -> { });
        root.addView(button);
        activity.setContentView(root);
        // Idling lays the view out, giving it a position and size for tap.
        ShadowLooper.idleMainLooper();
        return button;
    }

    private void tap(Activity activity, View button) {
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // Aims at the view's centre, in screen coordinates.
        float x = location[0] + button.getWidth() / 2f;
        float y = location[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up follows the down 50 ms later at the same point, which makes a plain tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching at the decor view sends the events down the whole hierarchy, as a real touch
        // would.
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        // Runs the click work posted on the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static int connectsToEndpoint() {
        int count = 0;
        // Iterating a synchronized list needs its lock held, because the proxy thread may add to
        // it at the same time.
        synchronized (proxyRequests) {
            for (String line : proxyRequests) {
                // An HTTPS request through an HTTP proxy opens with CONNECT host:port, and the
                // trailing space keeps other ports out.
                if (line.startsWith("CONNECT apprd.example:443 ")) count++;
            }
        }
        return count;
    }

    private static List<String> keys(String... keys) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, keys);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<String> uploadedKeys(String logs) {
        List<String> keys = new ArrayList<>();
        // logs is a JSON array of event objects; only each key is kept, in upload order.
        for (Map<String, Object> item : (List<Map<String, Object>>) new Gson().fromJson(logs, List.class)) {
            keys.add((String) item.get("key"));
        }
        return keys;
    }

    private List<String> storedKeys() {
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> event : storedEvents()) keys.add((String) event.get("key"));
        return keys;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> storedEvents() {
        List<Map<String, Object>> events = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        // Rows come back in insertion order, and each data column holds one event as JSON.
        try (Cursor cursor = TrackerDbOpenHelper.Companion.getHelper(context).getReadableDatabase()
                .rawQuery("SELECT data FROM Event ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                events.add(new Gson().fromJson(cursor.getString(0), Map.class));
            }
        }
        return events;
    }

    private static void serveProxy() {
        // Serves one connection at a time until the server socket is closed.
        while (!proxy.isClosed()) {
            try (Socket socket = proxy.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                // Only the request line is kept. String.valueOf stores "null" when the client
                // closes before sending one.
                proxyRequests.add(String.valueOf(reader.readLine()));
                OutputStream out = socket.getOutputStream();
                // The reply is 502 with an empty body, so every request through the proxy fails.
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
                out.flush();
            } catch (IOException e) {
                // Any I/O error, such as a closed server socket, ends the thread.
                return;
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible allows writing private fields, and the null receiver means the field is
        // static.
        field.setAccessible(true);
        field.set(null, value);
    }
}

package com.torbelor.psmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvovan.lib.tracker.Tracker;
import com.torbelor.psmaster.databinding.ActivityPersonalBinding;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.personal.PersonalActivity;
import com.torbelor.psmaster.setting.SettingActivity;
import com.torbelor.psmaster.splash.SplashActivity;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the account tests share: opening screens the way the app opens them, running the main
 * looper until the app's background calls have answered, and calls of their own to the replacement
 * server (tests run with its hosts file and trust store).
 */
public class AccountFlows {
    public static final String API = "http://www.app-host.example/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }

    /** ButterKnife's listeners take no further click until the main looper has run. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the activity has just started, with the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Hands the result of a finished screen back to the screen that started it for a result, with
     * the request code the caller sent.
     */
    public static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // The most recent start of that screen which asked for a result (plain starts are listed too).
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (request.requestCode < 0
                || !finished.getClass().getName().equals(request.intent.getComponent().getClassName()));
        shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The personal page, opened as a user does: the "me" button on MainActivity's home page. */
    public static PersonalActivity openPersonalPage(MainActivity main) {
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.btnMe));
        return next(main, PersonalActivity.class);
    }

    public static PersonalActivity openPersonalPage() {
        return openPersonalPage(buildMain().setup().get());
    }

    /** MainActivity as the splash opens it: after the consent, with the tracker started (the one service it needs). */
    public static ActivityController<MainActivity> buildMain() {
        Tracker.INSTANCE.init((PSMasterApplication) RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class);
    }

    /** The settings page, opened from the personal page's row. */
    public static SettingActivity openSettings(PersonalActivity personal) {
        click(row(personalBinding(personal).getRoot(), "设置"));
        return next(personal, SettingActivity.class);
    }

    /** The personal page's data binding, found from its root view. */
    public static ActivityPersonalBinding personalBinding(PersonalActivity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The row holding the text, found by walking the page. */
    public static View row(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** POSTs a form (or JSON when the pairs are one JSON string) to the server. */
    public static JsonObject post(String url, String ticket, String... kv) throws Exception {
        RequestBody body;
        if (kv.length == 1) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), kv[0]);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < kv.length; i += 2) {
                form.add(kv[i], kv[i + 1]);
            }
            body = form.build();
        }
        Request.Builder b = new Request.Builder().url(url).header("ticket", ticket == null ? "" : ticket);
        try (Response r = CLIENT.newCall(b.post(body).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    public static JsonObject get(String url, String ticket) throws Exception {
        Request request = new Request.Builder().url(url).header("ticket", ticket == null ? "" : ticket).build();
        try (Response r = CLIENT.newCall(request).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** A user of the server's own, signed in by device. */
    public static String signIn(String device) throws Exception {
        return post(API + "sign_in", null, "device_id", device).get("ticket").getAsString();
    }

    /** The ticket LoginManager sends with every call of the app. */
    public static String appTicket(Context context) {
        return context.getSharedPreferences("LoginManager", Context.MODE_PRIVATE).getString("ticket", "");
    }

    public static void setAppTicket(Context context, String ticket) {
        context.getSharedPreferences("LoginManager", Context.MODE_PRIVATE).edit().putString("ticket", ticket).commit();
    }

    /** Runs the main looper until the splash has started its next screen (the version check runs off it). */
    public static Intent waitForNextActivity(Activity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        return next;
    }

    /** A later launch with storage granted: the splash asks the server for its version, then opens main. */
    public static Intent launchToMain(String serverVersion) throws InterruptedException {
        ReplacementServer.start();
        ReplacementServer.setVersion(serverVersion);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent main = waitForNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }
}

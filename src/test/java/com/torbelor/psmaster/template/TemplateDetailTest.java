/*
 * Exercises the template detail, reply thread, comment image preview and bookmark screens against
 * the replacement server. App screens built by Robolectric are mixed with direct OkHttp calls that
 * seed data and read back what the app sent. Before each test a fresh device signs in, and its
 * ticket, login flags and user are stored the way the app keeps them; the helpers use that ticket
 * to query comments and bookmarks. Waits go through waitFor, which idles the main looper and polls
 * with short sleeps. The failure tests install an ApiService interceptor that throws for chosen
 * paths while a shared flag is set.
 */
package com.torbelor.psmaster.template;

import static com.torbelor.psmaster.AccountFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.account.User;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.model.util.FileUtil;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.share.ShareActivity;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.webfile.WebFileService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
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
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/**
 * Jobs T1-T4 against the replacement server: template detail, the reply thread, the comment image
 * and the bookmark list. Each test signs in as a new user of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PSMasterApplication.class)
public class TemplateDetailTest {
    /**
     * The server base every URL in these tests is built from.
     */
    private static final String API = "http://www.app-host.example/";
    /**
     * A plain client for the test's own calls to the server.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Application app;
    private ITemplateService templateService;
    /**
     * The ticket of the user signed in for the current test, sent as a header by json and the
     * interceptor.
     */
    private String ticket;

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class.
        ReplacementServer.start();
    }

    /** Signs in on the server and keeps the ticket, the login state and the user as the app does. */
    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // nanoTime makes the device id differ per test, so each test is a new user.
        ticket = signInAs("tdetail-" + System.nanoTime());
        // commit writes at once, so the app can read the ticket straight away.
        app.getSharedPreferences("LoginManager", Context.MODE_PRIVATE).edit().putString("ticket", ticket).commit();
        LoginSp loginSp = new LoginSp(app);
        loginSp.setLoggedIn(true);
        loginSp.setMobile("13800000000");
        UserSp.getInstance(app).saveUser(User.create(1, "我", "", 0));
        // The app's own template service, used to fetch data exactly as the screens parse it.
        templateService = ApiService.getInstance(app).getService(ITemplateService.class);
    }

    private String signInAs(String device) throws Exception {
        // Posts device_id and returns the "ticket" field of the JSON answer.
        return json(API + "sign_in", form("device_id", device), null).get("ticket").getAsString();
    }

    private JsonObject json(String url, FormBody form, String ticket) throws Exception {
        // A null ticket is sent as an empty header.
        Request.Builder b = new Request.Builder().url(url).header("ticket", ticket == null ? "" : ticket);
        // GET when form is null, POST otherwise. The response body is read as a JSON object, and
        // try-with-resources closes the response.
        try (Response r = client.newCall(form == null ? b.build() : b.post(form).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    private static FormBody form(String... kv) {
        FormBody.Builder b = new FormBody.Builder();
        // Arguments are key, value pairs, so their count must be even or kv[i + 1] overruns.
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        return b.build();
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 400 rounds of at least 25 ms each, then the test fails, naming what it waited for.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    private static List<IBuguaListItem> items(RecyclerView view) {
        // The list's adapter must be a BuguaRecyclerViewAdapter.
        return ((BuguaRecyclerViewAdapter) view.getAdapter()).getItems();
    }

    private static TemplateView.CommentItem commentItem(TemplateView view, String text) {
        // Returns the first comment item whose description equals the text, or null when there is
        // none.
        for (IBuguaListItem item : items(view)) {
            if (item instanceof TemplateView.CommentItem
                    && text.equals(((TemplateView.CommentItem) item).getComment().getDescription())) {
                return (TemplateView.CommentItem) item;
            }
        }
        return null;
    }

    private JsonObject serverComment(long recommendId, String text) throws Exception {
        // Reads the template's comments from the server as the test user, skipping entries with no
        // text or a JSON null text.
        JsonArray comments = json(API + "center/template_recommend/" + recommendId + "/comment", null, ticket)
                .getAsJsonArray("comments");
        for (JsonElement c : comments) {
            JsonObject o = c.getAsJsonObject();
            if (o.has("text") && !o.get("text").isJsonNull() && text.equals(o.get("text").getAsString())) return o;
        }
        return null;
    }

    /** The view under root showing the text, looked for inside a popup window's own root too. */
    private static View byText(View root, String text) {
        // Depth first: the first TextView whose text matches exactly wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The reports the report server has received. */
    private static String reports() throws Exception {
        // Reads the server's static REPORTS by reflection and returns its string form, for
        // substring checks.
        java.lang.reflect.Field reports = Class.forName("server.OtherHosts").getDeclaredField("REPORTS");
        reports.setAccessible(true);
        return reports.get(null).toString();
    }

    private boolean bookmarkedOnServer(long recommendId) throws Exception {
        // True when the user's favourite list from the server holds the given recommend id.
        for (JsonElement t : json(API + "center/template_recommend/favorite", null, ticket).getAsJsonArray("templates")) {
            if (t.getAsJsonObject().get("recommend_id").getAsLong() == recommendId) return true;
        }
        return false;
    }

    /** The home feed's list, kept in preferences the way the feed does before opening a template. */
    private List<DiscoverTemplate> openFeed() {
        // toBlocking().first() waits for the first answer. The list is then saved under "data"
        // with the app's Gson, so the detail screen can read it.
        List<DiscoverTemplate> templates = templateService.getRecommendTemplates(null).toBlocking().first().getTemplates();
        app.getSharedPreferences("discover_template", Context.MODE_PRIVATE).edit()
                .putString("data", ApiService.createGson().toJson(templates)).commit();
        return templates;
    }

    private static TemplateFragment fragmentOf(TemplateActivity activity, long recommendId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the fragment by its template's recommend id, and returns null when none
            // matches.
            if (f instanceof TemplateFragment && ((TemplateFragment) f).template.getRecommendId() == recommendId) {
                return (TemplateFragment) f;
            }
        }
        return null;
    }

    private File picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // A solid 40×30 PNG in the cache dir; the gallery test later compares its byte length.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F7FE0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void templateFromTheFeedShowsInfoAndCommentsAndTakesCommentsLikesAndBookmarks() throws Exception {
        List<DiscoverTemplate> templates = openFeed();
        // The second feed entry is opened.
        final DiscoverTemplate template = templates.get(1);
        final long id = template.getRecommendId();
        // A second user posts a comment, so the list holds one that is not the test user's own, to
        // like and to report.
        String other = signInAs("tdetail-other-" + System.nanoTime());
        json(API + "center/template_recommend/" + id + "/comment", form("text", "别人的评论"), other);

        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        // Idling lets the detail fragments attach before fragmentOf looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        final TemplateFragment fragment = fragmentOf(activity, id);
        assertNotNull(fragment);
        assertEquals(template.getAuthorName(),
                ((TextView) fragment.getView().findViewById(R.id.authorName)).getText().toString());
        final TemplateView templateView = fragment.mTemplateView;
        // The detail list must show the other user's comment from the server.
        waitFor("the comment list", () -> commentItem(templateView, "别人的评论") != null);

        // an empty input is not sent: the send button stays off until there is text or an image
        InputView input = fragment.mInputView;
        // The send button starts off for an empty input.
        assertFalse(input.mSend.isEnabled());
        input.mEditText.setText("新的评论");
        assertTrue(input.mSend.isEnabled());
        click(input.mSend);
        // The new comment must reach both the server and the local list.
        waitFor("the posted comment", () -> serverComment(id, "新的评论") != null
                && commentItem(templateView, "新的评论") != null);
        // After sending, the input is cleared and send is disabled again.
        assertEquals("", input.getText());
        assertFalse(input.mSend.isEnabled());

        // a comment with a picked picture: uploaded, then posted with its url
        ArrayList<com.esafirm.imagepicker.model.Image> picked = new ArrayList<>();
        // The picker result goes straight to onActivityResult with one image, without opening a
        // picker screen.
        picked.add(new com.esafirm.imagepicker.model.Image(1, "p.png", picture("p.png").getAbsolutePath()));
        fragment.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.esafirm.imagepicker.features.ImagePicker.EXTRA_SELECTED_IMAGES, picked));
        shadowOf(Looper.getMainLooper()).idle();
        input.mEditText.setText("带图评论");
        click(input.mSend);
        waitFor("the comment with a picture", () -> serverComment(id, "带图评论") != null);
        // The posted comment's image must be a URL under the server's upload path.
        assertTrue(serverComment(id, "带图评论").get("image").getAsString().startsWith(API + "upload/"));
        // Waits until the local comment's getText is set; the check that follows shows it holds
        // the uploaded URL.
        waitFor("the local comment with a picture", () -> commentItem(templateView, "带图评论") != null
                && commentItem(templateView, "带图评论").getComment().getText() != null);
        // it shows the uploaded picture, as it does after a reload
        assertEquals(serverComment(id, "带图评论").get("image").getAsString(),
                commentItem(templateView, "带图评论").getComment().getText());

        // like the other user's comment
        final TemplateView.CommentItem liked = commentItem(templateView, "别人的评论");
        // Scrolls to the comment and idles, so its holder is bound before it is looked up.
        int position = items(templateView).indexOf(liked);
        templateView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = templateView.findViewHolderForAdapterPosition(position);
        // The test clicks the parent of more_button and expects the comment's liked flag to be set
        // at once, before the server confirms.
        click((View) holder.itemView.findViewById(R.id.more_button).getParent());
        assertTrue(liked.isLiked());
        waitFor("the like on the server", () -> serverComment(id, "别人的评论").get("liked").getAsBoolean());

        // report it: the popup shows, and the reason tapped there reaches the report server
        click(byText(holder.itemView, "举报"));
        // Popups are separate window roots, so every window view is searched, and the first one
        // holding the reason text is used.
        View reason = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (reason == null) reason = byText(window, "内容错误");
        }
        click(reason);
        // The report must carry the comment's create time as resourceId, the same value that
        // serves as a comment id elsewhere in these tests.
        final String report = "\"resourceId\":" + liked.getComment().getCreateTime();
        waitFor("the report on the server", () -> reports().contains(report) && reports().contains("CONTENT_ERROR"));

        // bookmark, and it sticks when the template is opened again
        View bookmark = fragment.getView().findViewById(R.id.bookmark);
        // The bookmark is selected at once on click, then confirmed on the server.
        assertFalse(bookmark.isSelected());
        click(bookmark);
        assertTrue(bookmark.isSelected());
        waitFor("the bookmark on the server", () -> bookmarkedOnServer(id));
        activity.finish();

        // Reopening with the same intent must show the bookmark and the like read back from the
        // server.
        TemplateActivity again = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final TemplateFragment reopened = fragmentOf(again, id);
        waitFor("the bookmark shown again", () -> reopened.getView().findViewById(R.id.bookmark).isSelected());
        waitFor("the like shown again", () -> commentItem(reopened.mTemplateView, "别人的评论") != null
                && commentItem(reopened.mTemplateView, "别人的评论").isLiked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void replyThreadListsRepliesAndPostsOne() throws Exception {
        // A fixed template id on the server.
        final long id = 5003;
        String other = signInAs("tdetail-thread-" + System.nanoTime());
        // The comment id is taken from the post's answer, and the other user's first reply is
        // added under it.
        long commentId = json(API + "center/template_recommend/" + id + "/comment", form("text", "楼主"), other).get("id").getAsLong();
        json(API + "center/template_recommend_comment/" + commentId + "/answer", form("text", "第一条回复"), other);
        Comment parent = null;
        // value() blocks on the single answer; the parent is the comment whose create time equals
        // the new id.
        for (Comment c : templateService.getTemplateComment(id, null).toBlocking().value().getComments()) {
            if (c.getCreateTime() == commentId) parent = c;
        }
        // The parent is fetched after the first reply, so its reply count already includes that
        // reply.
        assertNotNull(parent);

        final CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                CommentActivityStarter.getIntent(app, parent)).setup().get();
        waitFor("the replies", () -> reply(activity.mCommentView, "第一条回复") != null);

        // a reply with a picked picture, shown with the uploaded picture's url as on the server
        ArrayList<com.esafirm.imagepicker.model.Image> picked = new ArrayList<>();
        picked.add(new com.esafirm.imagepicker.model.Image(1, "r.png", picture("r.png").getAbsolutePath()));
        // A picked image is handed in the same way as for comments.
        activity.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.esafirm.imagepicker.features.ImagePicker.EXTRA_SELECTED_IMAGES, picked));
        activity.mInputView.mEditText.setText("我的回复");
        click(activity.mInputView.mSend);
        waitFor("the posted reply", () -> reply(activity.mCommentView, "我的回复") != null);
        String image = null;
        // Finds the server's image URL for this reply, to compare with the local one.
        for (JsonElement r : json(API + "center/template_recommend_comment/" + commentId + "/answer", null, ticket)
                .getAsJsonArray("comments")) {
            if ("我的回复".equals(r.getAsJsonObject().get("text").getAsString())) image = r.getAsJsonObject().get("image").getAsString();
        }
        assertTrue(image.startsWith(API + "upload/"));
        assertEquals(image, reply(activity.mCommentView, "我的回复").getComment().getText());

        // A second reply counts on from the first.
        activity.mInputView.mEditText.setText("第二条回复");
        click(activity.mInputView.mSend);
        waitFor("the second reply", () -> reply(activity.mCommentView, "第二条回复") != null);
        // Item 0 is the parent, and its count must grow by 2 for the two replies posted on this
        // screen.
        assertEquals(parent.getCommentNumber() + 2,
                ((CommentView.CommentItem) items(activity.mCommentView).get(0)).getComment().getCommentNumber());

        // The full-width line lies under the comment replied to, also when a reply is scrolled to the top.
        CommentView list = activity.mCommentView;
        // An exact 480×200 measure and layout gives the list children to draw and inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        Bitmap drawn = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(drawn));
        // The pixel at x 1 on the first child's bottom edge is expected to be the line colour.
        assertEquals(0xffeeeeee, drawn.getPixel(1, list.getChildAt(0).getBottom()));
        // Scrolls one pixel past the third child's top, so adapter position 2 becomes the first
        // child.
        list.scrollBy(0, list.getChildAt(2).getTop() + 1);
        assertEquals(2, list.getChildAdapterPosition(list.getChildAt(0)));
        list.draw(new Canvas(drawn));
        // With a reply at the top, that edge no longer shows the line colour.
        assertNotEquals(0xffeeeeee, drawn.getPixel(1, list.getChildAt(0).getBottom()));
    }

    private static CommentView.CommentItem reply(CommentView view, String text) {
        // subList(1, ...) skips the parent, so the list must not be empty.
        List<IBuguaListItem> all = items(view);
        // the first item is the comment replied to
        for (IBuguaListItem item : all.subList(1, all.size())) {
            if (item instanceof CommentView.CommentItem
                    && text.equals(((CommentView.CommentItem) item).getComment().getDescription())) {
                return (CommentView.CommentItem) item;
            }
        }
        return null;
    }

    @Test
    public void commentImageIsSavedToTheGalleryFolder() throws Exception {
        // The picture is uploaded first, and element 1 of the answer is used as its URL.
        String[] uploaded = FileUtil.uploadImage(ApiService.getInstance(app), picture("c.png").getAbsolutePath());
        final String url = uploaded[1];
        // The service is created before the preview opens.
        Robolectric.buildService(WebFileService.class).create();

        final CommentImagePreviewActivity activity = Robolectric.buildActivity(CommentImagePreviewActivity.class,
                new Intent(app, CommentImagePreviewActivity.class)
                        .putExtra("com.torbelor.psmaster.template.mUrlStarterKey", url)).setup().get();
        // The hidden loading view marks the end of the download.
        waitFor("the download", () -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);

        click(activity.findViewById(R.id.download));
        // Saving is detected by a media-scanner broadcast.
        waitFor("the saved picture", () -> {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) return true;
            }
            return false;
        });
        File saved = null;
        // The last scan broadcast's path is taken as the saved file.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) saved = new File(sent.getData().getPath());
        }
        assertTrue(saved.exists());
        // The saved file sits in the folder named by file_source_template, with the same length as
        // the source PNG.
        assertEquals(app.getString(R.string.file_source_template), saved.getParentFile().getName());
        assertEquals(new File(app.getCacheDir(), "c.png").length(), saved.length());
    }

    @Test
    public void bookmarkListShowsBookmarkedTemplatesAndDropsUnbookmarkedOnes() throws Exception {
        // Two templates are bookmarked straight on the server, with an empty POST form.
        json(API + "center/template_recommend/5002/favorite", form(), ticket);
        json(API + "center/template_recommend/5005/favorite", form(), ticket);

        ActivityController<BookmarkTemplateActivity> controller =
                Robolectric.buildActivity(BookmarkTemplateActivity.class).setup();
        final BookmarkTemplateActivity activity = controller.get();
        final BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) activity.mView.getAdapter();
        // Waits until both bookmarks have loaded as data items.
        waitFor("the bookmarked templates", () -> adapter.getDataCount() == 2);

        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 must be 5005, the later bookmark, so the list shows the newest first.
        click(activity.mView.findViewHolderForAdapterPosition(0).itemView);
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TemplateActivity.class.getName(), opened.getComponent().getClassName());
        DiscoverTemplate first = opened.getParcelableExtra("com.torbelor.psmaster.template.templateStarterKey");
        assertEquals(5005, first.getRecommendId());

        // Returning OK with 5005 in unBookmarkIds must drop it from the list, leaving 1 item.
        ArrayList<Long> unBookmarked = new ArrayList<>();
        unBookmarked.add(5005L);
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("unBookmarkIds", unBookmarked));
        assertEquals(1, adapter.getDataCount());
    }

    /** A bookmark page that fails shows the footer's error, and a tap on it loads the page. */
    @Test
    public void aFailedBookmarkPageCanBeRetried() throws Exception {
        json(API + "center/template_recommend/5002/favorite", form(), ticket);
        // An array, so the lambda sees the flag change later.
        final boolean[] offline = {true};
        offlineWhile(offline, "favorite");
        final BookmarkTemplateActivity activity = Robolectric.buildActivity(BookmarkTemplateActivity.class).setup().get();
        // Waits for the load error in the list's footer.
        waitFor("the footer's error", () -> activity.mView.findViewById(R.id.bugua_base_load_error) != null
                && activity.mView.findViewById(R.id.bugua_base_load_error).getVisibility() == View.VISIBLE);
        offline[0] = false;
        final BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) activity.mView.getAdapter();
        // The footer is the last adapter item; clicking it after going back online must load the
        // one bookmark.
        click(activity.mView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView);
        waitFor("the bookmarked template", () -> adapter.getDataCount() == 1);
    }

    /** While offline[0] holds, the app's calls whose path ends with the given part fail; the others carry the ticket as the app's own hook does. */
    private void offlineWhile(final boolean[] offline, final String pathEnd) {
        // While the flag is set, calls whose path ends with pathEnd throw IOException; every other
        // call is sent on with the test user's ticket.
        ApiService.getInstance(app).setInterceptor(chain -> {
            if (offline[0] && chain.request().url().encodedPath().endsWith(pathEnd)) throw new IOException("offline");
            return chain.proceed(chain.request().newBuilder().header("ticket", ticket).build());
        });
    }

    @Test
    public void bookmarkWithoutABoundMobileOpensLoginAndSendsNothing() throws Exception {
        // Logged out, so the bookmark click goes to login.
        new LoginSp(app).setLoggedIn(false);
        final DiscoverTemplate template = openFeed().get(0);
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bookmark = fragmentOf(activity, template.getRecommendId()).getView().findViewById(R.id.bookmark);

        click(bookmark);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Nothing is selected, and nothing reaches the server.
        assertFalse(bookmark.isSelected());
        assertFalse(bookmarkedOnServer(template.getRecommendId()));
    }

    /** The QQ SDK object keeps what is handed to it for QZone. */
    @Implements(value = Tencent.class, isInAndroidSdk = false)
    public static class QZoneRecorder {
        /**
         * Static, so the test can read the params after the shadowed call has returned.
         */
        static Bundle shared;

        @Implementation
        public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
            shared = params;
        }
    }

    @Test
    @Config(shadows = QZoneRecorder.class, instrumentedPackages = "com.tencent.tauth")
    public void shareOfAnUncachedCoverOpensTheLinkSheetAndQZoneSharesTheLink() throws Exception {
        // The feed's first template is opened.
        final DiscoverTemplate template = openFeed().get(0);
        final TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing Fresco's disk caches makes the cover uncached, which sends the share down the
        // link sheet path.
        Fresco.getImagePipeline().clearDiskCaches();

        click(fragmentOf(activity, template.getRecommendId()).getView().findViewById(R.id.share));
        // peek waits without consuming; the intent is then popped.
        waitFor("the share sheet", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), sheet.getComponent().getClassName());
        String url = sheet.getStringExtra("com.torbelor.psmaster.share.urlStarterKey");
        // The link must end with the template's share path.
        assertTrue(url.endsWith("share/template_recommend/" + template.getRecommendId()));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, sheet).setup().get();
        click(share.findViewById(R.id.btnQZone));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(QZoneRecorder.shared);
        // QZone must get that same link as targetUrl.
        assertEquals(url, QZoneRecorder.shared.getString("targetUrl"));
    }

    /** A comment whose post fails keeps its uploaded picture to itself: the next one, without a picture, shows none. */
    @Test
    public void aFailedCommentDoesNotHandItsPictureOn() throws Exception {
        final DiscoverTemplate template = openFeed().get(0);
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TemplateFragment fragment = fragmentOf(activity, template.getRecommendId());
        final boolean[] offline = {true};
        // Only this template's comment path fails, so the picture upload still goes through.
        offlineWhile(offline, template.getRecommendId() + "/comment");
        ArrayList<com.esafirm.imagepicker.model.Image> picked = new ArrayList<>();
        picked.add(new com.esafirm.imagepicker.model.Image(1, "f.png", picture("f.png").getAbsolutePath()));
        fragment.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.esafirm.imagepicker.features.ImagePicker.EXTRA_SELECTED_IMAGES, picked));
        shadowOf(Looper.getMainLooper()).idle();
        fragment.mInputView.mEditText.setText("发不出去");
        click(fragment.mInputView.mSend);
        // The failure shows up as a toast.
        waitFor("the failed post", () -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));

        offline[0] = false;
        // Back online with the input cleared, a text-only comment must carry no picture URL.
        fragment.mInputView.clearInput();
        fragment.mInputView.mEditText.setText("没有图");
        click(fragment.mInputView.mSend);
        final TemplateView templateView = fragment.mTemplateView;
        waitFor("the comment without a picture", () -> commentItem(templateView, "没有图") != null);
        assertNull(commentItem(templateView, "没有图").getComment().getText());
    }

    @Test
    public void commentInputDropsTrailingLineBreaks() throws Exception {
        final DiscoverTemplate template = openFeed().get(0);
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InputView input = fragmentOf(activity, template.getRecommendId()).mInputView;
        input.mEditText.setText("评论\n\n");
        // Trailing line breaks are dropped from the text input.
        assertEquals("评论", input.getText());
    }

    @Test
    public void cancelledImagePickKeepsTheKeyboardHandling() throws Exception {
        final DiscoverTemplate template = openFeed().get(0);
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TemplateFragment fragment = fragmentOf(activity, template.getRecommendId());
        // The image button starts the picker for a result, and the cancel is fed back to the
        // fragment.
        click(fragment.mInputView.mImage);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Lets posted main-looper work for the next 400 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // the keyboard opens: the window is laid out taller than its visible part
        View decor = activity.getWindow().getDecorView();
        // Doubling the layout height and sending a global layout stands in for an opened keyboard.
        decor.layout(0, 0, decor.getWidth(), 2 * decor.getHeight());
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // A touch listener on the list shows the keyboard handling is still active after the
        // cancel.
        assertNotNull(shadowOf(fragment.mTemplateView).getOnTouchListener());
    }

    @Test
    public void commentsBeyondTheFirstPageLoadAtTheEndOfTheList() throws Exception {
        final DiscoverTemplate template = openFeed().get(2);
        String other = signInAs("tdetail-pages-" + System.nanoTime());
        // Another user posts 12 comments, more than the first page shows.
        for (int i = 1; i <= 12; i++) {
            json(API + "center/template_recommend/" + template.getRecommendId() + "/comment", form("text", "第" + i + "条"), other);
        }
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivityStarter.getIntent(app, template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final TemplateView templateView = fragmentOf(activity, template.getRecommendId()).mTemplateView;
        // The newest comment, the 12th, appears on the first page.
        waitFor("the first page", () -> commentItem(templateView, "第12条") != null);
        waitFor("the second page", () -> {
            // Each poll scrolls to the last item to trigger the next page, until the 1st comment
            // appears.
            templateView.scrollToPosition(templateView.getAdapter().getItemCount() - 1);
            return commentItem(templateView, "第1条") != null;
        });
    }

}

/*
 * Exercises the replacement server through the app's own clients. Retrofit services built from the
 * app's interfaces and base url cover the main API, and plain OkHttp requests cover the tracker,
 * version, download and font hosts. The server is started once for the whole class, so all tests
 * share its state, such as posted comments, sent codes and the version override. Expected template
 * lists are read from JSON data files under stubs/server/data, so results are compared with that
 * data rather than with fixed ids. The Gson instance resolves model adapters reflectively, so
 * responses parse the way the app parses them.
 */
package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.torbelor.model.AppConfig;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.login.MobileValidateResponse;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.model.TemplateCenterItem;
import com.torbelor.model.template.network.DiscoverTemplateResponse;
import com.torbelor.model.template.network.ITemplateService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The replacement server reached by the app's host names (hosts file, trust store): the app's
 * Retrofit interfaces for the main API, plain OkHttp for the hosts the app calls that way.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest {
    /** The generated AutoValue adapters, as the app's GsonAdapterFactory hands them out. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Tries a static typeAdapter(Gson) and then createTypeAdapter(Gson) on the requested
            // class. A class with neither throws and is skipped, and returning null lets Gson fall
            // back to its built-in adapters for strings, lists and the like.
            for (String name : new String[]{"typeAdapter", "createTypeAdapter"}) {
                try {
                    return (TypeAdapter<T>) type.getRawType().getMethod(name, Gson.class).invoke(null, gson);
                } catch (ReflectiveOperationException ignored) {
                }
            }
            return null;
        }
    }).create();
    private final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /**
     * Every request from the returned service carries a ticket header, which is empty when the
     * caller has not signed in. The base url comes from AppConfig's host, so calls go where the
     * app's calls go.
     */
    private static <T> T service(Class<T> type, final String ticket) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("ticket", ticket).build())).build();
        return new Retrofit.Builder().baseUrl(new AppConfig().getHost().getBaseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(type);
    }

    /**
     * The path is relative to the working directory. Each element of the array under key must be
     * an object, or getAsJsonObject throws.
     */
    private static List<JsonObject> data(String file, String key) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data", file)), "UTF-8"))
                .getAsJsonObject().getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    @Test
    public void templateCenterTabListsItsTemplatesFromTheData() throws Exception {
        ITemplateService api = service(ITemplateService.class, "");
        // Uses the second tab (index 1), so the tag list must have at least two tabs.
        long tab = api.getTemplateTags().toBlocking().first().getTabs().get(1).getId();

        List<Long> ids = new ArrayList<>(), expected = new ArrayList<>();
        for (TemplateCenterItem t : api.getTemplatesByTabId(tab, null, 18).toBlocking().first().getTemplates()) ids.add(t.getId());
        for (JsonObject t : data("templates.json", "center")) if (t.get("tab").getAsLong() == tab) expected.add(t.get("id").getAsLong());
        assertFalse(ids.isEmpty());
        // The lists are compared in order, so the server must return every center template of that
        // tab, in data-file order, in this one response.
        assertEquals(expected, ids);
    }

    @Test
    public void postedCommentIsListedAfterwards() throws Exception {
        // Without a ticket the comment is refused with rt false. The later calls use a ticket
        // obtained by logging in as device-a.
        assertFalse(service(ITemplateService.class, "").addComment(5001, "anonymous", null).toBlocking().value().isRt());
        String ticket = service(LoginService.class, "").login("device-a").execute().body().getTicket();
        ITemplateService api = service(ITemplateService.class, ticket);

        long id = api.addComment(5001, "好厉害", null).toBlocking().value().getId();
        Comment first = api.getTemplateComment(5001, null).toBlocking().value().getComments().get(0);
        assertEquals(id, first.getCreateTime()); // the JSON id, as the app reads it
        assertEquals("好厉害", first.getDescription());
        // Expects exactly one comment, which holds only if no earlier request since the server
        // started has commented on template 5001.
        assertEquals(1, api.getTemplateInfo(5001).toBlocking().value().getCommentNumber());
    }

    @Test
    public void searchReturnsOnlyMatchesAndPagesEnd() throws Exception {
        ITemplateService api = service(ITemplateService.class, "");
        List<Long> found = new ArrayList<>(), expected = new ArrayList<>();
        DiscoverTemplateResponse page = api.searchTemplate(null, "熊猫").toBlocking().value();
        // Pages through the results, feeding each page's last id back as the cursor, until a page
        // comes back empty. Every page, even the empty one, must still carry a last id.
        while (!page.getTemplates().isEmpty()) {
            for (DiscoverTemplate t : page.getTemplates()) found.add(t.getRecommendId());
            page = api.searchTemplate(page.getLastId(), "熊猫").toBlocking().value();
            assertTrue(page.getLastId() != null);
        }
        for (JsonObject t : data("templates.json", "discover")) {
            // Expected ids are the templates whose tags followed by author name contain the
            // keyword, kept in data-file order.
            if ((t.get("tags").getAsString() + t.get("author_name").getAsString()).contains("熊猫")) expected.add(t.get("recommend_id").getAsLong());
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, found);
        assertTrue(api.searchTemplate(null, "nothing-like-this").toBlocking().value().getTemplates().isEmpty());
    }

    @Test
    public void signInAcceptsOnlyTheCodeSent() throws Exception {
        LoginService login = service(LoginService.class, "");
        assertTrue(login.sendValidateCode("device-b", "13800000001").toBlocking().value().isRt());
        String code = ReplacementServer.code("13800000001");
        // Picks a code that always differs from the one sent: if the sent code is 000000 the wrong
        // one is 111111, otherwise it is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        assertFalse(login.confirmCode("device-b", wrong, "x").toBlocking().value().getRt());
        MobileValidateResponse accepted = login.confirmCode("device-b", code, "x").toBlocking().value();
        assertTrue(accepted.getRt());
        assertEquals("13800000001", accepted.getMobile());
        assertFalse("a code is used once", login.confirmCode("device-b", code, "x").toBlocking().value().getRt());
    }

    @Test
    public void httpsTrackerKeepsEventsAndVersionInfoFollowsSettings() throws Exception {
        Request report = new Request.Builder().url("https://apprd.example/receive_data/v1/action/UtmCustomAction")
                .post(new FormBody.Builder().add("vid", "v1").add("branch", "app").add("logs", "[{\"key\":\"pipe.open\"}]").build()).build();
        try (Response r = client.newCall(report).execute()) {
            assertEquals("ok", r.body().string());
        }
        // The posted logs value must be recorded verbatim among the server's events.
        assertTrue(ReplacementServer.events().contains("[{\"key\":\"pipe.open\"}]"));

        ReplacementServer.setVersion("9.9.9");
        try {
            Request version = new Request.Builder().url("http://www.imagetool.example/app/common/versionInfo")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"appName\":\"x\"}")).build();
            try (Response r = client.newCall(version).execute()) {
                JsonObject info = new JsonParser().parse(r.body().string()).getAsJsonObject();
                assertEquals("0", info.get("returnCode").getAsString());
                assertEquals("9.9.9", info.getAsJsonObject("result").get("version").getAsString());
            }
        } finally {
            // Restores the null override in finally, so a failed assertion cannot leave 9.9.9 in
            // place for later tests sharing the server.
            ReplacementServer.setVersion(null);
        }
    }

    @Test
    public void downloadResumesFromTheAskedByte() throws Exception {
        byte[] whole;
        try (Response r = client.newCall(new Request.Builder().url("http://social.ads.example/download/chat.apk").build()).execute()) {
            whole = r.body().bytes();
        }
        Request ranged = new Request.Builder().url("http://social.ads.example/download/chat.apk").header("Range", "bytes=10-").build();
        try (Response r = client.newCall(ranged).execute()) {
            // A Range of bytes=10- must give status 206 and the body from offset 10 onward. For a
            // 100-byte file, that is bytes 10 to 99, 90 bytes in all.
            assertEquals(206, r.code());
            assertArrayEquals(Arrays.copyOfRange(whole, 10, whole.length), r.body().bytes());
        }
        try (Response r = client.newCall(new Request.Builder().url("http://cdn.example/font/11.ttf").build()).execute()) {
            // The font is checked only by its declared Content-Length header, not by its body.
            assertEquals("4096", r.header("Content-Length"));
        }
    }
}

/*
 * Part of the replacement server (see ReplacementServer): the routes of the main API on
 * www.app-host.example (api.md H1), with the flat rt / message / last_id envelope.
 * Paths known from the app's Retrofit interfaces come first; then the paths chosen here for the
 * interfaces the tree lacks (marked "chosen"); their client interfaces must use the same ones.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static server.ReplacementServer.*;

/**
 * Answers the app's main API from in-memory state, one request at a time, through handlers that
 * on(...) binds to a host, method and path pattern. routes() loads the seeded users and paid
 * posts, then registers the template, login, meme and remaining route groups. The static maps are
 * shared by all routes: a ticket leads to a user object, and comments, likes, bookmarks and inbox
 * messages are keyed by user, post or comment id. New users, comments, messages, orders and
 * uploads all draw their ids from the one IDS counter, so no two of them share an id. Handlers
 * return a JSON envelope built with rt, fail or result, or a Body for raw bytes.
 */
class AppApi {
    static final String H = "www.app-host.example";
    /** Signed-in users by ticket; users by id, by device and by mobile number. */
    static final Map<String, JsonObject> TICKETS = new HashMap<>();
    static final Map<Long, JsonObject> USERS = new HashMap<>();
    /**
     * TICKETS, USERS, DEVICES and MOBILES hold the same user JsonObject, so a profile edit made
     * through one ticket shows under every key for that user. MOBILES also holds "wx:" plus an
     * openid for accounts made by the WeChat sign-in.
     */
    static final Map<String, JsonObject> DEVICES = new HashMap<>(), MOBILES = new HashMap<>();
    /** Comments by discover post id, replies by comment id, every comment and reply by id. */
    static final Map<Long, List<JsonObject>> COMMENTS = new HashMap<>(), REPLIES = new HashMap<>();
    /**
     * Top-level comments and replies share this index, so the like and answer routes find either
     * kind by id alone.
     */
    static final Map<Long, JsonObject> COMMENT = new HashMap<>();
    /** Who liked what (a post id or "c"+comment id), bookmarks by user, inboxes by user and kind. */
    static final Map<String, Set<Long>> LIKES = new HashMap<>();
    static final Map<Long, List<Long>> BOOKMARKS = new HashMap<>();
    /**
     * Keys join the recipient's user id and the kind, e.g. user 42 gets the keys "42like" and
     * "42comment".
     */
    static final Map<String, List<JsonObject>> INBOX = new HashMap<>();
    /**
     * Keys look like "u17.png" or "u18.gif"; the upload route creates them and the matching GET
     * route serves them.
     */
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    /**
     * PBBS starts from the seed data, and new posts are appended to it. ORDERS holds both reward
     * orders and VIP orders.
     */
    static final List<JsonObject> PBBS = new ArrayList<>(), RECORDS = new ArrayList<>(), ORDERS = new ArrayList<>();
    /**
     * Each count starts at 1 on the first click, through merge.
     */
    static final Map<String, Integer> CLICKS = new HashMap<>();
    static final Random RANDOM = new Random();

    /**
     * Seeded users go into USERS before any route is registered, so a request can reach them from
     * the start.
     */
    static void routes() {
        for (JsonObject u : list("app", "users")) USERS.put(u.get("id").getAsLong(), u);
        PBBS.addAll(list("app", "pbbs"));
        template();
        login();
        meme();
        missing();
    }

    // ---- ITemplateService ----

    private static void template() {
        // The face list is served in data order, with a page size of 6.
        on(H, "GET", "changehead/template", r -> page(r, list("templates", "face"), "templates", "id", 6));
        // Only entries carrying a "template" field count as changehead templates; otherwise the
        // route fails even when the id exists.
        on(H, "GET", "changehead/template/(\\d+)", r -> {
            JsonObject t = editable(r.id(1));
            return t == null || !t.has("template") ? fail("模板不存在") : rt("thumb", t.get("thumb"), "template", t.get("template"));
        });
        // One pattern serves both prefixes. Group 1 is the prefix, so the id is group 2.
        on(H, "POST", "(changehead|paster)/template/(\\d+)/use_count/incr", r -> {
            // incr matches by "id" in the center and discover lists only. It bumps use_times in
            // every matching entry of both lists.
            incr(r.id(2));
            return rt();
        });
        on(H, "GET", "paster/template/(\\d+)", r -> {
            JsonObject t = editable(r.id(1));
            if (t == null || !t.has("paste")) return fail("模板不存在");
            // The paste object is deep-copied before rt is added, so the stored template never
            // gains an rt field.
            JsonObject o = t.getAsJsonObject("paste").deepCopy();
            o.addProperty("rt", true);
            return o;
        });
        on(H, "GET", "center/tab", r -> rt("tabs", data("templates").get("tabs")));
        // Only center templates whose tab equals the path id are kept. A count parameter overrides
        // the default page size of 18.
        on(H, "GET", "center/tab/(\\d+)/templates", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : list("templates", "center")) if (t.get("tab").getAsLong() == r.id(1)) items.add(t);
            return page(r, items, "templates", "id", r.p("count") == null ? 18 : Integer.parseInt(r.p("count")));
        });
        on(H, "GET", "center/search_words", r -> rt("words", data("templates").get("words")));
        // Both template_found/v2 and template_new match this pattern and are served as the "new"
        // feed.
        on(H, "GET", "center/(template_found/v2|template_new)", r -> discover(r, "new"));
        on(H, "GET", "center/template_recommend/v2", r -> discover(r, "recommend"));
        on(H, "GET", "center/search", r -> {
            List<JsonObject> found = new ArrayList<>();
            // The content query is matched against each discover template's tags and author_name.
            for (JsonObject t : list("templates", "discover")) if (matches(t, r.p("content"), "tags", "author_name")) found.add(t);
            return page(r, found, "templates", "recommend_id", 6);
        });
        // Bookmarks are appended in the order they were made, so adding each one at index 0 lists
        // the newest first.
        on(H, "GET", "center/template_recommend/favorite", r -> {
            JsonObject u = r.user();
            if (u == null) return fail("请先登录");
            List<JsonObject> marked = new ArrayList<>();
            for (long id : BOOKMARKS.getOrDefault(u.get("id").getAsLong(), new ArrayList<>())) marked.add(0, post(id));
            return page(r, marked, "templates", "recommend_id", 6);
        });
        on(H, "GET", "center/template_recommend/(\\d+)", r -> post(r.id(1)));
        // An anonymous viewer gets uid -1, which matches no bookmark or like, so favorite and
        // liked come back false.
        on(H, "GET", "center/template_recommend/(\\d+)/info", r -> {
            long id = r.id(1);
            JsonObject u = r.user();
            long uid = u == null ? -1 : u.get("id").getAsLong();
            int marks = 0;
            // bookmark_number counts the users whose lists hold the id. For example, two users who
            // both favorited post 7 give 2.
            for (List<Long> l : BOOKMARKS.values()) marks += l.contains(id) ? 1 : 0;
            return post(id) == null ? fail("模板不存在") : rt("favorite", BOOKMARKS.getOrDefault(uid, new ArrayList<>()).contains(id),
                    "liked", likes("" + id).contains(uid), "like_number", likes("" + id).size(),
                    "bookmark_number", marks, "comment_number", COMMENTS.getOrDefault(id, new ArrayList<>()).size());
        });
        // "like" only adds the user to the set, so repeating it changes nothing. "favorite" adds
        // the id only when it is absent. "unfavorite" removes it.
        on(H, "POST", "center/template_recommend/(\\d+)/(like|favorite|unfavorite)", r -> {
            JsonObject u = r.user();
            long id = r.id(1);
            if (u == null) return fail("请先登录");
            if (post(id) == null) return fail("模板不存在");
            Long uid = u.get("id").getAsLong();
            List<Long> marks = BOOKMARKS.computeIfAbsent(uid, k -> new ArrayList<>());
            String what = r.m.group(2);
            if (what.equals("like")) likes("" + id).add(uid);
            else if (what.equals("unfavorite")) marks.remove((Long) id);
            else if (!marks.contains(id)) marks.add(id);
            return rt();
        });
        // views lists the newest comments first. On the first page only (no last_id), up to three
        // comments with at least one like are added as hot_comments, ordered by like count,
        // highest first.
        on(H, "GET", "center/template_recommend/(\\d+)/comment", r -> {
            List<JsonObject> all = COMMENTS.getOrDefault(r.id(1), new ArrayList<>());
            JsonObject page = page(r, views(all, r.user()), "comments", "id", 10);
            if (r.p("last_id") == null) {
                List<JsonObject> hot = new ArrayList<>();
                for (JsonObject c : views(all, r.user())) if (c.get("like_times").getAsInt() > 0) hot.add(c);
                hot.sort(Comparator.comparingInt((JsonObject c) -> -c.get("like_times").getAsInt()));
                page.add("hot_comments", GSON.toJsonTree(hot.subList(0, Math.min(3, hot.size()))));
            }
            return page;
        });
        on(H, "GET", "center/template_recommend_comment/(\\d+)/answer", r ->
                page(r, views(REPLIES.getOrDefault(r.id(1), new ArrayList<>()), r.user()), "comments", "id", 10));
        // The post must exist. Its comment list is created on the first comment.
        on(H, "POST", "center/template_recommend/(\\d+)/comment", r ->
                post(r.id(1)) == null ? fail("模板不存在") : addComment(r, COMMENTS.computeIfAbsent(r.id(1), k -> new ArrayList<>()), null, r.id(1)));
        // The parent can be a comment or a reply, since COMMENT holds both. A reply is filed under
        // its parent's id and takes the parent's recommend_id.
        on(H, "POST", "center/template_recommend_comment/(\\d+)/answer", r -> {
            JsonObject parent = COMMENT.get(r.id(1));
            return parent == null ? fail("评论不存在")
                    : addComment(r, REPLIES.computeIfAbsent(r.id(1), k -> new ArrayList<>()), parent, parent.get("recommend_id").getAsLong());
        });
        // Comments and answers are found the same way, by the id in group 2.
        on(H, "POST", "center/template_recommend_(comment|answer)/(\\d+)/like", r -> {
            JsonObject u = r.user(), c = COMMENT.get(r.id(2));
            if (u == null) return fail("请先登录");
            if (c == null) return fail("评论不存在");
            // Set.add is true only for a first like, so a repeated like sends no second message.
            // Liking one's own comment sends none at all.
            if (likes("c" + r.id(2)).add(u.get("id").getAsLong()) && !c.getAsJsonObject("user").get("id").equals(u.get("id"))) {
                JsonObject m = message(u, c.get("text"), c.get("image"), c.get("recommend_id").getAsLong());
                // a like on a reply names it; one on a template comment leads to the template
                if (r.m.group(1).equals("answer")) m.add("comment", c);
                // The message goes to the front of the comment author's "like" inbox, so the inbox
                // reads newest first.
                inbox(c, "like").add(0, m);
            }
            return rt();
        });
        // An unknown post gives null instead of a JSON failure. The author name is escaped before
        // it is put into the HTML.
        on(H, "GET", "share/template_recommend/(\\d+)", r -> {
            JsonObject t = post(r.id(1));
            return t == null ? null : new Body("text/html; charset=utf-8", ("<html><body><h3>" + html(t.get("author_name").getAsString())
                    + "</h3><img src=\"" + t.getAsJsonObject("cover").get("effect_pic").getAsString() + "\"></body></html>").getBytes("UTF-8"));
        });
    }

    /** A center template (or face template) by its template id. */
    private static JsonObject editable(long id) {
        JsonObject t = find(list("templates", "center"), "id", id);
        return t != null ? t : find(list("templates", "face"), "id", id);
    }

    private static void incr(long templateId) {
        for (String key : new String[]{"center", "discover"}) {
            for (JsonObject t : list("templates", key)) {
                if (t.get("id").getAsLong() == templateId) t.addProperty("use_times", t.get("use_times").getAsInt() + 1);
            }
        }
    }

    /**
     * A template is in a feed when the JSON text of its feeds array contains the feed name. Only
     * "new" is re-sorted, by recommend_id from highest to lowest; "recommend" keeps data order.
     */
    private static JsonObject discover(ReplacementServer.Req r, String feed) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : list("templates", "discover")) if (t.getAsJsonArray("feeds").toString().contains(feed)) items.add(t);
        if (feed.equals("new")) items.sort(Comparator.comparingLong((JsonObject t) -> -t.get("recommend_id").getAsLong()));
        return page(r, items, "templates", "recommend_id", 6);
    }

    /**
     * Discover posts are addressed by recommend_id, not by their template id.
     */
    static JsonObject post(long recommendId) {
        return find(list("templates", "discover"), "recommend_id", recommendId);
    }

    /**
     * The set is created on first use, so callers can add to it directly. A lookup that only reads
     * still leaves an empty set behind.
     */
    static Set<Long> likes(String key) {
        return LIKES.computeIfAbsent(key, k -> new HashSet<>());
    }

    /** Comments as the viewer sees them: with liked, like_times, the reply count and two replies. */
    private static List<JsonObject> views(List<JsonObject> comments, JsonObject viewer) {
        // Reading from the end lists the newest comments first. Each comment is deep-copied, so
        // liked, like_times and the reply fields never reach the stored comment.
        List<JsonObject> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).deepCopy();
            long id = c.get("id").getAsLong();
            c.addProperty("liked", viewer != null && likes("c" + id).contains(viewer.get("id").getAsLong()));
            c.addProperty("like_times", likes("c" + id).size());
            List<JsonObject> replies = REPLIES.getOrDefault(id, new ArrayList<>());
            c.addProperty("comment_number", replies.size());
            // Only top-level comments (those with no parent) get a preview of their first two
            // replies, which are the oldest ones. The previewed replies are the stored objects,
            // without liked or like_times.
            if (c.get("parent") == null) c.add("comments", GSON.toJsonTree(replies.subList(0, Math.min(2, replies.size()))));
            out.add(c);
        }
        return out;
    }

    /**
     * A comment needs a signed-in user and either non-blank text or an image url. An image with no
     * text is allowed, and the missing text becomes JSON null through toJsonTree.
     */
    private static JsonObject addComment(ReplacementServer.Req r, List<JsonObject> to, JsonObject parent, long recommendId) {
        JsonObject u = r.user();
        if (u == null) return fail("请先登录");
        String text = r.p("text"), url = r.p("url");
        if ((text == null || text.trim().isEmpty()) && url == null) return fail("评论内容不能为空");
        // message() draws its own id, which the next line overwrites, so each comment uses two
        // ids. For example, with IDS at 10 the comment gets 11 and 12 is skipped.
        long id = IDS.incrementAndGet();
        JsonObject c = message(u, GSON.toJsonTree(text), GSON.toJsonTree(url), recommendId);
        c.addProperty("id", id);
        c.addProperty("thumb_image", url);
        // Only a reply to someone else's comment notifies that comment's author, in the "comment"
        // inbox.
        if (parent != null && !parent.getAsJsonObject("user").get("id").equals(u.get("id"))) {
            JsonObject m = message(u, GSON.toJsonTree(text), GSON.toJsonTree(url), recommendId);
            m.add("comment", parent);
            inbox(parent, "comment").add(0, m);
        }
        // The parent field marks a reply; views uses it to leave replies without a nested preview.
        if (parent != null) c.addProperty("parent", parent.get("id").getAsLong());
        to.add(c);
        COMMENT.put(id, c);
        return rt("id", id);
    }

    /**
     * The sender's user object is added, not copied, so later profile edits show in messages
     * already sent.
     */
    private static JsonObject message(JsonObject from, JsonElement text, JsonElement image, long recommendId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", IDS.incrementAndGet());
        m.add("user", from);
        m.addProperty("time", System.currentTimeMillis());
        m.add("text", text);
        m.add("image", image);
        m.addProperty("recommend_id", recommendId);
        return m;
    }

    /**
     * Messages go to the comment author's inbox for the given kind.
     */
    private static List<JsonObject> inbox(JsonObject comment, String kind) {
        return INBOX.computeIfAbsent(comment.getAsJsonObject("user").get("id").getAsLong() + kind, k -> new ArrayList<>());
    }

    /**
     * The ampersand is replaced first so the entities added afterwards are not escaped twice. For
     * example, a<b becomes a&lt;b.
     */
    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- LoginService ----

    private static void login() {
        // Each device id keeps one user for good, while every call issues a fresh ticket. Earlier
        // tickets stay valid until logout removes them.
        on(H, "POST", "sign_in", r -> {
            String device = r.p("device_id");
            if (device == null || device.isEmpty()) return fail("缺少设备号");
            JsonObject u = DEVICES.computeIfAbsent(device, d -> newUser(null));
            return rt("ticket", ticket(u));
        });
        on(H, "POST", "mobile", r -> {
            String mobile = r.p("mobile");
            // Only eleven digits beginning with 1 are accepted.
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            // "Sent" by SMS: kept here for the device that asked, readable through ReplacementServer.code.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            setCode(mobile, code);
            // The code is six digits with leading zeros kept, e.g. 4821 becomes 004821. It is
            // filed under the asking device, so a newer request from that device replaces the
            // older code.
            PENDING.put(r.p("device_id"), new String[]{mobile, code});
            return rt("message", "验证码已发送");
        });
        on(H, "POST", "mobile/confirm", r -> {
            // A code is checked against the pending entry of the same device id, and it is removed
            // once it matches, so it works only once.
            String[] sent = PENDING.get(r.p("device_id"));
            if (sent == null || !sent[1].equals(r.p("code"))) return fail("验证码错误");
            PENDING.remove(r.p("device_id"));
            // The mobile number is passed as newUser's argument. The device is then bound to that
            // account, so a later sign_in from the same device returns it.
            JsonObject u = MOBILES.computeIfAbsent(sent[0], AppApi::newUser);
            DEVICES.put(r.p("device_id"), u);
            return rt("mobile", sent[0], "ticket", ticket(u));
        });
        // pt must be "1", and the token must be one that OtherHosts handed out for the same openid
        // as pt_id. new_user is true only on the first sign-in for that openid.
        on(H, "POST", "sign_in/sso", r -> {
            JsonObject wx = OtherHosts.WX_TOKENS.get(r.p("pt_token"));
            if (!"1".equals(r.p("pt")) || wx == null || !wx.get("openid").getAsString().equals(r.p("pt_id"))) return fail("登录失败");
            boolean isNew = !MOBILES.containsKey("wx:" + r.p("pt_id"));
            JsonObject u = MOBILES.computeIfAbsent("wx:" + r.p("pt_id"), k -> newUser(null));
            JsonObject o = rt("ticket", ticket(u), "new_user", isNew, "nick_name", u.get("name"), "id", u.get("id"),
                    "avatar", u.get("avatar"), "gender", u.get("gender"), "mobile", u.get("mobile"));
            return o;
        });
        // The ticket comes from the request header, not from a parameter.
        on(H, "POST", "logout", r -> {
            TICKETS.remove(r.header("ticket"));
            return rt();
        });
        // user and user/sso_info update the same fields. A gender that is not a number makes
        // parseInt throw NumberFormatException.
        on(H, "POST", "user(/sso_info)?", r -> {
            JsonObject u = r.user();
            if (u == null) return fail("请先登录");
            if (r.p("nick_name") != null) u.addProperty("name", r.p("nick_name"));
            if (r.p("avatar") != null) u.addProperty("avatar", r.p("avatar"));
            if (r.p("gender") != null) u.addProperty("gender", Integer.parseInt(r.p("gender")));
            return rt();
        });
        // An anonymous caller still gets rt, and nothing is stored.
        on(H, "POST", "bind_umeng", r -> {
            if (r.user() != null) r.user().addProperty("umeng_token", r.p("token"));
            return rt();
        });
        // toJson first turns the object into text, and toJsonTree of that String is a JSON string
        // primitive. The reply is therefore the serialized object as one quoted string.
        on(H, "POST", "standard/common/base", r -> GSON.toJsonTree(GSON.toJson(OtherHosts.versionInfo())));
    }

    static final Map<String, String[]> PENDING = new HashMap<>();

    /**
     * A null mobile is stored as JSON null by addProperty. The user is registered in USERS under
     * its new id.
     */
    static JsonObject newUser(String mobile) {
        JsonObject u = new JsonObject();
        long id = IDS.incrementAndGet();
        u.addProperty("id", id);
        u.addProperty("name", "用户" + id);
        u.addProperty("avatar", "http://cdn.example/img/avatar" + id + ".png");
        u.addProperty("gender", 0);
        u.addProperty("mobile", mobile);
        USERS.put(id, u);
        return u;
    }

    /**
     * The ticket is a random UUID without dashes, 32 hex characters.
     */
    static String ticket(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(t, u);
        return t;
    }

    // ---- IMakeModeApi, ISearchApi, ITemplateNewApi (the 斗图 / meme part) ----

    private static List<JsonObject> memes(String flag) {
        // A null flag keeps every template. Otherwise the flag names a boolean field, such as
        // "hot" or "gif", that must be true.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list("psticker", "templates")) if (flag == null || t.get(flag).getAsBoolean()) out.add(t);
        return out;
    }

    /**
     * Sorts the given list in place, highest value first. The callers pass lists that memes or
     * search have just built.
     */
    private static List<JsonObject> sorted(List<JsonObject> items, String key) {
        items.sort(Comparator.comparingLong((JsonObject t) -> -t.get(key).getAsLong()));
        return items;
    }

    private static List<JsonObject> search(String file, String key, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(file, key)) if (matches(t, q, "title", "tags")) out.add(t);
        return out;
    }

    private static List<JsonObject> grouped(List<JsonObject> items) {
        // List.sort is stable, so templates keep their data order within a group. A group name
        // missing from "groups" gets index -1 and sorts ahead of every group.
        List<String> order = new ArrayList<>();
        for (JsonObject g : list("psticker", "groups")) order.add(g.get("name").getAsString());
        items.sort(Comparator.comparingInt((JsonObject t) -> order.indexOf(t.get("group_name").getAsString())));
        return items;
    }

    /** A feed page ends where a group ends: the feed starts a header only where a new group starts. */
    private static JsonObject wholeGroups(JsonObject o, List<JsonObject> all) {
        // For example, with group A of 5 and group B of 10, a first page of 12 holds A×5 and B×7.
        // B goes on past the page, so k falls from 12 to 5, the page is cut to A's 5 templates and
        // last_id becomes the id of A's last template.
        JsonArray t = o.getAsJsonArray("templates");
        int n = t.size();
        // An empty page is returned unchanged.
        if (n == 0) return o;
        String g = t.get(n - 1).getAsJsonObject().get("group_name").getAsString();
        int at = all.indexOf(t.get(n - 1).getAsJsonObject());
        // When the page's last template ends the list, or its group ends exactly there, nothing is
        // cut.
        if (at + 1 >= all.size() || !all.get(at + 1).get("group_name").getAsString().equals(g)) return o;
        int k = n;
        while (k > 0 && t.get(k - 1).getAsJsonObject().get("group_name").getAsString().equals(g)) k--;
        // When the whole page is one group, cutting would empty it, so a group longer than a page
        // is split across pages.
        if (k == 0) return o;
        while (t.size() > k) t.remove(t.size() - 1);
        o.addProperty("last_id", t.get(k - 1).getAsJsonObject().get("id").getAsLong());
        return o;
    }

    private static void meme() {
        // the feed lists each group's templates together, groups in the order of "groups"
        on(H, "GET", "psticker/recommend", r -> {
            // The templates are grouped before paging so each group's templates sit together;
            // wholeGroups then trims the page back to a group edge.
            List<JsonObject> all = grouped(memes(null));
            return wholeGroups(page(r, all, "templates", "id", 12), all);
        });
        on(H, "GET", "psticker/hot", r -> page(r, memes("hot"), "templates", "id", 12));
        // Most used first, by the num counter that the use_num/incr route raises.
        on(H, "GET", "psticker/use_num", r -> page(r, sorted(memes(null), "num"), "templates", "id", 12));
        on(H, "GET", "psticker/new", r -> {
            JsonObject o = page(r, sorted(memes(null), "id"), "templates", "id", 12);
            o.add("announce", data("psticker").get("announce"));
            return o;
        });
        on(H, "GET", "psticker/animation/hot", r -> page(r, sorted(memes("gif"), "num"), "templates", "id", 12));
        // The newest animated templates, with a page size of 50 instead of 12.
        on(H, "GET", "psticker/animation/new", r -> page(r, sorted(memes("gif"), "id"), "templates", "id", 50));
        on(H, "POST", "psticker/(\\d+)/use_num/incr", r -> {
            JsonObject t = find(memes(null), "id", r.id(1));
            if (t == null) return fail("模板不存在");
            t.addProperty("num", t.get("num").getAsLong() + 1);
            return rt();
        });
        // The page also carries the full tag list.
        on(H, "GET", "psticker/tag/(\\d+)/template", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : memes(null)) if (t.get("tag_id").getAsLong() == r.id(1)) items.add(t);
            JsonObject o = page(r, items, "templates", "id", 12);
            o.add("tags", data("psticker").get("tags"));
            return o;
        });
        // page numbers start at 1; filter_id 0 = all, else the template's style
        on(H, "GET", "psticker/label/(\\d+)/home/(\\d+)/list/", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : memes(null)) {
                if (t.get("tag_id").getAsLong() == r.id(1) && (r.id(2) == 0 || t.get("style").getAsLong() == r.id(2))) items.add(t);
            }
            // A page below 1 is treated as 1. Both subList bounds are clamped, so page 3 of 20
            // templates is subList(20, 20), an empty list.
            int page = Math.max(1, r.p("page") == null ? 1 : Integer.parseInt(r.p("page")));
            return rt("templates", items.subList(Math.min(items.size(), (page - 1) * 12), Math.min(items.size(), page * 12)), "page", page);
        });
        // The trailing slash is optional.
        on(H, "GET", "psticker/cls/?", r -> rt("tags", data("psticker").get("tags")));
        // The template itself is returned, with no rt envelope.
        on(H, "GET", "psticker/(\\d+)", r -> find(memes(null), "id", r.id(1)));
        on(H, "GET", "zbtemplate/(\\d+)", r -> {
            JsonObject t = find(list("psticker", "zbtemplates"), "id", r.id(1));
            return t == null ? fail("模板不存在") : rt("template", t);
        });
        // Each missing parameter is stored as JSON null.
        on(H, "POST", "psticker/record", r -> {
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"template_id", "text", "url"}) rec.addProperty(k, r.p(k));
            RECORDS.add(rec);
            return rt();
        });
        on(H, "GET", "psticker/random", r -> {
            // A sentence no template's words match still gets a random template to write it on.
            List<JsonObject> found = search("psticker", "templates", r.p("content"));
            // When no template matches, the whole template list is used instead.
            if (found.isEmpty()) found = list("psticker", "templates");
            return rt("templates", Collections.singletonList(found.get(RANDOM.nextInt(found.size()))));
        });
        // template/tag and template/tag/hot give the same hot tags.
        on(H, "GET", "template/tag(/hot)?", r -> rt("tags", data("psticker").get("hot_tags")));
        // zbtemplates are searched only for the first page, when there is no last_id. total counts
        // every match, not just one page.
        on(H, "GET", "psticker/search", r -> {
            List<JsonObject> found = search("psticker", "templates", r.p("content"));
            JsonObject o = page(r, found, "templates", "id", 12);
            o.add("zbtemplates", GSON.toJsonTree(r.p("last_id") == null ? search("psticker", "zbtemplates", r.p("content")) : new ArrayList<>()));
            o.addProperty("total", found.size());
            return o;
        });
        // Both the list/ and paginate forms run the same search.
        on(H, "GET", "template/search/(list/|paginate)", r -> page(r, search("psticker", "templates", r.p("content")), "templates", "id", 12));
        // Templates, zbtemplates and topics come back whole, without paging.
        on(H, "GET", "search_all/all", r -> rt("templates", search("psticker", "templates", r.p("content")),
                "zbtemplates", search("psticker", "zbtemplates", r.p("content")), "topics", search("psticker", "topics", r.p("content"))));
        // The query is echoed back as content beside the page and the full match count.
        on(H, "GET", "bbs/search", r -> {
            List<JsonObject> found = search("psticker", "topics", r.p("content"));
            JsonObject o = page(r, found, "topics", "id", 10);
            o.addProperty("content", r.p("content"));
            o.addProperty("total", found.size());
            return o;
        });
    }

    // ---- Paths chosen here for interfaces the tree lacks (api.md H1.7, H1.8) ----
    // Area helpers: add the routes of further missing interfaces below, and note the path in the
    // interface's own file.

    private static void missing() {
        // IPasteService: getPasteDataLastUpdateTime, getAllPasteData, postPasteClick(id);
        // PasteClassResponse / PasteItemListResponse
        on(H, "GET", "paster/last_update", r -> rt("time", data("paste").get("time")));
        // All paster types come back in one response, with the data's time.
        on(H, "GET", "paster/all", r -> rt("paster_types", data("paste").get("paster_types"), "time", data("paste").get("time")));
        // Counts clicks under "paste" plus the id, whether or not that paster exists.
        on(H, "POST", "paster/(\\d+)/click", r -> {
            CLICKS.merge("paste" + r.id(1), 1, Integer::sum);
            return rt();
        });
        // Only each type's id and name are sent, without its items. last_id is fixed at 0.
        on(H, "GET", "paster/cls", r -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject s : list("paste", "paster_types")) classes.add(rtless(s, "id", "name"));
            return rt("paster_types", classes, "last_id", 0);
        });
        // Items of one paster type; an unknown type id gives an empty page.
        on(H, "GET", "paster/cls/(\\d+)/items", r -> page(r, items("paster_types", r.id(1), "pasters"), "pasters", "id", 20));
        // IFacePasteService: FacePasteDataResponse, FacePasteItemListResponse
        on(H, "GET", "face_paster/all", r -> rt("face_type", data("paste").get("face_type"), "time", data("paste").get("time")));
        // Same lookup as paster items, over face_type and its faces.
        on(H, "GET", "face_paster/(\\d+)/items", r -> page(r, items("face_type", r.id(1), "faces"), "faces", "id", 20));
        // ITextService.getHotTextResponse
        on(H, "GET", "text/hot", r -> rt("texts", data("app").get("hot_texts")));
        // TextEmotionApi.getData (TextEmotionRjo.getHotLine)
        on(H, "GET", "text_emotion/hot", r -> rt("hot_line", data("psticker").get("hot_lines")));
        // GifTabApi.getGifLatestModule uses psticker/animation/new (above).
        // ModuleApi.getTemplateGroupData / getRecommendTemplateGroupData (TemplateGroupRjo)
        on(H, "GET", "psticker/group/(\\d+)/(template|recommend)", r -> {
            // Unknown group ids fail. Templates are matched to the group by comparing their
            // group_name element with the group's name element, as JSON values.
            JsonObject g = find(list("psticker", "groups"), "id", r.id(1));
            if (g == null) return fail("分组不存在");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : memes(null)) if (t.get("group_name").equals(g.get("name"))) items.add(t);
            // The recommend variant orders the group by use count. The template variant keeps data
            // order.
            JsonObject o = page(r, r.m.group(2).equals("recommend") ? sorted(items, "num") : items, "templates", "id", 12);
            o.add("announce", g.get("announce"));
            o.add("update", g.get("update"));
            return o;
        });
        // IUserInfoApi.getLocalUserInfo (UserInfoRjo) and the profile edits (form name, gender, birthday, whatsup)
        on(H, "GET", "user/info", r -> {
            // merge copies every user field into the envelope, so the profile comes back flat
            // beside rt.
            JsonObject u = r.user();
            return u == null ? fail("请先登录") : merge(rt(), u);
        });
        // name and whatsup are stored as strings, gender and birthday as longs. A non-numeric
        // value makes parseLong throw.
        on(H, "POST", "user/info", r -> {
            JsonObject u = r.user();
            if (u == null) return fail("请先登录");
            for (String k : new String[]{"name", "whatsup"}) if (r.p(k) != null) u.addProperty(k, r.p(k));
            for (String k : new String[]{"gender", "birthday"}) if (r.p(k) != null) u.addProperty(k, Long.parseLong(r.p(k)));
            return rt();
        });
        // IPBBSService.getPaymentContent(lastId), likeContent(id); the post is #6 POST /payment/content
        on(H, "GET", "payment/content", r -> {
            // Each post is deep-copied with its like count and the viewer's liked flag, and added
            // at the front so the newest comes first.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : PBBS) {
                JsonObject v = c.deepCopy();
                v.addProperty("like_count", likes("pbbs" + c.get("id")).size());
                v.addProperty("liked", r.user() != null && likes("pbbs" + c.get("id")).contains(r.user().get("id").getAsLong()));
                out.add(0, v);
            }
            return page(r, out, "contents", "id", 10);
        });
        // A post needs a signed-in user, a title and before_emotions. The stored owner is the user
        // object itself.
        on(H, "POST", "payment/content", r -> {
            JsonObject u = r.user();
            if (u == null) return fail("请先登录");
            if (r.p("title") == null || r.p("before_emotions") == null) return fail("请填写标题并上传图片");
            JsonObject c = new JsonObject();
            c.addProperty("id", (int) IDS.incrementAndGet());
            c.addProperty("title", r.p("title"));
            c.addProperty("qq", r.p("qq") == null ? "" : r.p("qq"));
            for (String k : new String[]{"before_emotions", "after_emotions"}) {
                JsonArray a = new JsonArray();
                // Image lists arrive comma-separated, and empty pieces are dropped, e.g.
                // "a.png,,b.png" gives ["a.png","b.png"].
                for (String s : (r.p(k) == null ? "" : r.p(k)).split(",")) if (!s.isEmpty()) a.add(s);
                c.add(k, a);
            }
            c.add("owner", u);
            // price defaults to 0, and switch is true only for the value "1".
            c.addProperty("price", r.p("price") == null ? 0 : Long.parseLong(r.p("price")));
            c.addProperty("switch", "1".equals(r.p("switch")));
            c.addProperty("create_time", System.currentTimeMillis());
            PBBS.add(c);
            return rt();
        });
        // The like is recorded without checking that the post exists.
        on(H, "POST", "payment/content/(\\d+)/like", r -> {
            if (r.user() == null) return fail("请先登录");
            likes("pbbs" + r.id(1)).add(r.user().get("id").getAsLong());
            return rt();
        });
        // IPaymentApi.createRewardOrder(total_amount, payment_code, content_id): message = the
        // Alipay order string; postRewardResult(sign_type, trade_response, sign). No payment
        // reaches this stand-in, so no result is ever accepted as paid.
        on(H, "POST", "payment/reward/order", r -> {
            // The order string is assembled from the order's own fields, e.g.
            // "out_trade_no=R57&total_amount=9.9&subject=12".
            if (r.user() == null) return fail("请先登录");
            JsonObject o = new JsonObject();
            o.addProperty("out_trade_no", "R" + IDS.incrementAndGet());
            for (String k : new String[]{"total_amount", "payment_code", "content_id"}) o.addProperty(k, r.p(k));
            ORDERS.add(o);
            return rt("message", "out_trade_no=" + o.get("out_trade_no").getAsString() + "&total_amount=" + r.p("total_amount")
                    + "&subject=" + r.p("content_id"));
        });
        // Every payment result is refused, so no reward order is ever marked paid.
        on(H, "POST", "payment/reward/result", r -> fail("支付未完成"));
        // message API: MessageResponse (likes) and CommentMessageResponse (replies) of the signed-in user
        on(H, "GET", "message/(like|comment)", r -> {
            // The inbox is chosen by the signed-in user's id plus like or comment from the path.
            JsonObject u = r.user();
            if (u == null) return fail("请先登录");
            return page(r, INBOX.getOrDefault(u.get("id").getAsLong() + r.m.group(1), new ArrayList<>()), "messages", "id", 10);
        });
        // OnlineConfigApi.getHeartBeat: a bare JSON object
        on(H, "GET", "online_config/heartbeat", r -> data("app").get("online_config"));
        // money-package ad (MoneyPackageAdResponse)
        on(H, "GET", "money_package/ad", r -> merge(rt(), data("app").getAsJsonObject("money_package")));
        // font list (doutu Font: id, name, url, size = the served byte count, see cdn.example font/{id}.ttf)
        on(H, "GET", "font/list", r -> rt("fonts", data("app").get("fonts")));
        // FileUtil.uploadImage: POST upload, multipart part "file" (or the raw body) ->
        // {rt, key, url}; the url then serves the bytes.
        on(H, "POST", "upload", r -> {
            // The file type comes only from the first byte: a G (as in a GIF header) gives .gif,
            // anything else .png. The returned url points back to the GET route below.
            byte[] bytes = part(r);
            if (bytes.length == 0) return fail("文件为空");
            String key = "u" + IDS.incrementAndGet() + (bytes[0] == 'G' ? ".gif" : ".png");
            UPLOADS.put(key, bytes);
            return rt("key", key, "url", "http://" + H + "/upload/" + key);
        });
        // Unknown keys give null. The content type is chosen by the key's suffix.
        on(H, "GET", "upload/(.+)", r -> {
            byte[] b = UPLOADS.get(r.m.group(1));
            return b == null ? null : new Body(r.m.group(1).endsWith(".gif") ? "image/gif" : "image/png", b);
        });
        // ---- area helpers: further routes here ----
        // video templates (doutu VideoApi, path chosen here): title, video url, input frames (positions
        // in the video's pixels); each video is a 2 s 320x240 clip made once with the system's ffmpeg.
        on(H, "GET", "video/(\\d+)", r -> {
            // The video record is merged flat into the envelope.
            JsonObject v = find(list("video", "videos"), "id", r.id(1));
            return v == null ? fail("视频不存在") : merge(rt(), v);
        });
        // The clip is served from cdn.example, not from H, and only for an id that the video data
        // lists.
        on("cdn.example", "GET", "video/(\\d+)\\.mp4", r ->
                find(list("video", "videos"), "id", r.id(1)) == null ? null : new Body("video/mp4", video(r.id(1))));
        // task centre and "my" page (photo-service family, paths chosen here; TaskUtils uses finishTask):
        // tasks of a known account (result = a JSON string), a finished task adds its score once a day,
        // the personal page (score, vip, station ads), a VIP order that no payment ever completes, the H5 game.
        String ps = "www.photo-service.example";
        // Each task is marked finished for this account, then the list is sent as a JSON string
        // through result.
        on(ps, "POST", "ptu/task/getTaskList", r -> {
            JsonObject a = account(r);
            if (a == null) return failed("账号不存在");
            List<JsonObject> tasks = list("app", "tasks");
            for (JsonObject t : tasks) t.addProperty("finished", a.has("done_" + t.get("missionId").getAsString()));
            return result(GSON.toJson(tasks));
        });
        // The account comes from the body's accountId and the task from its missionId. Within this
        // file the done_ flag is only set, never cleared, so a second finish is refused. For
        // example, a score of 30 plus a task worth 10 gives 40.
        on(ps, "POST", "ptu/task/finishTask", r -> {
            JsonObject a = account(r), t = null;
            for (JsonObject o : list("app", "tasks")) if (o.get("missionId").getAsString().equals(r.json().get("missionId").getAsString())) t = o;
            if (a == null || t == null) return failed("任务不存在");
            if (a.has("done_" + t.get("missionId").getAsString())) return failed("任务已完成");
            a.addProperty("done_" + t.get("missionId").getAsString(), true);
            a.addProperty("score", (a.has("score") ? a.get("score").getAsInt() : 0) + t.get("score").getAsInt());
            JsonObject award = new JsonObject();
            award.add("awardScore", t.get("score"));
            return result(award);
        });
        // vip is always false. The only free entry holds the station ads from the seed data.
        on(ps, "POST", "ptu/info/getPersonalInfo", r -> {
            JsonObject a = account(r);
            if (a == null) return failed("账号不存在");
            JsonObject info = new JsonObject(), free = new JsonObject();
            info.addProperty("score", a.has("score") ? a.get("score").getAsInt() : 0);
            info.addProperty("vip", false);
            free.add("personalAreaVos", data("app").get("station_ads"));
            JsonArray frees = new JsonArray();
            frees.add(free);
            info.add("personalFreeVos", frees);
            return result(info);
        });
        // The request body is stored as the order with an added out_trade_no. Nothing here ever
        // completes it.
        on(ps, "POST", "ptu/pay/createOrder", r -> {
            if (account(r) == null) return failed("账号不存在");
            JsonObject o = r.json();
            o.addProperty("out_trade_no", "V" + IDS.incrementAndGet());
            ORDERS.add(o);
            return result("out_trade_no=" + o.get("out_trade_no").getAsString() + "&vip=" + o.get("vip"));
        });
        // The mobile parameter is escaped before it goes into the page; a missing one leaves the
        // paragraph empty.
        on(ps, "GET", "ptu/game/index.html", r -> new Body("text/html; charset=utf-8", ("<html><body><h1>P图小游戏</h1><p>"
                + html(r.p("mobile") == null ? "" : r.p("mobile")) + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /**
     * Each clip is cached here, so it is made only once.
     */
    static final Map<Long, byte[]> VIDEOS = new HashMap<>();

    /**
     * The clip is made with FFmpegKit from a lavfi colour source. The colour is the hash of
     * "video" plus the id, masked to 24 bits and written as six hex digits, so each id always gets
     * the same clip. A failed run throws before anything is cached.
     */
    private static byte[] video(long id) throws Exception {
        if (!VIDEOS.containsKey(id)) {
            java.io.File f = java.io.File.createTempFile("video" + id, ".mp4");
            com.arthenica.ffmpegkit.FFmpegSession made = com.arthenica.ffmpegkit.FFmpegKit.executeWithArguments(new String[]{
                    "-y", "-f", "lavfi", "-i", String.format("color=c=0x%06x:s=320x240:d=2:r=10", ("video" + id).hashCode() & 0xffffff),
                    "-pix_fmt", "yuv420p", f.getPath()});
            if (!com.arthenica.ffmpegkit.ReturnCode.isSuccess(made.getReturnCode())) throw new IllegalStateException("ffmpeg failed");
            VIDEOS.put(id, java.nio.file.Files.readAllBytes(f.toPath()));
            f.delete();
        }
        return VIDEOS.get(id);
    }

    /**
     * An unknown section id gives an empty list.
     */
    private static List<JsonObject> items(String sections, long id, String key) {
        JsonObject s = find(list("paste", sections), "id", id);
        List<JsonObject> out = new ArrayList<>();
        if (s != null) for (JsonElement e : s.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Copies only the named keys. A key the source lacks is stored as JSON null.
     */
    private static JsonObject rtless(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    /**
     * Keys already in to are overwritten. The values are added as they are, not copied.
     */
    static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
        return to;
    }

    /** The first part of a multipart body, or the whole body. */
    private static byte[] part(ReplacementServer.Req r) {
        // For example, with "multipart/form-data; boundary=XY", the part starts after the first
        // blank line that follows "--XY" and ends before the next "\r\n--XY". ISO-8859-1 maps each
        // byte to one char and back, so binary data survives the round trip. A missing blank line
        // leaves start at 3, which gives an empty array.
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return r.body;
        String s = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        int start = s.indexOf("\r\n\r\n", s.indexOf(boundary)) + 4, end = s.indexOf("\r\n" + boundary, start);
        return start < 4 || end < 0 ? new byte[0] : s.substring(start, end).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The photo-service account named by the JSON body's accountId, or null. */
    private static JsonObject account(ReplacementServer.Req r) {
        // Accounts are found by scanning OtherHosts.ACCOUNTS for a matching accountId value, not
        // by map key.
        String id = r.json().has("accountId") ? r.json().get("accountId").getAsString() : "";
        for (JsonObject a : OtherHosts.ACCOUNTS.values()) if (a.get("accountId").getAsString().equals(id)) return a;
        return null;
    }

    /**
     * Builds on result(null), then marks the reply unsuccessful and adds the error text.
     */
    private static JsonObject failed(String error) {
        JsonObject o = result(null);
        o.addProperty("success", false);
        o.addProperty("errorMsg", error);
        return o;
    }
}

/*
 * Part of the replacement server (see ReplacementServer): every host besides the main API
 * (api.md H2 to H10 and WeChat's sign-in), with their own envelopes.
 */
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.ReplacementServer.*;

class OtherHosts {
    /** Accounts of the photo-service family by uuid, reports, ad clicks, WeChat tokens. */
    static final Map<String, JsonObject> ACCOUNTS = new HashMap<>();
    static final List<JsonObject> REPORTS = new ArrayList<>(), AD_CLICKS = new ArrayList<>();
    static final Map<String, JsonObject> WX_TOKENS = new HashMap<>();

    static JsonObject versionInfo() {
        JsonObject v = data("app").getAsJsonObject("version_info").deepCopy();
        v.addProperty("version", version());
        // the feature switches (showGame, missionCenter), AES/CBC with a zero IV in Base64, as UpdateUtils reads them
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(new byte[16]));
            v.addProperty("pwcixo", java.util.Base64.getEncoder().encodeToString(c.doFinal(data("app").get("features").toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    static void routes() {
        on("www.imagetool.example", "POST", "app/common/versionInfo", r -> result(versionInfo()));

        // photo-service (and its initAccount, also declared on the main API as LoginService.getToken)
        for (String host : new String[]{"www.photo-service.example", AppApi.H}) {
            on(host, "POST", "ptu/info/initAccount", r -> {
                JsonObject a = account(r.params.isEmpty() && r.body.length > 0 ? r.json().get("uuid").getAsString() : r.p("uuid"));
                JsonObject o = result(a);
                o.addProperty("rt", true);
                return o;
            });
        }
        on("www.photo-service.example", "POST", "ptu/info/getAccountInfo", r -> {
            JsonObject body = r.json(), res = new JsonObject();
            res.add("dataId", account(body.get("uuid").getAsString()).get("dataId"));
            return result(res);
        });
        on("www.service.example", "POST", "api/info/logout", r -> {
            String id = r.json().get("accountId").getAsString();
            boolean known = ACCOUNTS.values().removeIf(a -> a.get("accountId").getAsString().equals(id));
            return result(known ? "ok" : "no such account");
        });
        on("api.report-service.example", "POST", "app/common/addReport", r -> {
            JsonObject report = r.json();
            report.addProperty("id", IDS.incrementAndGet());
            REPORTS.add(report);
            return result(report.get("id").getAsString());
        });

        // 聊几句 cross-promotion (ChatAdApi, paths chosen here): popup_ad, ad (image + switch),
        // ad/click (deviceId, emotion, location), ps_click; the APK it offers answers Range.
        String ads = "social.ads.example";
        on(ads, "GET", "popup_ad|ad", r -> AppApi.merge(rt(), data("app").getAsJsonObject("chat_ad")));
        on(ads, "POST", "ad/click|ps_click", r -> {
            JsonObject click = new JsonObject();
            click.addProperty("what", r.path);
            for (String k : new String[]{"deviceId", "emotion", "location"}) click.addProperty(k, r.p(k));
            AD_CLICKS.add(click);
            return rt();
        });
        on(ads, "GET", "download/chat.apk", r -> new Body("application/vnd.android.package-archive", apk()));

        // ad SDK (ApiHelper.AdService): a plain stand-in that has no material to show.
        on("ad.example", "POST", "api/meterial/list", r -> result(new ArrayList<>()));

        on("apprd.example", "POST", "receive_data/v1/action/UtmCustomAction", r -> {
            if (r.p("logs") == null) return fail("no logs");
            addEvent(r.p("logs"));
            return "ok";
        });
        on("static.privacy-pages.example", "GET", "html/privacy/privacy_ptds.html", r -> new Body("text/html; charset=utf-8",
                DATA.get("privacy").getAsString().replace("{appName}", AppApi.html(r.p("appName") == null ? "" : r.p("appName")))
                        .getBytes(StandardCharsets.UTF_8)));

        // images: any name under img/ (and the feedback SDK's two PNGs), fonts of their declared size
        on("cdn.example", "GET", "(?:img/)?([\\w.-]+)\\.(png|gif)", r ->
                new Body("image/" + r.m.group(2), image(r.m.group(1), r.m.group(2))));
        on("cdn.example", "GET", "font/(\\d+)\\.ttf", r -> {
            JsonObject f = find(list("app", "fonts"), "id", r.id(1));
            return f == null ? null : new Body("font/ttf", font(f));
        });

        // WeChat sign-in (a stand-in): a token for a code, user info only for that token and openid.
        on("api.weixin.qq.com", "GET", "sns/oauth2/access_token", r -> {
            if (r.p("code") == null || r.p("code").isEmpty()) return wxError(40029, "invalid code");
            JsonObject t = new JsonObject();
            t.addProperty("access_token", UUID.randomUUID().toString());
            t.addProperty("expires_in", 7200);
            t.addProperty("refresh_token", UUID.randomUUID().toString());
            t.addProperty("openid", "o" + Integer.toHexString(r.p("code").hashCode()));
            t.addProperty("scope", "snsapi_userinfo");
            t.addProperty("unionid", "u" + Integer.toHexString(r.p("code").hashCode()));
            WX_TOKENS.put(t.get("access_token").getAsString(), t);
            return t;
        });
        on("api.weixin.qq.com", "GET", "sns/userinfo", r -> {
            JsonObject t = WX_TOKENS.get(r.p("access_token"));
            if (t == null || !t.get("openid").getAsString().equals(r.p("openid"))) return wxError(40001, "invalid credential");
            JsonObject u = new JsonObject();
            u.add("openid", t.get("openid"));
            u.addProperty("nickname", "微信用户" + t.get("openid").getAsString());
            u.addProperty("sex", 0);
            u.addProperty("headimgurl", "http://cdn.example/img/" + t.get("openid").getAsString() + ".png");
            u.add("privilege", new com.google.gson.JsonArray());
            u.add("unionid", t.get("unionid"));
            return u;
        });
    }

    private static JsonObject account(String uuid) {
        return ACCOUNTS.computeIfAbsent(uuid == null ? "null" : uuid, k -> {
            JsonObject a = new JsonObject();
            a.addProperty("accountId", "A" + IDS.incrementAndGet());
            a.addProperty("token", UUID.randomUUID().toString());
            a.addProperty("dataId", "D" + IDS.incrementAndGet());
            return a;
        });
    }

    private static JsonObject wxError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    /** The offered app: a small archive made here. */
    private static byte[] apk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("assets/about.txt");
            entry.setTime(0); // the same bytes on every request, so a ranged download resumes it
            zip.putNextEntry(entry);
            zip.write(data("app").getAsJsonObject("chat_ad").toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A font file of exactly the size its metadata declares, its bytes made from its name. */
    private static byte[] font(JsonObject f) {
        byte[] b = new byte[f.get("size").getAsInt()];
        byte[] name = f.get("name").getAsString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] = name[i % name.length];
        return b;
    }
}

// Stand-in for the app's backend server: tests of its rules over real HTTP calls.
package io.drasavia.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import javax.crypto.Cipher;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StubServerTest {

    private StubServer server;
    private String clientUid;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String... form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) URI.create(server.baseUrl() + path).toURL().openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("X-drasavia-access-token", token);
        if (clientUid != null) connection.setRequestProperty("X-drasavia-client-uid", clientUid);
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (var in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static int code(JsonObject reply) {
        return reply.getAsJsonObject("result").get("code").getAsInt();
    }

    private JsonObject signIn(String email, String password) throws Exception {
        JsonObject rsa = call("GET", "member/rsa/LOGIN", null).getAsJsonObject("data").getAsJsonObject("rsa");
        String sessionKey = rsa.get("sessionKey").getAsString();
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(rsa.get("publicKeyModulus").getAsString(), 16), new BigInteger(rsa.get("publicKeyExponent").getAsString(), 16)));
        StringBuilder plain = new StringBuilder();
        for (String field : List.of(sessionKey, email, password)) plain.append((char) field.length()).append(field);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        String encrypted = HexFormat.of().formatHex(cipher.doFinal(plain.toString().getBytes(StandardCharsets.UTF_8)));
        return call("POST", "member/signin", null, "email", email, "sessionKey", sessionKey, "rsaEncryptedString", encrypted);
    }

    private String readerToken() throws Exception {
        return signIn("reader@example.test", "reading-1").getAsJsonObject("result").get("accessToken").getAsString();
    }

    private int coins(String token) throws Exception {
        return call("GET", "member/profile", token).getAsJsonObject("data").getAsJsonObject("profile")
                .getAsJsonObject("inventory").getAsJsonObject("coin").get("totalCoins").getAsInt();
    }

    private JsonObject rent(String token, String chapterPath, String price) throws Exception {
        String transaction = call("POST", "coin/transaction/token", token).getAsJsonObject("data")
                .getAsJsonObject("transaction").get("token").getAsString();
        return call("POST", chapterPath + "/rent-with-coin", token, "token", transaction, "rentalPrice", price);
    }

    @Test
    public void signInGivesTokenThatIdentifiesTheMember() throws Exception {
        JsonObject reply = signIn("reader@example.test", "reading-1");
        assertEquals(200, code(reply));
        String token = reply.getAsJsonObject("result").get("accessToken").getAsString();
        assertFalse(token.isEmpty());
        JsonObject profile = call("GET", "member/profile", token).getAsJsonObject("data").getAsJsonObject("profile");
        assertEquals("reader@example.test", profile.get("email").getAsString());

        JsonObject wrong = signIn("reader@example.test", "not-it");
        assertEquals(400, code(wrong));
        assertFalse(wrong.getAsJsonObject("result").has("accessToken"));
        assertEquals(401, code(call("GET", "member/profile", "made-up-token")));
    }

    @Test
    public void earlierAppAccountsConvertOnce() throws Exception {
        assertEquals(401, code(call("POST", "member/migration/exchange/token", null, "legacyNeoidUid", "legacy-reader", "legacyNeoidAccessToken", "stale")));
        JsonObject member = call("POST", "member/migration/exchange/token", null, "legacyNeoidUid", "legacy-reader", "legacyNeoidAccessToken", "legacy-token-1");
        assertEquals("reader@example.test", member.getAsJsonObject("data").getAsJsonObject("profile").get("email").getAsString());

        JsonObject guest = call("POST", "member/migration/convert/guest-to-guest", null, "legacyNeoidUid", "legacy-guest");
        assertEquals(4, coins(guest.getAsJsonObject("result").get("accessToken").getAsString()));
        assertEquals(401, code(call("POST", "member/migration/convert/guest-to-guest", null, "legacyNeoidUid", "legacy-guest")));
    }

    @Test
    public void rentingWithEnoughCoinsOpensTheChapterAndLowersCoins() throws Exception {
        String token = readerToken();
        int before = coins(token);
        assertEquals(403, code(call("GET", "comic/101/chapter/1013/image", token)));

        assertEquals(200, code(rent(token, "comic/101/chapter/1013", "3")));

        assertEquals(before - 3, coins(token));
        JsonObject viewer = call("GET", "comic/101/chapter/1013/image", token);
        assertEquals(200, code(viewer));
        assertTrue(viewer.getAsJsonObject("data").getAsJsonObject("chapter").getAsJsonObject("activity").get("rented").getAsBoolean());
        assertEquals(4, viewer.getAsJsonObject("data").getAsJsonObject("chapter").getAsJsonArray("images").size());
        JsonObject recent = call("GET", "library/recent", token).getAsJsonObject("data");
        assertEquals(101, recent.getAsJsonArray("contents").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void rentingWithoutEnoughCoinsIsRefusedWith402() throws Exception {
        String guest = call("POST", "member/guest/register", null, "termsOfUse", "Y")
                .getAsJsonObject("result").get("accessToken").getAsString();
        assertEquals(0, coins(guest));

        assertEquals(402, code(rent(guest, "comic/102/chapter/1022", "4")));

        assertEquals(0, coins(guest));
        assertEquals(403, code(call("GET", "comic/102/chapter/1022/image", guest)));
    }

    @Test
    public void giftsGiveCoinsOnce() throws Exception {
        String token = readerToken();
        int before = coins(token);
        assertEquals(200, code(call("PUT", "inbox/gift/receive/event/1", token)));
        assertEquals(before + 3, coins(token));
        assertEquals(409, code(call("PUT", "inbox/gift/receive/event/1", token)));
        assertEquals(before + 3, coins(token));
        // Coins of a coin_expire gift are listed among the expiring ones; the others are not.
        assertEquals(200, code(call("PUT", "inbox/gift/receive/attendance/2", token)));
        String expiring = call("GET", "coin/expire", token).getAsJsonObject("data").getAsJsonArray("coins").toString();
        assertTrue(expiring.contains("Thanks for visiting"));
        assertFalse(expiring.contains("Welcome coins"));
    }

    @Test
    public void aStorePurchaseIsNeverGivenCoins() throws Exception {
        String token = readerToken();
        int before = coins(token);
        String approval = call("POST", "coin/distribution/approval", token, "productSeq", "55").getAsJsonObject("data")
                .getAsJsonObject("transaction").get("token").getAsString();
        assertEquals(403, code(call("POST", "coin/distribution/purchased", token, "token", approval, "productSeq", "55",
                "accessToken", "store-purchase-1")));
        assertEquals(400, code(call("POST", "coin/distribution/purchased", token, "token", approval, "productSeq", "55",
                "accessToken", "store-purchase-1")));
        assertEquals(before, coins(token));
    }

    @Test
    public void theDailyBonusIsGivenOnceWithItsApproval() throws Exception {
        String token = readerToken();
        int before = coins(token);
        String id = "";
        for (var gift : call("GET", "inbox/gift/un_received", token).getAsJsonObject("data").getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("distributionType").getAsString().equals("dailyBonus")) id = gift.getAsJsonObject().get("id").getAsString();
        }
        String approval = call("GET", "inbox/gift/approval/dailyBonus/" + id, token).getAsJsonObject("data").get("token").getAsString();
        assertEquals(400, code(call("PUT", "dailyBonus/" + id, token, "token", "made-up")));
        JsonObject reply = call("PUT", "dailyBonus/" + id, token, "token", approval);
        assertEquals(200, code(reply));
        assertEquals(before + 1, coins(token));
        for (var stage : reply.getAsJsonObject("data").getAsJsonArray("todayDailyBonus")) {
            assertEquals(stage.getAsJsonObject().get("id").getAsString().equals(id), stage.getAsJsonObject().get("completed").getAsBoolean());
        }
        String again = call("GET", "inbox/gift/approval/dailyBonus/" + id, token).getAsJsonObject("data").get("token").getAsString();
        assertEquals(409, code(call("PUT", "dailyBonus/" + id, token, "token", again)));
        assertEquals(before + 1, coins(token));
    }

    private List<String> search(String path, String query, String type) throws Exception {
        List<String> names = new ArrayList<>();
        call("POST", path, null, "query", query, "contentType", type).getAsJsonObject("data").getAsJsonArray("contents")
                .forEach(c -> names.add(c.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    @Test
    public void aRemovedDeviceLeavesTheListOnce() throws Exception {
        String token = readerToken();
        clientUid = "phone-1";
        assertEquals(2, call("POST", "help/user/device", token).getAsJsonObject("data").getAsJsonArray("devices").size());
        clientUid = null;
        assertEquals(200, code(call("DELETE", "help/user/device/phone-1", token)));
        assertEquals(1, call("POST", "help/user/device", token).getAsJsonObject("data").getAsJsonArray("devices").size());
        assertEquals(404, code(call("DELETE", "help/user/device/phone-1", token)));
    }

    @Test
    public void anEpubChapterIsServedFileByFileAndItsReadPageIsKept() throws Exception {
        String token = readerToken();
        JsonObject first = call("GET", "magazine_comic/103/chapter/1031/product", token);
        JsonObject epub = first.getAsJsonObject("data").getAsJsonObject("chapter").getAsJsonObject("epub");
        HttpURLConnection page = (HttpURLConnection) URI.create(epub.get("xmlUrl").getAsString().replace("rootFileName", "p3.png")).toURL().openConnection();
        assertEquals("image/png", page.getContentType());
        HttpURLConnection missing = (HttpURLConnection) URI.create(epub.get("xmlUrl").getAsString().replace("rootFileName", "p9.png")).toURL().openConnection();
        assertEquals(404, missing.getResponseCode());
        assertFalse(first.get("isLastReadChapter").getAsBoolean());

        call("POST", "magazine_comic/103/chapter/1031/read/", token, "href", "", "type", "", "progression", "2.0", "totalProgression", "2.0");
        call("POST", "magazine_comic/103/chapter/1031/read/finished", token, "href", "", "type", "", "progression", "0.0", "totalProgression", "0.0");
        JsonObject again = call("GET", "magazine_comic/103/chapter/1031/product", token);
        assertTrue(again.get("isLastReadChapter").getAsBoolean());
        assertEquals(2.0, again.getAsJsonObject("data").getAsJsonObject("chapter").get("scrollPosition").getAsDouble(), 0.0);
    }

    @Test
    public void theConfigsPagesAreServedAsWebPages() throws Exception {
        JsonObject webview = call("GET", "app/config", null).getAsJsonObject("data").getAsJsonObject("webview");
        HttpURLConnection terms = (HttpURLConnection) URI.create(webview.get("termsOfUse").getAsString()).toURL().openConnection();
        assertTrue(terms.getContentType().startsWith("text/html"));
        assertTrue(new String(terms.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>Terms of use</title>"));
        assertEquals(404, ((HttpURLConnection) URI.create(server.baseUrl() + "page/nothing").toURL().openConnection()).getResponseCode());
    }

    @Test
    public void searchFiltersTitles() throws Exception {
        assertEquals(List.of("Ember Crown"), search("search", "ember", ""));
        assertEquals(List.of("Summer at Kestrel Lake"), search("search", "Romance", "novel"));
        assertEquals(List.of("Harbor Lights", "Summer at Kestrel Lake"), search("search", "romance", ""));
        assertEquals(List.of(), search("search", "glass librarian", ""));
        assertEquals(List.of("The Glass Archive"), search("search/fuzzy", "glass librarian", ""));
    }

    @Test
    public void commentsAreWrittenLikedAndReportedOnce() throws Exception {
        String token = readerToken();
        JsonObject written = call("POST", "comic/101/chapter/1012/comment", token, "comment", "Great cliffhanger")
                .getAsJsonObject("data");
        String id = written.get("id").getAsString();
        JsonObject listed = call("GET", "comic/101/chapter/1012/comment/new?lastRespondedSeqNo=", token).getAsJsonObject("data")
                .getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("Great cliffhanger", listed.get("comment").getAsString());

        assertEquals(1, call("POST", "comic/comment/" + id + "/like", token).getAsJsonObject("data").get("totalLikes").getAsInt());
        assertEquals(0, call("POST", "comic/comment/" + id + "/like", token).getAsJsonObject("data").get("totalLikes").getAsInt());
        assertEquals(200, code(call("POST", "comic/comment/" + id + "/report/spam", token, "remarksDetail", "")));
        assertEquals(409, code(call("POST", "comic/comment/" + id + "/report/spam", token, "remarksDetail", "")));
    }

    @Test
    public void contentNamesItsChapterUnitAndScheme() throws Exception {
        JsonObject episode = call("GET", "novel/201", null).getAsJsonObject("data").getAsJsonObject("episode").getAsJsonObject("content");
        assertEquals("episode", episode.get("chapterUnit").getAsString());
        assertEquals("drasavia://novel/201", episode.get("schemeUrl").getAsString());
        JsonObject volume = call("GET", "novel/201/volume", null).getAsJsonObject("data").getAsJsonObject("volume").getAsJsonObject("content");
        assertEquals("volume", volume.get("chapterUnit").getAsString());
    }

    @Test
    public void viewerTellsWhetherTheChapterIsReadForTheFirstTime() throws Exception {
        String token = readerToken();
        call("GET", "comic/102/chapter/1021/image", token);
        JsonObject again = call("GET", "comic/102/chapter/1021/image", token).getAsJsonObject("data");
        assertFalse(again.getAsJsonObject("marketing").get("isFirstRead").getAsBoolean());
    }
}

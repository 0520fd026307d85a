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

    private static boolean readable(JsonObject viewer) {
        JsonObject chapter = viewer.getAsJsonObject("data").getAsJsonObject("chapter");
        return chapter.get("enableReadChapter").getAsBoolean() && (chapter.getAsJsonArray("images").size() > 0 || chapter.has("epub"));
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
        assertFalse(readable(call("GET", "comic/101/chapter/1013/image", token)));
        int before = coins(token);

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
        assertFalse(readable(call("GET", "comic/102/chapter/1022/image", guest)));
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
    public void skyflagsInitNamesTheOfferwallPageItServes() throws Exception {
        JsonObject skyflag = call("GET", "offerwall/skyflag/init", readerToken()).getAsJsonObject("data");
        HttpURLConnection page = (HttpURLConnection) URI.create(skyflag.get("skyflagUrl").getAsString()).toURL().openConnection();
        assertTrue(page.getContentType().startsWith("text/html"));
    }

    @Test
    public void searchFiltersTitles() throws Exception {
        assertEquals(List.of("Ember Crown"), search("search", "ember", ""));
        assertEquals(List.of("Summer at Kestrel Lake"), search("search", "Romance", "novel"));
        assertEquals(List.of("Harbor Lights", "Summer at Kestrel Lake"), search("search", "romance", ""));
        assertEquals(List.of(), search("search", "glass librarian", ""));
        assertEquals(List.of("The Glass Archive"), search("search/fuzzy", "glass librarian", ""));
        assertEquals("[\"Ember Crown\"]", call("GET", "search?q=emb", null).getAsJsonObject("data").get("keywords").toString());
        assertEquals("[\"Rafe Teller\"]", call("GET", "search?q=RAFE", null).getAsJsonObject("data").get("keywords").toString());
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
        assertTrue(call("GET", "comic/101/chapter/1012/comment/recent?lastRespondedSeqNo=0", token).getAsJsonObject("data")
                .getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonObject("reaction").get("reported").getAsBoolean());
    }

    @Test
    public void commentsSortByLikesAndHideMutedWriters() throws Exception {
        String token = readerToken();
        assertEquals(List.of("c2", "c1"), commentIds("comic/101/chapter/1011/comment/likes?lastRespondedSeqNo=0", token));
        assertEquals(List.of(), commentIds("comic/101/chapter/1011/comment/likes?lastRespondedSeqNo=1", token));
        assertEquals(200, code(call("POST", "mute/comment/2", token)));
        assertEquals(List.of("c1"), commentIds("comic/101/chapter/1011/comment/recent?lastRespondedSeqNo=0", token));
    }

    private List<String> commentIds(String path, String token) throws Exception {
        List<String> ids = new ArrayList<>();
        call("GET", path, token).getAsJsonObject("data").getAsJsonArray("comments").forEach(c -> ids.add(c.getAsJsonObject().get("id").getAsString()));
        return ids;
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
    public void aReadThatCompletesAMissionGivesItsCoinsOnceWithANotice() throws Exception {
        String token = call("POST", "member/guest/register", null, "termsOfUse", "Y").getAsJsonObject("result").get("accessToken").getAsString();
        int before = coins(token);
        JsonObject notice = call("GET", "comic/102/chapter/1021/image", token).getAsJsonObject("inAppNotification");
        assertEquals("mission", notice.get("category").getAsString());
        assertEquals("Read a chapter: 1 coin", notice.get("message").getAsString());
        assertEquals(before + 1, coins(token));
        assertFalse(call("GET", "comic/102/chapter/1021/image", token).has("inAppNotification"));
        assertEquals(before + 1, coins(token));
    }

    private int inquiry(String token, String email, String text) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) URI.create(server.baseUrl() + "help/inquiry/coins").toURL().openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-drasavia-access-token", token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        connection.setDoOutput(true);
        String body = "--b0\r\nContent-Disposition: form-data; name=\"email\"\r\n\r\n" + email
                + "\r\n--b0\r\nContent-Disposition: form-data; name=\"inquiry\"\r\n\r\n" + text + "\r\n--b0--\r\n";
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (var in = connection.getInputStream()) {
            return code(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    @Test
    public void anInquiryNeedsItsEmailAndText() throws Exception {
        String token = readerToken();
        assertEquals(400, inquiry(token, "me@example.test", ""));
        assertEquals(200, inquiry(token, "me@example.test", "Where are my coins?"));
    }

    @Test
    public void viewerTellsWhetherTheChapterIsReadForTheFirstTime() throws Exception {
        String token = readerToken();
        call("GET", "comic/102/chapter/1021/image", token);
        JsonObject again = call("GET", "comic/102/chapter/1021/image", token).getAsJsonObject("data");
        assertFalse(again.getAsJsonObject("marketing").get("isFirstRead").getAsBoolean());
    }

    @Test
    public void freeRentalsOpenChaptersOnlyWithWhatTheTitleAllowsAndTheMemberHasLeft() throws Exception {
        String token = readerToken();
        int before = coins(token);
        assertEquals(200, code(call("POST", "comic/101/chapter/1013/rent-with-gauge", token)));
        assertEquals(409, code(call("POST", "comic/101/chapter/1014/rent-with-gauge", token)));
        assertEquals(409, code(call("POST", "comic/101/chapter/1014/rent-with-ticket", token)));
        assertEquals(200, code(call("POST", "comic/101/chapter/1014/rent-with-subscribe", token)));
        JsonObject subscribed = call("GET", "library/subscribed", token).getAsJsonObject("data");
        assertEquals(101, subscribed.getAsJsonArray("contents").get(0).getAsJsonObject().get("id").getAsInt());

        assertEquals(200, code(call("POST", "comic/102/chapter/1022/rent-with-ticket", token)));
        assertEquals(409, code(call("POST", "comic/102/chapter/1023/rent-with-ticket", token)));

        assertEquals(200, code(call("POST", "magazine_comic/103/chapter/1033/rent-with-advertisement", token)));
        assertEquals(before, coins(token));
        JsonObject trial = call("GET", "comic/102/chapter/1023/trial", token).getAsJsonObject("data").getAsJsonObject("chapter");
        assertFalse(trial.get("enableReadChapter").getAsBoolean());
        assertEquals(1, trial.getAsJsonArray("images").size());
        for (String chapter : List.of("comic/101/chapter/1013", "comic/101/chapter/1014", "comic/102/chapter/1022", "magazine_comic/103/chapter/1033")) {
            assertTrue(chapter, readable(call("GET", chapter + "/product", token)));
        }
    }

    @Test
    public void theFirstTicketEventGivesTicketsOnce() throws Exception {
        String token = readerToken();
        assertTrue(call("GET", "reward/event/target/user?id=t1", token).getAsJsonObject("data").get("targetUser").getAsBoolean());
        assertEquals(200, code(call("POST", "reward/event/distribute", token, "id", "t1")));
        assertEquals(409, code(call("POST", "reward/event/distribute", token, "id", "t1")));
        JsonObject inventory = call("GET", "member/profile", token).getAsJsonObject("data").getAsJsonObject("profile").getAsJsonObject("inventory");
        assertEquals(3, inventory.getAsJsonObject("ticket").get("amount").getAsInt());
    }

    @Test
    public void inHouseAdsNameAVideoTheServerMakes() throws Exception {
        JsonObject ad = call("GET", "advertisement", null).getAsJsonObject("data").getAsJsonArray("advertisements").get(0).getAsJsonObject();
        JsonObject movie = ad.getAsJsonObject("movie");
        HttpURLConnection connection = (HttpURLConnection) URI.create(movie.get("url").getAsString()).toURL().openConnection();
        byte[] video = connection.getInputStream().readAllBytes();
        assertEquals("video/mp4", connection.getContentType());
        assertEquals(movie.get("fileSize").getAsInt(), video.length);
        assertEquals("ftyp", new String(video, 4, 4, StandardCharsets.US_ASCII));
    }
}

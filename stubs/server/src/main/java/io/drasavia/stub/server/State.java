// Stand-in for the app's backend server: the state loaded from data.json and the rules that change it.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

final class State {

    final JsonObject root;
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> transactions = new HashMap<>();
    private final Map<String, Integer> epubLinks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    State(JsonObject root) {
        this.root = root;
    }

    static State load() {
        try (var in = State.class.getResourceAsStream("/stub-server/data.json")) {
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    int nextId() {
        return ++sequence;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    static String now() {
        return Instant.now().toString();
    }

    JsonObject title(String type, int id) {
        JsonObject title = find(list("titles"), "id", String.valueOf(id));
        if (title == null || !title.get("type").getAsString().equals(type)) {
            throw new Reply.Refusal(404, "No such title");
        }
        return title;
    }

    JsonObject titleOfChapter(int chapterId) {
        for (JsonObject title : objects(list("titles"))) {
            if (find(title.getAsJsonArray("chapters"), "id", String.valueOf(chapterId)) != null) return title;
        }
        return null;
    }

    static JsonObject chapter(JsonObject title, int chapterId) {
        JsonObject chapter = find(title.getAsJsonArray("chapters"), "id", String.valueOf(chapterId));
        if (chapter == null) throw new Reply.Refusal(404, "No such chapter");
        return chapter;
    }

    static boolean isFree(JsonObject chapter) {
        return chapter.get("price").getAsInt() == 0;
    }

    // Members and sessions

    JsonObject memberByToken(String token) {
        String userId = accessTokens.get(token);
        return userId == null ? null : find(list("members"), "userId", userId);
    }

    JsonObject memberByEmail(String email) {
        return find(list("members"), "email", email);
    }

    JsonObject addMember(String email, String nickname, String password, boolean guest) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", nextId());
        if (email != null) member.addProperty("email", email);
        member.addProperty("nickname", nickname);
        if (password != null) member.addProperty("password", password);
        member.addProperty("guest", guest);
        JsonObject coins = new JsonObject();
        coins.addProperty("purchased", 0);
        coins.addProperty("free", 0);
        member.add("coins", coins);
        member.add("history", new JsonArray());
        list("members").add(member);
        return member;
    }

    void removeMember(JsonObject member) {
        String userId = member.get("userId").getAsString();
        list("members").remove(member);
        accessTokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
    }

    JsonObject issueTokens(JsonObject member) {
        String userId = member.get("userId").getAsString();
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", userId);
        auth.addProperty("neoIdUid", "neo-" + userId);
        auth.addProperty("accessToken", access);
        auth.addProperty("refreshToken", refresh);
        return auth;
    }

    JsonObject memberByRefreshToken(String refreshToken) {
        String userId = refreshTokens.remove(refreshToken);
        return userId == null ? null : find(list("members"), "userId", userId);
    }

    static JsonObject section(JsonObject member, String name) {
        if (!member.has(name)) member.add(name, new JsonObject());
        return member.getAsJsonObject(name);
    }

    static JsonArray array(JsonObject member, String name) {
        if (!member.has(name)) member.add(name, new JsonArray());
        return member.getAsJsonArray(name);
    }

    // Coins

    static int totalCoins(JsonObject member) {
        JsonObject coins = member.getAsJsonObject("coins");
        return coins.get("purchased").getAsInt() + coins.get("free").getAsInt();
    }

    String newTransaction(JsonObject member) {
        String token = newToken();
        transactions.put(token, member.get("userId").getAsString());
        return token;
    }

    void useTransaction(JsonObject member, String token) {
        String owner = transactions.remove(token == null ? "" : token);
        if (owner == null || !owner.equals(member.get("userId").getAsString())) {
            throw new Reply.Refusal(400, "The coin transaction is not valid");
        }
    }

    void spendCoins(JsonObject member, int amount, String title, String description) {
        if (totalCoins(member) < amount) throw new Reply.Refusal(402, "Not enough coins");
        JsonObject coins = member.getAsJsonObject("coins");
        int free = Math.min(amount, coins.get("free").getAsInt());
        int purchased = amount - free;
        coins.addProperty("free", coins.get("free").getAsInt() - free);
        coins.addProperty("purchased", coins.get("purchased").getAsInt() - purchased);
        record(member, "used", -amount, purchased, free, title, description);
    }

    void giveFreeCoins(JsonObject member, int amount, String title) {
        JsonObject coins = member.getAsJsonObject("coins");
        coins.addProperty("free", coins.get("free").getAsInt() + amount);
        record(member, "distributed", amount, 0, amount, title, null);
    }

    private void record(JsonObject member, String type, int price, int purchased, int free, String title, String description) {
        JsonObject entry = new JsonObject();
        entry.addProperty("seqNo", nextId());
        entry.addProperty("price", price);
        entry.addProperty("title", title);
        if (description != null) entry.addProperty("description", description);
        entry.addProperty("type", type);
        entry.addProperty("purchased", purchased);
        entry.addProperty("free", free);
        entry.addProperty("createdAt", now());
        array(member, "history").add(entry);
    }

    String epubLink(int chapterId) {
        String token = newToken();
        epubLinks.put(token, chapterId);
        return token;
    }

    Integer epubChapter(String token) {
        return epubLinks.get(token);
    }

    // Chapters a member can open

    static boolean isOpen(JsonObject member, JsonObject chapter) {
        if (isFree(chapter)) return true;
        if (member == null) return false;
        JsonObject unlocked = section(member, "unlocked").getAsJsonObject(chapter.get("id").getAsString());
        if (unlocked == null) return false;
        return !unlocked.has("until") || Instant.parse(unlocked.get("until").getAsString()).isAfter(Instant.now());
    }

    static void open(JsonObject member, JsonObject title, JsonObject chapter, String how, Instant until) {
        JsonObject entry = new JsonObject();
        entry.addProperty("titleId", title.get("id").getAsInt());
        entry.addProperty("how", how);
        entry.addProperty("at", now());
        if (until != null) entry.addProperty("until", until.toString());
        section(member, "unlocked").add(chapter.get("id").getAsString(), entry);
    }

    static void markRead(JsonObject member, JsonObject title, JsonObject chapter) {
        JsonObject recent = new JsonObject();
        recent.addProperty("chapterId", chapter.get("id").getAsInt());
        recent.addProperty("at", now());
        section(member, "recent").add(title.get("id").getAsString(), recent);
        JsonArray read = array(member, "read");
        if (!read.contains(chapter.get("id"))) read.add(chapter.get("id"));
    }

    // Free rentals: the title's rental settings and what the member has left of them

    static JsonObject rental(JsonObject title) {
        return title.has("rental") ? title.getAsJsonObject("rental") : new JsonObject();
    }

    static int tickets(JsonObject member) {
        return member == null || !member.has("tickets") ? 0 : member.get("tickets").getAsInt();
    }

    static void addTickets(JsonObject member, int amount) {
        member.addProperty("tickets", tickets(member) + amount);
    }

    /** Seconds until the title's free gauge is full again; 0 when a free rental is ready. */
    static long gaugeRemained(JsonObject member, JsonObject title) {
        JsonElement used = member == null ? null : section(member, "gauges").get(title.get("id").getAsString());
        if (used == null) return 0;
        Instant full = Instant.parse(used.getAsString()).plusSeconds(rental(title).get("gaugeHours").getAsLong() * 3600);
        return Math.max(0, full.getEpochSecond() - Instant.now().getEpochSecond());
    }

    static int adRentalsLeft(JsonObject member, JsonObject title) {
        String today = title.get("id").getAsString() + "/" + java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        int used = member == null ? 0 : (int) array(member, "adRentals").asList().stream().filter(e -> e.getAsString().equals(today)).count();
        return Math.max(0, rental(title).get("adsPerDay").getAsInt() - used);
    }

    static void useAdRental(JsonObject member, JsonObject title) {
        array(member, "adRentals").add(title.get("id").getAsString() + "/" + java.time.LocalDate.now(java.time.ZoneOffset.UTC));
    }

    /** A title with a subscribe bonus rents one chapter to a member who subscribes to it from the unlock dialog. */
    static boolean canRentWithSubscribe(JsonObject member, JsonObject title) {
        int id = title.get("id").getAsInt();
        return rental(title).has("subscribeBonus") && (member == null
                || !contains(array(member, "subscribed"), id) && !contains(array(member, "subscribeBonuses"), id));
    }

    static boolean contains(JsonArray array, int value) {
        return array.contains(new JsonPrimitive(value));
    }
}

// Stand-in for the app's backend server: inbox gifts and messages, missions, daily bonus, reward events and invitations.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import static io.drasavia.stub.server.Views.obj;

final class RewardHandlers {

    private static final Instant STARTED = Instant.now();

    private RewardHandlers() {
    }

    static void register(Router r, State state) {
        r.get("inbox/{type}", q -> inbox(q, state));
        r.get("inbox/gift/received", q -> gifts(q, state, true));
        r.get("inbox/gift/un_received", q -> gifts(q, state, false));
        r.get("inbox/gift/approval/{distributionType}/{itemConfigId}", q -> approval(q, state));
        r.put("inbox/gift/receive/{distributionType}/{itemConfigId}", q -> receive(q, state));
        r.put("inbox/gift/receive", q -> receiveAll(q, state));
        r.get("inbox/mission", q -> mission(q, state));
        r.post("inbox/mission", q -> claimMission(q, state));
        r.get("rewards/bonus", q -> Reply.ok(dailyBonus(q, state)));
        r.put("dailyBonus/{itemConfigId}", q -> dailyReceive(q, state));
        r.get("rewards/mission", q -> Reply.ok(dailyMission(q, state)));
        r.get("rewards", q -> Reply.ok(rewards(q, state)));
        r.get("reward/event/target/user", q -> eventTarget(q, state));
        r.post("reward/event/distribute", q -> eventDistribute(q, state));
        r.post("/friend_invitation/{campaignCode}/invitee", q -> invitee(q, state));
    }

    // Gifts: the data file's gifts plus the daily bonus stage open right now.

    private static List<JsonObject> giftSources(State state) {
        List<JsonObject> gifts = new ArrayList<>(State.objects(state.list("gifts")));
        JsonObject stage = currentStage(state);
        gifts.add(obj("id", stage.get("id"), "distributionType", "dailyBonus", "item", "coin_expire", "rewardValue", stage.get("rewardAmount"),
                "title", "Daily bonus", "description", "Bonus for the " + stage.get("stage").getAsString(), "color", "81c784",
                "until", stageEnd(stage).toString()));
        return gifts;
    }

    private static String claimKey(JsonObject gift) {
        String key = gift.get("distributionType").getAsString() + "/" + gift.get("id").getAsString();
        return gift.get("distributionType").getAsString().equals("dailyBonus") ? key + "/" + LocalDate.now(ZoneOffset.UTC) : key;
    }

    private static JsonObject gift(Request q, JsonObject member, JsonObject gift) {
        JsonObject received = State.section(member, "received").getAsJsonObject(claimKey(gift));
        Instant until = until(gift);
        return obj("id", gift.get("id"), "distributionType", gift.get("distributionType"), "item", gift.get("item"),
                "rewardValue", gift.get("rewardValue"), "title", gift.get("title"), "description", gift.get("description"),
                "imageUrl", Views.image(q, gift.get("color").getAsString(), 96, 96), "received", received != null,
                "receivedAt", received == null ? null : received.get("at"),
                "expireRemained", Math.max(0, until.getEpochSecond() - Instant.now().getEpochSecond()));
    }

    private static Instant until(JsonObject gift) {
        return gift.has("until") ? Instant.parse(gift.get("until").getAsString()) : STARTED.plus(Duration.ofDays(gift.get("days").getAsLong()));
    }

    private static Reply inbox(Request q, State state) {
        String type = q.param("type");
        if (type.equals("gift")) return gifts(q, state, false);
        if (!type.equals("message")) throw new Reply.Refusal(404, "No such inbox");
        JsonObject member = q.member();
        JsonArray messages = new JsonArray();
        for (JsonObject m : State.objects(state.list("messages"))) {
            JsonArray seen = State.array(member, "seenMessages");
            if (!seen.contains(m.get("id"))) seen.add(m.get("id"));
            // A message has the shape of a gift (the app reads both as GiftItem): delivered when posted, nothing to claim.
            messages.add(obj("id", m.get("id"), "distributionType", "message", "item", m.get("item"), "title", m.get("title"),
                    "description", m.get("description"), "imageUrl", Views.image(q, "90a4ae", 96, 96), "received", true,
                    "receivedAt", m.get("postedAt"), "expireRemained", 0, "postedAt", m.get("postedAt")));
        }
        return Reply.ok(obj("messages", messages));
    }

    private static Reply gifts(Request q, State state, boolean received) {
        JsonObject member = q.member();
        JsonArray gifts = new JsonArray();
        for (JsonObject source : giftSources(state)) {
            JsonObject gift = gift(q, member, source);
            boolean expired = gift.get("expireRemained").getAsLong() == 0;
            if (gift.get("received").getAsBoolean() == received && (received || !expired)) gifts.add(gift);
        }
        return Reply.ok(obj("gifts", gifts));
    }

    static boolean hasGiftToReceive(Request q, State state, JsonObject member) {
        for (JsonObject source : giftSources(state)) {
            JsonObject gift = gift(q, member, source);
            if (!gift.get("received").getAsBoolean() && gift.get("expireRemained").getAsLong() > 0) return true;
        }
        return false;
    }

    static boolean hasUnseenMessage(State state, JsonObject member) {
        JsonArray seen = State.array(member, "seenMessages");
        return State.objects(state.list("messages")).stream().anyMatch(m -> !seen.contains(m.get("id")));
    }

    private static JsonObject findGift(Request q, State state) {
        return findGift(q, state, q.param("distributionType"));
    }

    private static JsonObject findGift(Request q, State state, String distributionType) {
        for (JsonObject gift : giftSources(state)) {
            if (gift.get("distributionType").getAsString().equals(distributionType)
                    && gift.get("id").getAsInt() == q.intParam("itemConfigId")) return gift;
        }
        throw new Reply.Refusal(404, "No such gift");
    }

    private static Reply approval(Request q, State state) {
        JsonObject member = q.member();
        findGift(q, state);
        return Reply.ok(obj("token", state.newTransaction(member)));
    }

    private static Reply receive(Request q, State state) {
        JsonObject member = q.member();
        JsonObject source = findGift(q, state);
        if (q.field("token") != null) state.useTransaction(member, q.field("token"));
        give(q, state, member, source);
        return Reply.ok(obj("inventory", Views.inventory(member)));
    }

    private static void give(Request q, State state, JsonObject member, JsonObject source) {
        JsonObject gift = gift(q, member, source);
        if (gift.get("received").getAsBoolean()) throw new Reply.Refusal(409, "This gift was already received");
        if (gift.get("expireRemained").getAsLong() == 0) throw new Reply.Refusal(410, "This gift has expired");
        State.section(member, "received").add(claimKey(source), obj("at", State.now()));
        state.giveFreeCoins(member, source.get("rewardValue").getAsInt(), source.get("title").getAsString());
        if (source.get("item").getAsString().equals("coin_expire")) {
            JsonArray history = State.array(member, "history");
            history.get(history.size() - 1).getAsJsonObject().addProperty("expireAt", until(source).toString());
        }
    }

    private static Reply receiveAll(Request q, State state) {
        JsonObject member = q.member();
        int count = 0;
        for (JsonObject source : giftSources(state)) {
            JsonObject gift = gift(q, member, source);
            if (gift.get("received").getAsBoolean() || gift.get("expireRemained").getAsLong() == 0) continue;
            give(q, state, member, source);
            count++;
        }
        if (count == 0) throw new Reply.Refusal(409, "No gifts to receive");
        return Reply.ok(obj("inventory", Views.inventory(member)));
    }

    // Missions

    private static int progress(State state, JsonObject member, JsonObject mission) {
        return switch (mission.get("goalUnit").getAsString()) {
            case "read" -> State.array(member, "read").size();
            case "comment" -> (int) State.objects(state.list("comments")).stream()
                    .filter(c -> c.get("userId").equals(member.get("userId"))).count();
            default -> 0;
        };
    }

    private static JsonObject missionItem(Request q, State state, JsonObject member, JsonObject mission) {
        int current = Math.min(progress(state, member, mission), mission.get("goalValue").getAsInt());
        boolean claimed = State.contains(State.array(member, "missions"), mission.get("id").getAsInt());
        String status = claimed ? "received" : current >= mission.get("goalValue").getAsInt() ? "completed" : "in_progress";
        List<JsonElement> contents = new ArrayList<>();
        for (JsonObject title : HomeHandlers.source(state, "all", "ranking/popular")) contents.add(Views.element(q, title, 0));
        return obj("id", mission.get("id"), "status", status, "title", mission.get("title"), "expireRemained", secondsToDayEnd(),
                "rewardType", mission.get("rewardType"), "rewardAmount", mission.get("rewardAmount"),
                "goalValue", mission.get("goalValue"), "goalUnit", mission.get("goalUnit"), "currentValue", current,
                "target", obj("contents", Views.arr(contents)));
    }

    private static JsonObject currentMission(Request q, State state, JsonObject member) {
        for (JsonObject mission : State.objects(state.list("missions"))) {
            JsonObject item = missionItem(q, state, member, mission);
            if (!item.get("status").getAsString().equals("received")) return item;
        }
        return null;
    }

    private static Reply mission(Request q, State state) {
        return Reply.ok(obj("mission", currentMission(q, state, q.member())));
    }

    private static Reply claimMission(Request q, State state) {
        JsonObject member = q.member();
        JsonObject item = currentMission(q, state, member);
        if (item == null || !item.get("status").getAsString().equals("completed")) {
            throw new Reply.Refusal(409, "The mission is not complete yet");
        }
        State.array(member, "missions").add(item.get("id"));
        state.giveFreeCoins(member, item.get("rewardAmount").getAsInt(), item.get("title").getAsString());
        return Reply.ok(obj("mission", currentMission(q, state, member)));
    }

    private static JsonObject dailyMission(Request q, State state) {
        JsonObject member = q.member();
        JsonArray details = new JsonArray();
        for (JsonObject mission : State.objects(state.list("missions"))) details.add(missionItem(q, state, member, mission));
        return obj("missionType", "daily", "fontColor", "#212121", "clearImageUrl", Views.image(q, "66bb6a", 96, 96),
                "remainingSecond", secondsToDayEnd(), "dayEndSecond", secondsToDayEnd(), "details", details);
    }

    // Daily bonus

    private static JsonObject currentStage(State state) {
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        for (JsonObject stage : State.objects(state.list("dailyBonus"))) {
            if (hour >= stage.get("fromHour").getAsInt() && hour < stage.get("toHour").getAsInt()) return stage;
        }
        throw new IllegalStateException("The daily bonus stages do not cover hour " + hour);
    }

    private static Instant stageStart(JsonObject stage) {
        return LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).plusHours(stage.get("fromHour").getAsInt()).toInstant();
    }

    private static Instant stageEnd(JsonObject stage) {
        return LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).plusHours(stage.get("toHour").getAsInt()).toInstant();
    }

    private static long secondsToDayEnd() {
        return LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - Instant.now().getEpochSecond();
    }

    // The daily bonus a rewarded ad unlocks: the token comes from inbox/gift/approval/dailyBonus/{id}.
    private static Reply dailyReceive(Request q, State state) {
        JsonObject member = q.member();
        JsonObject source = findGift(q, state, "dailyBonus");
        state.useTransaction(member, q.field("token"));
        give(q, state, member, source);
        return Reply.ok(dailyBonus(q, state));
    }

    private static JsonObject dailyBonus(Request q, State state) {
        JsonObject member = q.member();
        JsonArray stages = new JsonArray();
        for (JsonObject stage : State.objects(state.list("dailyBonus"))) {
            JsonObject key = obj("distributionType", "dailyBonus", "id", stage.get("id"));
            boolean completed = State.section(member, "received").has(claimKey(key));
            stages.add(obj("stage", stage.get("stage"), "id", stage.get("id"), "startAt", stageStart(stage).toString(),
                    "endAt", stageEnd(stage).toString(), "periodText", stage.get("fromHour").getAsInt() + ":00-" + stage.get("toHour").getAsInt() + ":00",
                    "rewardImageUrl", Views.image(q, "81c784", 96, 96), "rewardAmount", stage.get("rewardAmount"), "completed", completed));
        }
        return obj("homeButton", obj("imageUrl", Views.image(q, "81c784", 96, 96)), "nowAt", State.now(),
                "todayLastAt", LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toString(),
                "todayDailyBonus", stages,
                "activity", obj("imageUrl", Views.image(q, "81c784", 320, 160), "imageWidth", 320, "imageHeight", 160,
                        "caption", "Daily bonus", "captionEmphasis", "", "description", "Receive it in your inbox", "descriptionEmphasis", ""));
    }

    static JsonObject rewards(Request q, State state) {
        return obj("bonus", dailyBonus(q, state), "mission", dailyMission(q, state));
    }

    // Reward events and invitations

    private static JsonObject event(State state, String id) {
        JsonObject event = State.find(state.list("rewardEvents"), "id", id);
        if (event == null) throw new Reply.Refusal(404, "No such event");
        return event;
    }

    private static Reply eventTarget(Request q, State state) {
        JsonObject member = q.member();
        JsonObject event = event(state, q.query.getOrDefault("id", ""));
        return Reply.ok(obj("targetUser", !State.array(member, "events").contains(event.get("id"))));
    }

    private static Reply eventDistribute(Request q, State state) {
        JsonObject member = q.member();
        JsonObject event = event(state, q.requiredField("id"));
        JsonArray events = State.array(member, "events");
        if (events.contains(event.get("id"))) throw new Reply.Refusal(409, "This reward was already given");
        events.add(event.get("id"));
        state.giveFreeCoins(member, event.get("rewardAmount").getAsInt(), event.get("title").getAsString());
        return Reply.ok();
    }

    private static Reply invitee(Request q, State state) {
        JsonObject member = q.member();
        JsonObject inviter = State.find(state.list("members"), "userId", q.requiredField("inviterUserId"));
        if (inviter == null) throw new Reply.Refusal(404, "No such inviter");
        if (inviter == member) throw new Reply.Refusal(400, "You cannot invite yourself");
        if (member.has("invitedBy")) throw new Reply.Refusal(409, "You were already invited");
        member.add("invitedBy", inviter.get("userId"));
        int amount = state.root.getAsJsonObject("friendInvitation").get("rewardAmount").getAsInt();
        state.giveFreeCoins(member, amount, "Friend invitation");
        state.giveFreeCoins(inviter, amount, "Friend invitation");
        String code = q.param("campaignCode");
        return Reply.ok(obj("campaign", obj("code", code, "invitee", obj("invitedUrl",
                q.baseUrl + "/friend_invitation/" + code + "?inviter=" + inviter.get("userId").getAsString()))));
    }
}

// Stand-in for the app's backend server: titles, the chapter viewer, and opening chapters with coins.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static io.drasavia.stub.server.Views.obj;

final class ContentHandlers {

    private static final Duration RENTAL = Duration.ofHours(72);

    private ContentHandlers() {
    }

    static void register(Router r, State state) {
        r.get("{contentType}/{contentId}", q -> content(q, state, "episode"));
        r.get("{contentType}/{contentId}/{chapterUnit}", q -> content(q, state, q.param("chapterUnit")));
        r.get("{contentType}/{contentId}/chapter/{chapterId}/{chapterFileSalesType}", q -> viewer(q, state));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-coin", q -> rentWithCoin(q, state));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/unlock", q -> unlock(q, state));
        r.post("{contentType}/{contentId}/chapter/unlock-all", q -> unlockAll(q, state));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-subscribe", q -> rentFree(q, state, "subscribe"));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-gauge", q -> rentFree(q, state, "gauge"));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-advertisement", q -> rentFree(q, state, "advertisement"));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-ticket", q -> rentFree(q, state, "ticket"));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/read", q -> read(q, state));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/read/{finished}", q -> read(q, state));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/report/{category}", q -> report(q, state));
        r.post("push/content/coming_soon/{contentType}/{contentId}", q -> comingSoonPush(q, state, true));
        r.delete("push/content/coming_soon/{contentType}/{contentId}", q -> comingSoonPush(q, state, false));
        r.get("/{contentType}/coming_soon/{contentId}/{chapterFileSalesType}", q -> comingSoon(q, state));
    }

    private static JsonObject title(Request q, State state) {
        return state.title(q.param("contentType"), q.intParam("contentId"));
    }

    private static Reply content(Request q, State state, String unit) {
        JsonObject title = title(q, state);
        List<JsonObject> recommends = new ArrayList<>();
        for (JsonObject other : State.objects(state.list("titles"))) {
            if (other != title && other.get("type").equals(title.get("type"))) recommends.add(Views.element(q, other, 0));
        }
        JsonArray banners = new JsonArray();
        for (JsonObject banner : State.objects(state.list("banners"))) {
            if (banner.get("titleId").getAsInt() == title.get("id").getAsInt()) banners.add(Views.banner(q, banner));
        }
        JsonObject content = Views.content(q, title, true);
        content.addProperty("chapterUnit", unit.equals("volume") ? "volume" : "episode");
        JsonObject contentUnit = obj("content", content, "banners", banners, "promotions", new JsonArray(),
                "popups", new JsonArray(), "recommends", Views.arr(List.of(obj("id", title.get("id"), "sectionUiType", "horizontal",
                        "elementUiType", "portrait", "sectionDataType", "recommend", "title", "You may also like",
                        "elements", Views.arr(recommends)))));
        return Reply.ok(obj(unit.equals("volume") ? "volume" : "episode", contentUnit));
    }

    private static Reply viewer(Request q, State state) {
        JsonObject title = title(q, state);
        JsonObject chapter = State.chapter(title, q.intParam("chapterId"));
        JsonObject member = q.memberOrNull();
        boolean open = State.isOpen(member, chapter);
        boolean trial = !open && q.param("chapterFileSalesType").equals("trial") && chapter.has("trialPages");
        boolean firstRead = member == null || !State.array(member, "read").contains(chapter.get("id"));
        JsonObject recent = member == null ? null : State.section(member, "recent").getAsJsonObject(title.get("id").getAsString());
        boolean lastRead = recent != null && recent.get("chapterId").getAsInt() == chapter.get("id").getAsInt();
        if (member != null && open) State.markRead(member, title, chapter);
        JsonArray chapters = title.getAsJsonArray("chapters");
        int index = chapters.asList().indexOf(chapter);
        JsonObject item = Views.chapter(q, title, index);
        JsonArray images = pages(q, title, chapter);
        while (!open && images.size() > (trial ? chapter.get("trialPages").getAsInt() : 0)) images.remove(images.size() - 1);
        item.add("images", images);
        JsonObject next = Views.subChapter(q, title, index + 1);
        item.add("nextChapter", next);
        item.add("previousChapter", Views.subChapter(q, title, index - 1));
        item.add("nextChapterId", next == null ? null : next.get("id"));
        item.addProperty("enableReadChapter", open);
        JsonObject author = title.getAsJsonArray("authors").get(0).getAsJsonObject();
        item.add("authorComment", obj("author", obj("id", author.get("id"), "name", author.get("name"), "role", author.get("role"),
                "avatarImageUrl", Views.image(q, "9e9e9e", 64, 64)), "comment", chapter.get("authorComment")));
        if (Media.isEpub(title) && open) {
            String link = q.baseUrl + "/epub/" + state.epubLink(chapter.get("id").getAsInt());
            long expiry = Instant.now().plus(RENTAL).getEpochSecond();
            item.add("images", new JsonArray());
            item.add("epub", obj("clientUrl", link + ".epub", "xmlUrl", link + "/rootFileName", "verifiedEpubUrl", link + ".epub#" + expiry,
                    "verifiedDecryptKey", "none#" + expiry, "chapterEpubIncludedFile", obj("naviDownloadClientPath", link + "/",
                            "m2Parameter", obj("optimize", ""), "verifiedM2EpubUrlForOnetime", link + ".epub")));
        }
        JsonObject content = Views.content(q, title, false);
        JsonObject reply = obj("comic", content, "content", content, "chapter", item, "banners", new JsonArray(), "recommends", new JsonArray(),
                "marketing", obj("isFirstRead", firstRead));
        Reply answer = Reply.ok(reply).with("isLastReadChapter", lastRead);
        return member == null ? answer : RewardHandlers.rewardCompletedMissions(state, member, answer);
    }

    /** A chapter's page images, shades of its title's colour. */
    private static JsonArray pages(Request q, JsonObject title, JsonObject chapter) {
        String color = title.get("color").getAsString();
        JsonArray images = new JsonArray();
        int pages = chapter.has("pages") ? chapter.get("pages").getAsInt() : 0;
        for (int page = 0; page < pages; page++) {
            String shade = String.format("%06x", Integer.parseInt(color, 16) ^ (page * 0x101010));
            images.add(obj("sort", page + 1, "imgUrl", Views.image(q, shade, 720, 1040), "width", 720, "height", 1040));
        }
        return images;
    }

    private static JsonObject lockedChapter(Request q, JsonObject title, JsonObject member) {
        JsonObject chapter = State.chapter(title, q.intParam("chapterId"));
        if (State.isOpen(member, chapter)) throw new Reply.Refusal(409, "This chapter is already open");
        return chapter;
    }

    private static void checkPrice(String sent, JsonObject chapter, String key) {
        if (sent == null || !sent.equals(chapter.get(key).getAsString())) {
            throw new Reply.Refusal(409, "The price has changed");
        }
    }

    private static Reply rentWithCoin(Request q, State state) {
        JsonObject member = q.member();
        JsonObject title = title(q, state);
        JsonObject chapter = lockedChapter(q, title, member);
        checkPrice(q.field("rentalPrice"), chapter, "rentalPrice");
        state.useTransaction(member, q.field("token"));
        state.spendCoins(member, chapter.get("rentalPrice").getAsInt(), title.get("name").getAsString(), "Rented " + chapter.get("name").getAsString());
        State.open(member, title, chapter, "rented", Instant.now().plus(RENTAL));
        return Reply.ok(obj("inventory", Views.inventory(member)));
    }

    private static Reply unlock(Request q, State state) {
        JsonObject member = q.member();
        JsonObject title = title(q, state);
        JsonObject chapter = lockedChapter(q, title, member);
        checkPrice(q.field("price"), chapter, "price");
        state.useTransaction(member, q.field("token"));
        state.spendCoins(member, chapter.get("price").getAsInt(), title.get("name").getAsString(), "Bought " + chapter.get("name").getAsString());
        State.open(member, title, chapter, "purchased", null);
        return Reply.ok(obj("inventory", Views.inventory(member)));
    }

    private static Reply unlockAll(Request q, State state) {
        JsonObject member = q.member();
        JsonObject title = title(q, state);
        List<JsonObject> chapters = new ArrayList<>();
        int total = 0;
        for (String id : q.requiredField("chapterIds").split("[,\\s]+")) {
            if (id.isEmpty()) continue;
            JsonObject chapter = State.chapter(title, parse(id));
            if (State.isOpen(member, chapter) && !section(member, chapter).has("until")) continue;
            chapters.add(chapter);
            total += chapter.get("price").getAsInt();
        }
        if (chapters.isEmpty()) throw new Reply.Refusal(409, "These chapters are already open");
        if (!String.valueOf(total).equals(q.field("price"))) throw new Reply.Refusal(409, "The price has changed");
        state.useTransaction(member, q.field("token"));
        state.spendCoins(member, total, title.get("name").getAsString(), "Bought " + chapters.size() + " chapters");
        for (JsonObject chapter : chapters) State.open(member, title, chapter, "purchased", null);
        return Reply.ok(obj("inventory", Views.inventory(member)));
    }

    private static JsonObject section(JsonObject member, JsonObject chapter) {
        JsonObject entry = State.section(member, "unlocked").getAsJsonObject(chapter.get("id").getAsString());
        return entry == null ? new JsonObject() : entry;
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new Reply.Refusal(400, "Bad chapter id");
        }
    }

    /** Rents a locked chapter for free with what the title allows and the member still has; 409 (reload) when that is used up. */
    private static Reply rentFree(Request q, State state, String how) {
        JsonObject member = q.member();
        JsonObject title = title(q, state);
        JsonObject chapter = lockedChapter(q, title, member);
        JsonObject rental = State.rental(title);
        String id = title.get("id").getAsString();
        switch (how) {
            case "gauge" -> {
                if (!rental.has("gaugeHours")) throw new Reply.Refusal(409, "Wait-for-free is not set for this title");
                if (State.gaugeRemained(member, title) > 0) throw new Reply.Refusal(409, "The free rental is still charging");
                State.section(member, "gauges").addProperty(id, State.now());
            }
            case "ticket" -> {
                if (!rental.has("tickets")) throw new Reply.Refusal(409, "This title is not rented with tickets");
                if (State.tickets(member) <= 0) throw new Reply.Refusal(409, "No tickets left");
                State.addTickets(member, -1);
            }
            case "advertisement" -> {
                if (!rental.has("adsPerDay")) throw new Reply.Refusal(409, "No advertisement rental for this title");
                if (State.adRentalsLeft(member, title) <= 0) throw new Reply.Refusal(409, "No advertisement rentals left today");
                State.useAdRental(member, title);
            }
            default -> {
                if (!State.canRentWithSubscribe(member, title)) throw new Reply.Refusal(409, "Subscribing does not rent a chapter of this title");
                State.array(member, "subscribed").add(title.get("id"));
                State.array(member, "subscribeBonuses").add(title.get("id"));
            }
        }
        State.open(member, title, chapter, how, Instant.now().plus(RENTAL));
        return Reply.ok(obj("inventory", Views.inventory(member, title)));
    }

    private static Reply read(Request q, State state) {
        JsonObject member = q.member();
        JsonObject title = title(q, state);
        JsonObject chapter = State.chapter(title, q.intParam("chapterId"));
        if (!State.isOpen(member, chapter)) throw new Reply.Refusal(403, "This chapter is locked");
        State.markRead(member, title, chapter);
        if (q.field("progression") != null && !"finished".equals(q.param("finished"))) {
            State.section(member, "positions").addProperty(chapter.get("id").getAsString(), Float.parseFloat(q.field("progression")));
        }
        if (q.field("href") != null) {
            JsonObject recent = State.section(member, "recent").getAsJsonObject(title.get("id").getAsString());
            recent.add("locator", obj("href", q.field("href"), "type", q.field("type"),
                    "locations", obj("position", q.field("position"), "progression", q.field("progression"),
                            "totalProgression", q.field("totalProgression"))));
        }
        return RewardHandlers.rewardCompletedMissions(state, member, Reply.ok());
    }

    private static Reply report(Request q, State state) {
        JsonObject member = q.member();
        JsonObject title = title(q, state);
        JsonObject chapter = State.chapter(title, q.intParam("chapterId"));
        JsonArray codes = state.root.getAsJsonObject("config").getAsJsonObject("categories").getAsJsonArray("contentIssues");
        String category = q.param("category");
        if (!codes.asList().stream().anyMatch(c -> c.getAsJsonObject().get("code").getAsString().equals(category))) {
            throw new Reply.Refusal(400, "Unknown report category");
        }
        JsonArray reports = State.array(state.root, "chapterReports");
        reports.add(obj("userId", member.get("userId"), "chapterId", chapter.get("id"), "category", category,
                "issue", q.field("issue"), "at", State.now()));
        return Reply.ok();
    }

    private static Reply comingSoonPush(Request q, State state, boolean on) {
        JsonObject member = q.member();
        JsonObject title = title(q, state);
        JsonArray pushes = State.array(member, "comingSoonPush");
        pushes.remove(title.get("id"));
        if (on) pushes.add(title.get("id"));
        return Reply.ok();
    }

    private static Reply comingSoon(Request q, State state) {
        JsonObject title = title(q, state);
        if (!title.get("status").getAsString().equals("coming_soon")) throw new Reply.Refusal(404, "This title is already out");
        JsonObject member = q.memberOrNull();
        JsonArray chapters = title.getAsJsonArray("chapters");
        long remained = chapters.isEmpty() ? 0 : Math.max(0, Instant.parse(chapters.get(0).getAsJsonObject().get("publishedAt").getAsString())
                .getEpochSecond() - Instant.now().getEpochSecond());
        boolean notification = member != null && State.array(member, "comingSoonPush").contains(title.get("id"));
        JsonObject first = chapters.isEmpty() ? null : chapters.get(0).getAsJsonObject();
        boolean trial = first != null && first.has("trial") && first.get("trial").getAsBoolean();
        long comments = State.objects(state.list("comments")).stream().filter(c -> c.get("contentId").getAsInt() == title.get("id").getAsInt()).count();
        JsonObject content = Views.content(q, title, false);
        content.add("images", first == null ? new JsonArray() : pages(q, title, first));
        return Reply.ok(obj("comingSoon", obj("content", content, "hasTrial", trial, "trialChapterId", trial ? first.get("id") : 0,
                "publicationRemained", remained, "notification", notification, "commentEnabled", content.get("commentEnabled"), "totalComments", comments)));
    }
}

// Stand-in for the app's backend server: shapes state into the JSON objects the app's models read.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Views {

    private Views() {
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String image(Request request, String color, int width, int height) {
        return request.baseUrl + "/image/" + color + "/" + width + "x" + height + ".png";
    }

    static JsonObject page(int pageNo, int pageSize, int total) {
        int pages = pageSize <= 0 ? 1 : (total + pageSize - 1) / pageSize;
        boolean hasNext = pageNo + 1 < pages;
        return obj("totalPages", pages, "currentPageNo", pageNo, "pageSize", pageSize, "hasNext", hasNext,
                "totalElements", total, "nextPageNo", hasNext ? pageNo + 1 : null);
    }

    static <T> List<T> slice(List<T> items, int pageNo, int pageSize) {
        int from = Math.min(items.size(), Math.max(0, pageNo) * Math.max(1, pageSize));
        return items.subList(from, Math.min(items.size(), from + Math.max(1, pageSize)));
    }

    static JsonObject coin(JsonObject member) {
        int purchased = member == null ? 0 : member.getAsJsonObject("coins").get("purchased").getAsInt();
        int free = member == null ? 0 : member.getAsJsonObject("coins").get("free").getAsInt();
        int expiring = 0;
        if (member != null) {
            for (JsonObject e : State.objects(State.array(member, "history"))) {
                if (e.has("expireAt") && java.time.Instant.parse(e.get("expireAt").getAsString()).isAfter(java.time.Instant.now())) {
                    expiring += e.get("free").getAsInt();
                }
            }
        }
        return obj("totalCoins", purchased + free, "totalCoinsFormat", String.format("%,d", purchased + free),
                "purchasedAmount", purchased, "freeAmount", free, "expiringAmount", Math.min(expiring, free));
    }

    static JsonObject inventory(JsonObject member) {
        return obj("coin", coin(member), "ticket", obj("amount", State.tickets(member)), "rentWithSubscribe", false);
    }

    /** The member's inventory for one title: its free gauge, the ad rentals left today and whether subscribing rents a chapter. */
    static JsonObject inventory(JsonObject member, JsonObject title) {
        JsonObject inventory = inventory(member);
        JsonObject rental = State.rental(title);
        if (rental.has("gaugeHours")) {
            long remained = State.gaugeRemained(member, title);
            inventory.add("readForFree", obj("amount", remained == 0 ? 1 : 0, "recoverRemained", remained));
        }
        if (rental.has("adsPerDay")) inventory.add("rentWithAdvertisement", obj("amount", State.adRentalsLeft(member, title)));
        inventory.addProperty("rentWithSubscribe", State.canRentWithSubscribe(member, title));
        return inventory;
    }

    static JsonArray rentAllowedWith(JsonObject title) {
        JsonObject rental = State.rental(title);
        JsonArray with = new JsonArray();
        if (rental.has("gaugeHours") || rental.has("adsPerDay")) with.add("gauge");
        if (rental.has("tickets")) with.add("ticket");
        with.add("coin");
        return with;
    }

    static JsonObject content(Request request, JsonObject title, boolean withChapters) {
        JsonObject member = request.memberOrNull();
        String color = title.get("color").getAsString();
        JsonArray genres = new JsonArray();
        for (JsonElement code : title.getAsJsonArray("genres")) {
            JsonObject genre = State.find(request.state().list("genres"), "code", code.getAsString());
            genres.add(obj("code", code.getAsString(), "name", genre.get("name").getAsString(), "primary", genres.isEmpty()));
        }
        JsonArray authors = new JsonArray();
        for (JsonObject a : State.objects(title.getAsJsonArray("authors"))) {
            authors.add(obj("id", a.get("id"), "name", a.get("name"), "role", a.get("role"),
                    "avatarImageUrl", image(request, "9e9e9e", 64, 64), "primary", authors.isEmpty()));
        }
        JsonArray chapters = title.getAsJsonArray("chapters");
        String id = title.get("id").getAsString();
        JsonObject recent = member == null ? null : State.section(member, "recent").getAsJsonObject(id);
        boolean subscribed = member != null && State.contains(State.array(member, "subscribed"), title.get("id").getAsInt());
        String type = title.get("type").getAsString();
        JsonObject content = obj("id", title.get("id"), "type", type, "name", title.get("name"),
                "description", title.get("description"), "status", title.get("status"), "themeColor", "#" + color,
                "original", title.get("original"), "mature", title.get("mature"), "orientation", title.get("orientation"),
                "chapterFileFormat", Media.isEpub(title) ? "epub" : "image", "chapterUnit", "episode",
                "schemeUrl", "drasavia://" + type + "/" + id, "publishDay", title.get("publishDay"),
                "publisherName", "Stand-in Press", "totalViews", title.get("views"), "totalChapters", chapters.size(),
                "lastChapterPublishedAt", chapters.get(chapters.size() - 1).getAsJsonObject().get("publishedAt"),
                "thumbnails", arr(List.of(obj("type", "cover", "url", image(request, color, 300, 400)),
                        obj("type", "key_visual", "url", image(request, color, 720, 400)))),
                "keyVisual", obj("url", image(request, color, 720, 400)),
                "authors", authors, "genres", genres, "adsEnabled", false, "adsRentalEnabled", State.rental(title).has("adsPerDay"),
                "commentEnabled", true, "rentalConfig", obj("recoverable", State.rental(title).has("gaugeHours"),
                        "recoverInterval", State.rental(title).has("gaugeHours") ? State.rental(title).get("gaugeHours").getAsLong() * 3600 : 0),
                "activity", obj("subscribed", subscribed, "lastReadChapterId", recent == null ? null : recent.get("chapterId"),
                        "lastReadAt", recent == null ? null : recent.get("at")),
                "inventory", inventory(member, title),
                "sns", obj("text", title.get("name").getAsString(), "tags", new JsonArray(), "link", request.baseUrl + "/" + type + "/" + id));
        if (withChapters) {
            JsonArray items = new JsonArray();
            for (int i = 0; i < chapters.size(); i++) items.add(chapter(request, title, i));
            content.add("chapters", items);
        }
        return content;
    }

    static JsonObject chapter(Request request, JsonObject title, int index) {
        JsonObject member = request.memberOrNull();
        JsonArray chapters = title.getAsJsonArray("chapters");
        JsonObject chapter = chapters.get(index).getAsJsonObject();
        String chapterKey = chapter.get("id").getAsString();
        JsonObject unlocked = member == null ? null : State.section(member, "unlocked").getAsJsonObject(chapterKey);
        boolean open = State.isOpen(member, chapter);
        boolean rented = open && unlocked != null && unlocked.has("until");
        long rentRemained = rented ? Math.max(0, java.time.Instant.parse(unlocked.get("until").getAsString()).getEpochSecond()
                - java.time.Instant.now().getEpochSecond()) : 0;
        boolean read = member != null && State.array(member, "read").contains(chapter.get("id"));
        JsonElement position = member == null ? null : State.section(member, "positions").get(chapterKey);
        boolean free = State.isFree(chapter);
        String color = title.get("color").getAsString();
        long comments = State.objects(request.state().list("comments")).stream()
                .filter(c -> c.get("chapterId").getAsInt() == chapter.get("id").getAsInt()).count();
        return obj("id", chapter.get("id"), "volumeId", 0, "name", chapter.get("name"), "sort", index + 1,
                "thumbnail", obj("url", image(request, color, 160, 120)), "thumbnailAspect", 0.75,
                "publishedAt", chapter.get("publishedAt"),
                "activity", obj("read", read, "rented", rented, "rentRemained", rentRemained, "unlocked", open && !rented && !free),
                "salesConfig", obj("type", free ? "free" : "coin", "originalType", free ? "free" : "coin", "free", free,
                        "rentable", !free, "purchasable", !free, "rentableRemained", 0, "price", chapter.get("price"),
                        "originalPrice", chapter.get("price"), "rentalPrice", chapter.get("rentalPrice"),
                        "originalRentalPrice", chapter.get("rentalPrice"), "coinBackPrice", 0,
                        "rentAllowedWith", free ? new JsonArray() : rentAllowedWith(title),
                        "purchaseAllowedWith", free ? new JsonArray() : arr(List.of(new com.google.gson.JsonPrimitive("coin")))),
                "totalComments", comments, "hasTrial", chapter.has("trialPages"), "scrollPosition", position == null ? 0 : position);
    }

    static JsonObject subChapter(Request request, JsonObject title, int index) {
        JsonArray chapters = title.getAsJsonArray("chapters");
        if (index < 0 || index >= chapters.size()) return null;
        JsonObject chapter = chapters.get(index).getAsJsonObject();
        return obj("id", chapter.get("id"), "name", chapter.get("name"), "hasTrial", chapter.has("trialPages"), "free", State.isFree(chapter),
                "thumbnail", obj("url", image(request, title.get("color").getAsString(), 160, 120)));
    }

    static JsonObject element(Request request, JsonObject title, int rank) {
        String color = title.get("color").getAsString();
        return obj("id", title.get("id"), "uiType", "portrait", "title", title.get("name"),
                "additionalText", title.get("description"), "status", title.get("status"), "themeColor", "#" + color,
                "imageUrl", image(request, color, 300, 400), "width", 300, "height", 400,
                "urlScheme", "drasavia://" + title.get("type").getAsString() + "/" + title.get("id").getAsString(),
                "original", title.get("original"), "totalViews", title.get("views"), "ranking", rank > 0 ? String.valueOf(rank) : "",
                "badge", obj("type", title.get("status").getAsString(), "label", title.get("status").getAsString()));
    }

    static JsonObject banner(Request request, JsonObject banner) {
        JsonObject title = State.find(request.state().list("titles"), "id", banner.get("titleId").getAsString());
        String color = banner.get("color").getAsString();
        return obj("id", banner.get("id"), "area", banner.get("area"), "page", banner.get("page"), "uiType", banner.get("uiType"),
                "category", title.get("type"), "title", title.get("name"), "description", banner.get("description"),
                "themeColor", "#" + color, "htmlUrl", "", "imgUrl", image(request, color, 720, 300), "width", 720, "height", 300,
                "appLinkUrl", "drasavia://" + title.get("type").getAsString() + "/" + title.get("id").getAsString(),
                "repeatable", false, "repeatInterval", 0, "contentId", title.get("id"), "contentType", title.get("type"));
    }

    static JsonObject comment(Request request, JsonObject comment) {
        JsonObject member = request.memberOrNull();
        JsonObject author = State.find(request.state().list("members"), "userId", comment.get("userId").getAsString());
        JsonObject title = State.find(request.state().list("titles"), "id", comment.get("contentId").getAsString());
        JsonObject chapter = State.chapter(title, comment.get("chapterId").getAsInt());
        JsonArray likes = comment.getAsJsonArray("likes");
        boolean liked = member != null && likes.contains(member.get("userId"));
        boolean reported = false;
        for (JsonObject report : State.objects(State.array(comment, "reports"))) {
            reported |= member != null && report.get("userId").equals(member.get("userId"));
        }
        return obj("id", comment.get("id"), "comment", comment.get("comment"), "totalLikes", likes.size(),
                "reaction", obj("liked", liked, "reported", reported), "postedAt", comment.get("postedAt"),
                "author", author == null ? null : obj("userId", author.get("userId"), "nickname", author.get("nickname"),
                        "profileImageUrl", image(request, "90a4ae", 64, 64)),
                "contentType", title.get("type"), "contentId", title.get("id"), "contentName", title.get("name"),
                "mature", title.get("mature"), "chapterId", chapter.get("id"), "chapterName", chapter.get("name"),
                "chapterThumbnail", obj("url", image(request, title.get("color").getAsString(), 160, 120)),
                "status", comment.has("status") ? comment.get("status") : "normal");
    }

    static JsonObject profile(Request request, JsonObject member) {
        return obj("userId", member.get("userId"), "nickname", member.get("nickname"), "email", member.get("email"),
                "guest", member.get("guest"), "avatarImageUrl", image(request, member.has("avatar") ? "26a69a" : "90a4ae", 64, 64),
                "inventory", inventory(member), "externalIdps", externalIdps(member));
    }

    private static JsonArray externalIdps(JsonObject member) {
        JsonArray idps = new JsonArray();
        if (member.has("idp")) member.getAsJsonObject("idp").keySet().forEach(code -> idps.add(obj("code", code)));
        return idps;
    }
}

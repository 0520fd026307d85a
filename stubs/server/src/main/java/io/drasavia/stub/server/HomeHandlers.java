// Stand-in for the app's backend server: home screens, lists behind their apiPath, rankings, genres and search.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static io.drasavia.stub.server.Views.obj;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(Router r, State state) {
        r.get("{contentCategory}/home", q -> home(q, state));
        r.get("list/{contentType}/{source*}", q -> list(q, state));
        r.post("search", q -> search(q, state, false));
        r.post("search/fuzzy", q -> search(q, state, true));
        r.get("search", q -> autoComplete(q, state));
        r.get("search/home", q -> searchHome(q, state));
    }

    static List<JsonObject> source(State state, String type, String source) {
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject title : State.objects(state.list("titles"))) {
            if (type.equals("all") || title.get("type").getAsString().equals(type)) titles.add(title);
        }
        String[] parts = source.split("/");
        switch (parts[0]) {
            case "titles" -> titles.sort(Comparator.comparing(t -> t.get("name").getAsString()));
            case "genre" -> titles.removeIf(t -> parts.length < 2 || !t.getAsJsonArray("genres").asList().stream()
                    .anyMatch(g -> g.getAsString().equals(parts[1])));
            case "ranking" -> {
                JsonObject ranking = parts.length < 2 ? null : State.find(state.list("rankings"), "code", parts[1]);
                if (ranking == null) throw new Reply.Refusal(404, "No such ranking");
                titles.sort(ranking.get("order").getAsString().equals("views")
                        ? Comparator.comparing((JsonObject t) -> -t.get("views").getAsLong())
                        : Comparator.comparing(HomeHandlers::lastPublished).reversed());
            }
            default -> throw new Reply.Refusal(404, "No such list");
        }
        return titles;
    }

    private static String lastPublished(JsonObject title) {
        JsonArray chapters = title.getAsJsonArray("chapters");
        return chapters.get(chapters.size() - 1).getAsJsonObject().get("publishedAt").getAsString();
    }

    private static Reply home(Request q, State state) {
        String category = q.param("contentCategory");
        JsonObject home = state.root.getAsJsonObject("home").getAsJsonObject(category);
        if (home == null) throw new Reply.Refusal(404, "No such home");
        String type = home.get("type").getAsString();
        JsonArray sections = new JsonArray();
        for (JsonObject section : State.objects(home.getAsJsonArray("sections"))) {
            String source = section.get("source").getAsString();
            List<JsonObject> titles = source(state, type, source);
            List<JsonElement> elements = new ArrayList<>();
            boolean ranked = source.startsWith("ranking");
            for (int i = 0; i < titles.size(); i++) elements.add(Views.element(q, titles.get(i), ranked ? i + 1 : 0));
            sections.add(obj("id", section.get("id"), "sectionUiType", section.get("sectionUiType"),
                    "elementUiType", section.get("elementUiType"), "sectionDataType", source.split("/")[0],
                    "title", section.get("title"), "shuffle", false, "urlHttp", "list/" + type + "/" + source,
                    "elements", Views.arr(elements)));
        }
        JsonArray top = new JsonArray();
        JsonArray popups = new JsonArray();
        for (JsonObject banner : State.objects(state.list("banners"))) {
            if (!banner.get("page").getAsString().equals(category)) continue;
            if (banner.get("area").getAsString().equals("home_popup")) {
                popups.add(Views.banner(q, banner));
            } else {
                JsonObject title = State.find(state.list("titles"), "id", banner.get("titleId").getAsString());
                JsonObject element = Views.element(q, title, 0);
                element.addProperty("imageUrl", Views.image(q, banner.get("color").getAsString(), 720, 300));
                element.addProperty("width", 720);
                element.addProperty("height", 300);
                element.addProperty("additionalText", banner.get("description").getAsString());
                top.add(element);
            }
        }
        JsonArray menu = new JsonArray();
        for (JsonObject tab : State.objects(state.root.getAsJsonObject("config").getAsJsonArray("menus"))) {
            String code = tab.get("code").getAsString();
            menu.add(obj("code", code, "label", tab.get("label"), "mature", false, "sort", tab.get("sort"),
                    "urlScheme", "drasavia://home/" + code, "apiPath", code + "/home"));
        }
        return Reply.ok(obj("topBanner", obj("id", 0, "sectionUiType", "top_banner", "elementUiType", "banner",
                        "title", "", "contentWidth", 720, "contentHeight", 300, "elements", top),
                "menu", obj("items", menu), "sections", sections, "popups", popups, "officialSNSAccounts", new JsonArray(),
                "rewards", q.memberOrNull() == null ? null : RewardHandlers.rewards(q, state)));
    }

    private static Reply list(Request q, State state) {
        List<JsonObject> titles = source(state, q.param("contentType"), q.param("source"));
        return contents(q, titles);
    }

    static Reply contents(Request q, List<JsonObject> titles) {
        int pageNo = q.queryInt("pageNo", 0);
        int pageSize = q.queryInt("pageSize", 20);
        List<JsonElement> contents = new ArrayList<>();
        for (JsonObject title : Views.slice(titles, pageNo, pageSize)) contents.add(Views.content(q, title, false));
        return Reply.ok(obj("page", Views.page(pageNo, pageSize, titles.size()), "contents", Views.arr(contents)));
    }

    private static String text(State state, JsonObject title, boolean withDescription) {
        StringBuilder text = new StringBuilder(title.get("name").getAsString());
        title.getAsJsonArray("authors").forEach(a -> text.append(' ').append(a.getAsJsonObject().get("name").getAsString()));
        title.getAsJsonArray("genres").forEach(g -> text.append(' ')
                .append(State.find(state.list("genres"), "code", g.getAsString()).get("name").getAsString()));
        if (withDescription) text.append(' ').append(title.get("description").getAsString());
        return normalize(text.toString());
    }

    private static String normalize(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    static List<JsonObject> search(State state, String query, String contentType, boolean fuzzy) {
        String wanted = normalize(query);
        if (wanted.isEmpty()) throw new Reply.Refusal(400, "Enter a search word");
        Predicate<String> matches = fuzzy
                ? text -> List.of(wanted.split(" ")).stream().allMatch(text::contains)
                : text -> text.contains(wanted);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject title : State.objects(state.list("titles"))) {
            if (contentType != null && !contentType.isEmpty() && !title.get("type").getAsString().equals(contentType)) continue;
            if (matches.test(text(state, title, fuzzy))) found.add(title);
        }
        return found;
    }

    private static Reply search(Request q, State state, boolean fuzzy) {
        String query = q.requiredField("query");
        JsonObject counts = State.section(state.root, "searchCounts");
        String key = normalize(query);
        counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
        return contents(q, search(state, query, q.field("contentType"), fuzzy));
    }

    private static Reply autoComplete(Request q, State state) {
        String prefix = normalize(q.query.getOrDefault("q", ""));
        JsonArray keywords = new JsonArray();
        if (!prefix.isEmpty()) {
            for (JsonObject title : State.objects(state.list("titles"))) {
                if (normalize(title.get("name").getAsString()).contains(prefix)) {
                    keywords.add(obj("id", title.get("id"), "type", title.get("type"), "name", title.get("name")));
                }
            }
        }
        return Reply.ok(obj("keywords", keywords));
    }

    private static Reply searchHome(Request q, State state) {
        List<JsonObject> popular = source(state, "all", "ranking/popular");
        List<JsonElement> elements = new ArrayList<>();
        for (int i = 0; i < popular.size(); i++) elements.add(Views.element(q, popular.get(i), i + 1));
        JsonArray words = new JsonArray();
        State.section(state.root, "searchCounts").entrySet().stream()
                .sorted((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt())
                .limit(10).forEach(e -> words.add(obj("id", words.size() + 1, "uiType", "keyword", "title", e.getKey(),
                        "urlScheme", "drasavia://search?q=" + e.getKey())));
        JsonArray sections = new JsonArray();
        if (!words.isEmpty()) {
            sections.add(obj("id", 1, "sectionUiType", "keyword", "elementUiType", "keyword", "sectionDataType", "keyword",
                    "title", "Searched often", "elements", words));
        }
        sections.add(obj("id", 2, "sectionUiType", "ranking", "elementUiType", "content_basic", "sectionDataType", "ranking",
                "title", "Popular", "urlHttp", "list/all/ranking/popular", "elements", Views.arr(elements)));
        return Reply.ok(obj("sections", sections));
    }
}

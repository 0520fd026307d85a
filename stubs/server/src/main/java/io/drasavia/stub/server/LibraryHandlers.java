// Stand-in for the app's backend server: the member's library (subscribed, recent, unlocked, hidden) and update pushes.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static io.drasavia.stub.server.Views.obj;

final class LibraryHandlers {

    private LibraryHandlers() {
    }

    static void register(Router r, State state) {
        r.get("library/{library*}", q -> library(q, state));
        r.post("library/subscribed/{contentType}/{contentId}", q -> mark(q, state, "subscribed", true));
        r.delete("library/subscribed", q -> removeListed(q, "subscribed"));
        r.post("library/unlocked/hidden/{contentType}/{contentId}", q -> mark(q, state, "hidden", true));
        r.delete("library/unlocked/hidden/{contentType}/{contentId}", q -> mark(q, state, "hidden", false));
        r.delete("library/unlocked/hidden", q -> removeListed(q, "hidden"));
        r.delete("library/recent/all", q -> {
            q.member().add("recent", new JsonObject());
            return Reply.ok();
        });
        r.delete("library/recent", q -> removeListed(q, "recent"));
        r.get("/push/updated/content", q -> updated(q, state));
    }

    private record Entry(JsonObject title, String at) {
    }

    private static Reply library(Request q, State state) {
        JsonObject member = q.member();
        String library = q.param("library");
        JsonArray hidden = State.array(member, "hidden");
        List<Entry> entries = new ArrayList<>();
        for (JsonObject title : State.objects(state.list("titles"))) {
            int id = title.get("id").getAsInt();
            String at = switch (library) {
                case "subscribed" -> State.contains(State.array(member, "subscribed"), id) ? "" : null;
                case "recent" -> {
                    JsonObject recent = State.section(member, "recent").getAsJsonObject(String.valueOf(id));
                    yield recent == null ? null : recent.get("at").getAsString();
                }
                case "unlocked", "unlocked/hidden" -> {
                    String last = lastUnlock(member, id);
                    yield last != null && (library.equals("unlocked") != State.contains(hidden, id)) ? last : null;
                }
                default -> throw new Reply.Refusal(404, "No such library");
            };
            if (at != null) entries.add(new Entry(title, at));
        }
        Comparator<Entry> order = q.query.getOrDefault("orderType", "").equals("name")
                ? Comparator.comparing(e -> e.title.get("name").getAsString())
                : Comparator.comparing(Entry::at).reversed();
        entries.sort(order);
        int pageNo = q.queryInt("pageNo", 0);
        int pageSize = q.queryInt("pageSize", 20);
        List<JsonElement> contents = new ArrayList<>();
        for (Entry e : Views.slice(entries, pageNo, pageSize)) contents.add(Views.content(q, e.title, false));
        return Reply.ok(obj("page", Views.page(pageNo, pageSize, entries.size()), "contents", Views.arr(contents)));
    }

    private static String lastUnlock(JsonObject member, int titleId) {
        String last = null;
        for (var entry : State.section(member, "unlocked").entrySet()) {
            JsonObject unlocked = entry.getValue().getAsJsonObject();
            if (unlocked.get("titleId").getAsInt() != titleId) continue;
            String at = unlocked.get("at").getAsString();
            if (last == null || at.compareTo(last) > 0) last = at;
        }
        return last;
    }

    private static Reply mark(Request q, State state, String list, boolean on) {
        JsonObject member = q.member();
        JsonObject title = state.title(q.param("contentType"), q.intParam("contentId"));
        JsonArray ids = State.array(member, list);
        ids.remove(title.get("id"));
        if (on) ids.add(title.get("id"));
        return Reply.ok();
    }

    private static Reply removeListed(Request q, String list) {
        JsonObject member = q.member();
        JsonElement body = JsonParser.parseString(new String(q.body, StandardCharsets.UTF_8));
        if (!body.isJsonArray()) throw new Reply.Refusal(400, "A list of contents is required");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonElement id = e.getAsJsonObject().get("contentId");
            if (id == null) throw new Reply.Refusal(400, "contentId is required");
            if (list.equals("recent")) State.section(member, "recent").remove(id.getAsString());
            else State.array(member, list).remove(id);
        }
        return Reply.ok();
    }

    private static Reply updated(Request q, State state) {
        JsonObject member = q.member();
        JsonArray read = State.array(member, "read");
        List<JsonElement> contents = new ArrayList<>();
        for (JsonObject title : State.objects(state.list("titles"))) {
            if (!State.contains(State.array(member, "subscribed"), title.get("id").getAsInt())) continue;
            JsonArray chapters = title.getAsJsonArray("chapters");
            JsonElement lastId = chapters.get(chapters.size() - 1).getAsJsonObject().get("id");
            if (!read.contains(lastId)) contents.add(Views.content(q, title, false));
        }
        return Reply.ok(obj("page", Views.page(0, Math.max(1, contents.size()), contents.size()), "contents", Views.arr(contents)));
    }
}

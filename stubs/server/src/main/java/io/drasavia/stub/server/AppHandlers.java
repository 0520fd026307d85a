// Stand-in for the app's backend server: app start-up, config, languages, documents, notices, help, devices, ads and offerwalls.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static io.drasavia.stub.server.Views.obj;

final class AppHandlers {

    private AppHandlers() {
    }

    static void register(Router r, State state) {
        r.get("/app/config", q -> config(q, state));
        r.get("/app/config/category", q -> Reply.ok(obj("category", config(state).getAsJsonObject("categories").deepCopy())));
        r.get("app/config/language", q -> Reply.ok(obj("language", languages(state))));
        r.post("app/launched", q -> {
            JsonObject member = q.member();
            member.addProperty("launches", member.has("launches") ? member.get("launches").getAsInt() + 1 : 1);
            return Reply.ok();
        });
        r.post("app/foregrounded", q -> {
            JsonObject member = q.member();
            return Reply.ok(obj("unchecked", obj("gettableGift", RewardHandlers.hasGiftToReceive(q, state, member),
                    "gettableMessage", RewardHandlers.hasUnseenMessage(state, member))));
        });
        r.get("/debug/401error", q -> Reply.fail(401, "Sign in again"));
        r.get("/document/html/{apipath*}", q -> document(q, state));
        r.get("/notice", q -> Reply.ok(documents(q, state, "notices", "notice", "Notices")));
        r.get("/help", q -> help(q, state));
        r.post("help/inquiry/{category*}", q -> inquiry(q, state));
        r.post("help/user/device", q -> device(q));
        r.delete("help/user/device/{uuid}", q -> {
            if (State.section(q.member(), "devices").remove(q.param("uuid")) == null) throw new Reply.Refusal(404, "No such device");
            return Reply.ok();
        });
        r.get("/advertisement", q -> {
            q.member();
            return Reply.ok(obj("advertisements", State.array(state.root, "advertisements").deepCopy()));
        });
        r.post("/advertisement/{id}/{state}", q -> {
            if (State.find(State.array(state.root, "advertisements"), "id", q.param("id")) == null) {
                throw new Reply.Refusal(404, "No such advertisement");
            }
            return Reply.ok();
        });
        r.post("offerwall/tapjoy/entry", q -> offerwallEntry(q, "tapjoy"));
        r.post("offerwall/skyflag/entry", q -> offerwallEntry(q, "skyflag"));
        r.get("offerwall/skyflag/init", q -> {
            String user = q.member().get("userId").getAsString();
            String url = q.baseUrl + "/offerwall/skyflag/" + user;
            return Reply.ok(obj("skyflagHelpUrl", url + "/help", "skyflagUrl", url, "skyflagAltUrl", url + "/alt"));
        });
    }

    private static JsonObject config(State state) {
        return state.root.getAsJsonObject("config");
    }

    private static JsonArray languages(State state) {
        return state.list("languages").deepCopy();
    }

    private static Reply config(Request q, State state) {
        JsonObject version = config(state).getAsJsonObject("version");
        int client;
        try {
            client = Integer.parseInt(q.header("X-drasavia-client-version"));
        } catch (NumberFormatException e) {
            client = version.get("latest").getAsInt();
        }
        String updateRequired = client < version.get("minimum").getAsInt() ? "forced"
                : client < version.get("latest").getAsInt() ? "optional" : "none";
        return Reply.ok(obj("version", obj("updateRequired", updateRequired, "latest", version.get("latest"), "minimum", version.get("minimum")),
                "store", obj("url", q.baseUrl + "/" + config(state).get("storePath").getAsString()), "language", languages(state),
                "category", config(state).getAsJsonObject("categories").deepCopy(),
                "webview", pages(q, state)));
    }

    /** The config's web pages, each at the address where this server serves its document. */
    private static JsonObject pages(Request q, State state) {
        JsonObject pages = new JsonObject();
        config(state).getAsJsonObject("pages").entrySet().forEach(e -> pages.addProperty(e.getKey(), q.baseUrl + "/page/" + e.getValue().getAsString()));
        return pages;
    }

    private static JsonObject documentEntry(Request q, JsonObject doc, String category, String path) {
        return obj("id", doc.get("id") == null ? 0 : doc.get("id"), "type", "html", "category", category, "path", path,
                "url", q.baseUrl + "/document/html/" + path, "title", doc.get("title"), "publishedAt", doc.get("publishedAt"));
    }

    private static JsonObject documents(Request q, State state, String list, String category, String displayName) {
        JsonArray documents = new JsonArray();
        for (JsonObject doc : State.objects(state.list(list))) {
            if (list.equals("help") && !doc.get("category").getAsString().equals(category)) continue;
            documents.add(documentEntry(q, doc, category, (list.equals("help") ? "help/" : "notice/") + doc.get("id").getAsString()));
        }
        return obj("category", category, "displayName", displayName, "isOpened", false, "documents", documents);
    }

    private static Reply help(Request q, State state) {
        Map<String, Boolean> categories = new LinkedHashMap<>();
        for (JsonObject doc : State.objects(state.list("help"))) categories.put(doc.get("category").getAsString(), true);
        JsonArray groups = new JsonArray();
        for (String category : categories.keySet()) {
            groups.add(documents(q, state, "help", category, Character.toUpperCase(category.charAt(0)) + category.substring(1)));
        }
        return Reply.ok(obj("categories", groups));
    }

    private static Reply document(Request q, State state) {
        String[] path = q.param("apipath").split("/");
        JsonObject doc = switch (path[0]) {
            case "notice" -> path.length > 1 ? State.find(state.list("notices"), "id", path[1]) : null;
            case "help" -> path.length > 1 ? State.find(state.list("help"), "id", path[1]) : null;
            default -> State.find(state.list("documents"), "path", path[0]);
        };
        if (doc == null) throw new Reply.Refusal(404, "No such document");
        return Reply.ok(obj("id", q.param("apipath"), "title", doc.get("title"), "html", doc.get("html"),
                "publishedAt", doc.get("publishedAt")));
    }

    private static Reply inquiry(Request q, State state) {
        JsonObject member = q.member();
        if (q.body.length == 0) throw new Reply.Refusal(400, "The inquiry is empty");
        State.array(state.root, "inquiries").add(obj("userId", member.get("userId"), "category", q.param("category"),
                "bytes", q.body.length, "at", State.now()));
        return Reply.ok();
    }

    private static Reply device(Request q) {
        JsonObject member = q.member();
        String uid = q.header("X-drasavia-client-uid");
        JsonObject devices = State.section(member, "devices");
        if (uid != null && !uid.isEmpty()) {
            String agent = q.header("User-Agent");
            devices.add(uid, obj("uuid", uid, "deviceName", agent == null || agent.isEmpty() ? q.header("X-drasavia-client-os") : agent,
                    "lastAccessAt", State.now()));
        }
        JsonArray list = new JsonArray();
        devices.entrySet().forEach(e -> {
            JsonObject device = e.getValue().getAsJsonObject().deepCopy();
            device.addProperty("thisDevice", e.getKey().equals(uid));
            list.add(device);
        });
        return Reply.ok(obj("devices", list));
    }

    private static Reply offerwallEntry(Request q, String name) {
        JsonObject member = q.member();
        JsonObject entries = State.section(member, "offerwalls");
        entries.addProperty(name, State.now());
        return Reply.ok();
    }
}

// Stand-in for the app's backend server: coin balance, history, transaction tokens, products and coupons.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static io.drasavia.stub.server.Views.obj;

final class CoinHandlers {

    private static final int PAGE = 20;

    private CoinHandlers() {
    }

    static void register(Router r, State state) {
        r.get("coin/history/all", q -> history(q, null));
        r.get("coin/history/used", q -> history(q, "used"));
        r.get("coin/history/distributed", q -> history(q, "distributed"));
        r.post("coin/transaction/token", q -> transaction(state, q.member(), null));
        r.get("coin/sales/config", q -> sales(q, state));
        r.post("coin/distribution/approval", q -> approval(q, state));
        r.post("coin/distribution/recovery", q -> sales(q, state));
        r.post("coin/distribution/purchased", q -> purchased(q, state));
        r.get("/coin/expire", q -> expiring(q));
        r.get("/coupon", q -> coupons(q, state));
    }

    private static Reply history(Request q, String type) {
        JsonObject member = q.member();
        List<JsonObject> entries = new ArrayList<>(State.objects(State.array(member, "history")));
        entries.removeIf(e -> type != null && !e.get("type").getAsString().equals(type));
        entries.sort(Comparator.comparing((JsonObject e) -> e.get("seqNo").getAsInt()).reversed());
        String after = q.query.getOrDefault("lastRespondedSeqNo", "");
        if (!after.isEmpty()) entries.removeIf(e -> e.get("seqNo").getAsLong() >= Long.parseLong(after));
        List<JsonObject> shown = entries.subList(0, Math.min(PAGE, entries.size()));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject e : shown) {
            JsonObject item = e.deepCopy();
            boolean expired = e.has("expireAt") && Instant.parse(e.get("expireAt").getAsString()).isBefore(Instant.now());
            item.addProperty("expired", expired);
            items.add(item);
        }
        JsonObject page = Views.page(0, PAGE, entries.size());
        page.addProperty("seqNo", shown.isEmpty() ? null : shown.get(shown.size() - 1).get("seqNo").getAsString());
        return Reply.ok(obj("history", Views.arr(items), "page", page, "inventory", Views.inventory(member)));
    }

    private static Reply transaction(State state, JsonObject member, String reserveOrderNo) {
        return Reply.ok(obj("transaction", obj("token", state.newTransaction(member), "reserveOrderNo", reserveOrderNo)));
    }

    private static Reply sales(Request q, State state) {
        JsonObject member = q.member();
        JsonArray sales = new JsonArray();
        List<JsonObject> products = State.objects(state.list("products"));
        for (int i = 0; i < products.size(); i++) {
            JsonObject product = products.get(i);
            sales.add(obj("id", product.get("id"), "productSeq", product.get("productSeq"), "type", "normal", "title", product.get("name"),
                    "purchasedAmount", product.get("coins"), "freeAmount", product.get("bonus"), "originalFreeAmount", product.get("bonus"),
                    "price", product.get("price").getAsString(), "unit", product.get("currency"), "recommended", false, "sort", i + 1,
                    "imageUrl", Views.image(q, "ffc107", 96, 96)));
        }
        return Reply.ok(obj("sales", sales, "banners", new JsonArray(), "inventory", Views.inventory(member)));
    }

    private static Reply approval(Request q, State state) {
        JsonObject member = q.member();
        if (member.get("guest").getAsBoolean() && !member.has("email")) {
            throw new Reply.Refusal(403, "Guests cannot buy coins here");
        }
        JsonObject product = State.find(state.list("products"), "id", q.requiredField("productSeq"));
        if (product == null) throw new Reply.Refusal(404, "No such product");
        return transaction(state, member, "order-" + state.nextId());
    }

    // No store receipt can be verified here, so a store purchase is never given: the call is refused after its checks.
    private static Reply purchased(Request q, State state) {
        JsonObject member = q.member();
        if (State.find(state.list("products"), "id", q.requiredField("productSeq")) == null) {
            throw new Reply.Refusal(404, "No such product");
        }
        state.useTransaction(member, q.field("token"));
        throw new Reply.Refusal(403, "The store purchase could not be verified");
    }

    private static Reply expiring(Request q) {
        JsonObject member = q.member();
        JsonArray coins = new JsonArray();
        for (JsonObject e : State.objects(State.array(member, "history"))) {
            if (!e.has("expireAt") || Instant.parse(e.get("expireAt").getAsString()).isBefore(Instant.now())) continue;
            coins.add(obj("amount", e.get("free"), "title", e.get("title"), "expireAt", e.get("expireAt")));
        }
        return Reply.ok(obj("coins", coins));
    }

    private static Reply coupons(Request q, State state) {
        JsonObject member = q.member();
        JsonArray used = State.array(member, "coupons");
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : State.objects(state.list("coupons"))) {
            if (used.contains(coupon.get("code"))) continue;
            coupons.add(obj("code", coupon.get("code"), "reward", coupon.get("reward"), "benefitValue", coupon.get("benefitValue"),
                    "availableCondition", obj("additional", coupon.get("additional"))));
        }
        return Reply.ok(obj("coupons", coupons));
    }
}

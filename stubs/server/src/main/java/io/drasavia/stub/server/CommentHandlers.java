// Stand-in for the app's backend server: chapter comments that members write, like, report, delete and mute.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static io.drasavia.stub.server.Views.obj;

final class CommentHandlers {

    private static final int PAGE = 20;

    private CommentHandlers() {
    }

    static void register(Router r, State state) {
        r.get("{contentType}/{contentId}/chapter/{chapterId}/comment/permission", q -> permission(q, state));
        r.get("{contentType}/{contentId}/chapter/{chapterId}/comment/{orderType}", q -> list(q, state));
        r.post("{contentType}/{contentId}/chapter/{chapterId}/comment", q -> write(q, state));
        r.delete("{contentType}/comment/{commentId}", q -> delete(q, state));
        r.post("{contentType}/comment/{commentId}/like", q -> like(q, state));
        r.post("{contentType}/comment/{commentId}/report/{category}", q -> report(q, state));
        r.get("/comment/history", q -> history(q, state, q.member().get("userId").getAsString()));
        r.get("/comment/history/author/{authorUserId}", q -> history(q, state, q.param("authorUserId")));
        r.post("/mute/comment/{authorUserId}", q -> mute(q, state));
    }

    private static JsonObject chapterOf(Request q, State state) {
        return State.chapter(state.title(q.param("contentType"), q.intParam("contentId")), q.intParam("chapterId"));
    }

    private static JsonObject comment(Request q, State state) {
        JsonObject comment = State.find(state.list("comments"), "id", q.param("commentId"));
        if (comment == null || !comment.get("contentType").getAsString().equals(q.param("contentType"))) {
            throw new Reply.Refusal(404, "No such comment");
        }
        return comment;
    }

    private static Reply permission(Request q, State state) {
        JsonObject member = q.member();
        chapterOf(q, state);
        if (member.get("guest").getAsBoolean()) throw new Reply.Refusal(403, "Sign up to write comments");
        return Reply.ok();
    }

    private static Reply list(Request q, State state) {
        JsonObject chapter = chapterOf(q, state);
        JsonObject member = q.memberOrNull();
        JsonArray muted = member == null ? new JsonArray() : State.array(member, "muted");
        List<JsonObject> comments = new ArrayList<>(State.objects(state.list("comments")));
        comments.removeIf(c -> c.get("chapterId").getAsInt() != chapter.get("id").getAsInt() || muted.contains(c.get("userId")));
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject c) -> c.get("postedAt").getAsString()).reversed();
        String after = q.query.getOrDefault("lastRespondedSeqNo", "");
        if (q.param("orderType").equals("likes")) {
            // Most liked first, paged by number: the app sends the page it got last (0 at first).
            comments.sort(Comparator.comparing((JsonObject c) -> -c.getAsJsonArray("likes").size()).thenComparing(newest));
            int last = after.isEmpty() ? 0 : Integer.parseInt(after);
            return page(q, comments.subList(Math.min(comments.size(), last * PAGE), comments.size()), last + 1);
        }
        // Newest first, after the comment the app got last.
        comments.sort(newest);
        if (!after.isEmpty()) {
            int at = comments.indexOf(State.find(state.list("comments"), "id", after));
            comments = comments.subList(at + 1, comments.size());
        }
        return page(q, comments, 0);
    }

    private static Reply page(Request q, List<JsonObject> comments, int pageNo) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : comments.subList(0, Math.min(PAGE, comments.size()))) items.add(Views.comment(q, c));
        JsonObject page = Views.page(0, PAGE, comments.size());
        page.addProperty("currentPageNo", pageNo);
        return Reply.ok(obj("page", page, "comments", Views.arr(items)));
    }

    private static Reply write(Request q, State state) {
        JsonObject member = q.member();
        JsonObject chapter = chapterOf(q, state);
        if (member.get("guest").getAsBoolean()) throw new Reply.Refusal(403, "Sign up to write comments");
        String text = q.requiredField("comment").strip();
        if (text.length() > 500) throw new Reply.Refusal(400, "Comments are up to 500 characters");
        JsonObject comment = obj("id", "c" + state.nextId(), "contentType", q.param("contentType"), "contentId", q.intParam("contentId"),
                "chapterId", chapter.get("id"), "userId", member.get("userId"), "comment", text, "postedAt", State.now(),
                "likes", new JsonArray());
        state.list("comments").add(comment);
        return Reply.ok(Views.comment(q, comment));
    }

    private static Reply delete(Request q, State state) {
        JsonObject member = q.member();
        JsonObject comment = comment(q, state);
        if (!comment.get("userId").equals(member.get("userId"))) throw new Reply.Refusal(403, "Only the writer can delete this comment");
        state.list("comments").remove(comment);
        return Reply.ok();
    }

    private static Reply like(Request q, State state) {
        JsonObject member = q.member();
        JsonObject comment = comment(q, state);
        JsonArray likes = comment.getAsJsonArray("likes");
        if (!likes.remove(member.get("userId"))) likes.add(member.get("userId"));
        return Reply.ok(Views.comment(q, comment));
    }

    private static Reply report(Request q, State state) {
        JsonObject member = q.member();
        JsonObject comment = comment(q, state);
        JsonArray reports = State.array(comment, "reports");
        for (JsonObject report : State.objects(reports)) {
            if (report.get("userId").equals(member.get("userId"))) throw new Reply.Refusal(409, "You already reported this comment");
        }
        reports.add(obj("userId", member.get("userId"), "category", q.param("category"), "remarksDetail", q.field("remarksDetail"),
                "at", State.now()));
        return Reply.ok();
    }

    private static Reply history(Request q, State state, String userId) {
        String before = q.query.getOrDefault("lastRespondedPostedSeconds", "");
        Predicate<JsonObject> older = before.isEmpty() ? c -> true
                : c -> Instant.parse(c.get("postedAt").getAsString()).getEpochSecond() < Long.parseLong(before);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : State.objects(state.list("comments"))) {
            if (c.get("userId").getAsString().equals(userId) && older.test(c)) comments.add(c);
        }
        comments.sort(Comparator.comparing((JsonObject c) -> c.get("postedAt").getAsString()).reversed());
        return page(q, comments, 0);
    }

    private static Reply mute(Request q, State state) {
        JsonObject member = q.member();
        String author = q.param("authorUserId");
        JsonObject muting = State.find(state.list("members"), "userId", author);
        if (muting == null) throw new Reply.Refusal(404, "No such member");
        if (author.equals(member.get("userId").getAsString())) throw new Reply.Refusal(400, "You cannot mute yourself");
        JsonArray muted = State.array(member, "muted");
        if (!muted.contains(muting.get("userId"))) muted.add(muting.get("userId"));
        return Reply.ok();
    }
}

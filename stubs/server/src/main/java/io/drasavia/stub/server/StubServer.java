// Stand-in for the app's backend server: a local HTTP server on 127.0.0.1 that answers the app's calls from its state.
package io.drasavia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final Router router = new Router();

    private StubServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        AppHandlers.register(router, state);
        HomeHandlers.register(router, state);
        ContentHandlers.register(router, state);
        LibraryHandlers.register(router, state);
        CommentHandlers.register(router, state);
        CoinHandlers.register(router, state);
        RewardHandlers.register(router, state);
        MemberHandlers.register(router, state);
        http.createContext("/", this::dispatch);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, State.load());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The verification code last mailed to this address (the member reads it in their inbox), or null. */
    public String mailedCode(String email) {
        synchronized (state) {
            JsonObject codes = State.section(state.root, "verifyCodes");
            return codes.has(email) ? codes.get(email).getAsString() : null;
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println(server.baseUrl());
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try (exchange) {
            String base = "http://127.0.0.1:" + port();
            Request request = new Request(exchange, state, base);
            if (Media.serve(exchange, request, state)) return;
            Map<String, String> params = new HashMap<>();
            Router.Handler handler = router.find(request.method, request.path, params);
            Reply reply;
            int status = 200;
            if (handler == null) {
                reply = Reply.fail(404, "No such call: " + request.method + " " + request.path);
                status = 404;
            } else {
                request.params.putAll(params);
                synchronized (state) {
                    try {
                        reply = handler.handle(request);
                    } catch (Reply.Refusal refusal) {
                        reply = Reply.fail(refusal.code, refusal.getMessage());
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("code", reply.code);
            result.addProperty("message", reply.message);
            if (reply.accessToken != null) result.addProperty("accessToken", reply.accessToken);
            JsonObject envelope = new JsonObject();
            envelope.add("result", result);
            envelope.add("data", reply.data == null ? JsonNull.INSTANCE : reply.data);
            reply.envelope.entrySet().forEach(field -> envelope.add(field.getKey(), field.getValue()));
            byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}

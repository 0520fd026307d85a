// Stand-in for the app's backend server: one incoming call with its path values, query, form fields and caller.
package io.drasavia.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class Request {

    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> query;
    final Map<String, String> form;
    final byte[] body;
    final String baseUrl;
    private final com.sun.net.httpserver.Headers headers;
    private final String accessToken;
    private final State state;

    Request(HttpExchange exchange, State state, String baseUrl) throws IOException {
        this.state = state;
        this.baseUrl = baseUrl;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        query = decode(exchange.getRequestURI().getRawQuery());
        body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? decode(new String(body, StandardCharsets.UTF_8)) : Map.of();
        headers = exchange.getRequestHeaders();
        String token = headers.getFirst("X-drasavia-access-token");
        accessToken = token == null ? null : URLDecoder.decode(token, StandardCharsets.UTF_8);
    }

    State state() {
        return state;
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    String param(String name) {
        return params.get(name);
    }

    int intParam(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new Reply.Refusal(400, "Bad " + name);
        }
    }

    String field(String name) {
        return form.get(name);
    }

    String requiredField(String name) {
        String value = form.get(name);
        if (value == null || value.isBlank()) throw new Reply.Refusal(400, name + " is required");
        return value;
    }

    /** A text field of a multipart/form-data body, or null. */
    String part(String name) {
        String type = header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split > 0 && part.substring(0, split).contains("name=\"" + name + "\"")) {
                return new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(query.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JsonObject memberOrNull() {
        return accessToken == null ? null : state.memberByToken(accessToken);
    }

    JsonObject member() {
        JsonObject member = memberOrNull();
        if (member == null) throw new Reply.Refusal(401, "Sign in again");
        return member;
    }

    static Map<String, String> decode(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}

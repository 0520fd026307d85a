// Stand-in for the app's backend server: matches method and path to a handler, binding {name} segments.
package io.drasavia.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        Reply handle(Request request);
    }

    private record Route(String method, String[] segments, Handler handler, int literals, int order) {
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String template, Handler handler) {
        String[] segments = split(template);
        int literals = 0;
        for (String s : segments) {
            if (!s.startsWith("{")) literals++;
        }
        routes.add(new Route(method, segments, handler, literals, routes.size()));
        routes.sort(Comparator.comparingInt((Route r) -> -r.literals).thenComparingInt(r -> r.order));
    }

    void get(String template, Handler handler) { add("GET", template, handler); }

    void post(String template, Handler handler) { add("POST", template, handler); }

    void put(String template, Handler handler) { add("PUT", template, handler); }

    void delete(String template, Handler handler) { add("DELETE", template, handler); }

    Handler find(String method, String path, Map<String, String> params) {
        String[] parts = split(path);
        for (Route route : routes) {
            if (!route.method.equals(method)) continue;
            Map<String, String> bound = match(route.segments, parts);
            if (bound != null) {
                params.putAll(bound);
                return route.handler;
            }
        }
        return null;
    }

    private static Map<String, String> match(String[] template, String[] parts) {
        Map<String, String> bound = new HashMap<>();
        for (int i = 0; i < template.length; i++) {
            String t = template[i];
            if (t.endsWith("*}")) {
                if (i >= parts.length) return null;
                bound.put(t.substring(1, t.length() - 2), String.join("/", List.of(parts).subList(i, parts.length)));
                return bound;
            }
            if (i >= parts.length) return null;
            if (t.startsWith("{")) {
                bound.put(t.substring(1, t.length() - 1), parts[i]);
            } else if (!t.equals(parts[i])) {
                return null;
            }
        }
        return template.length == parts.length ? bound : null;
    }

    private static String[] split(String path) {
        return java.util.Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }
}

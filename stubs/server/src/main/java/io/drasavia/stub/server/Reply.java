// Stand-in for the app's backend server: one answer, wrapped by the server in the app's {result, data} envelope.
package io.drasavia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Reply {

    final int code;
    final String message;
    final JsonElement data;
    String accessToken;
    final JsonObject envelope = new JsonObject();

    private Reply(int code, String message, JsonElement data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    static Reply ok(JsonElement data) {
        return new Reply(200, null, data);
    }

    static Reply ok() {
        return new Reply(200, null, JsonNull.INSTANCE);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, JsonNull.INSTANCE);
    }

    /** A field of the envelope beside result and data, as the viewer's answer carries its read state. */
    Reply with(String name, boolean value) {
        envelope.addProperty(name, value);
        return this;
    }

    Reply withAccessToken(String token) {
        accessToken = token;
        return this;
    }

    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

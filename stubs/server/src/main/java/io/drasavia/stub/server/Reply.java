// Stand-in for the app's backend server: one answer, wrapped by the server in the app's {result, data} envelope.
package io.drasavia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

final class Reply {

    final int code;
    final String message;
    final JsonElement data;
    String accessToken;
    JsonElement inAppNotification;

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

    Reply withAccessToken(String token) {
        accessToken = token;
        return this;
    }

    Reply withInAppNotification(JsonElement notification) {
        inAppNotification = notification;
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

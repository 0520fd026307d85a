package app.theme;

import validation.Validate;

public final class Checks {
    private Checks() {
    }

    public static void requireNotEmpty(String value, String message) {
        Validate.notNullOrEmpty(value, message);
    }
}

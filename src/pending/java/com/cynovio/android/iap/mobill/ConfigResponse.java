/*
 * Passes the raw body straight to MobillResponse, adding no fields or behavior of its own.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class ConfigResponse extends MobillResponse {
    public ConfigResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

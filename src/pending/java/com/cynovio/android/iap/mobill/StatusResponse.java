/*
 * Forwards the body text to MobillResponse, whose constructor may fail with JSONException.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class StatusResponse extends MobillResponse {
    public StatusResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

/*
 * Thin MobillResponse subclass whose only member forwards the body text to the parent constructor.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class DetailResponse extends MobillResponse {
    public DetailResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

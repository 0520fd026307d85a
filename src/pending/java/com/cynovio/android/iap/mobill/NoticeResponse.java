/*
 * Adds nothing to MobillResponse; its constructor hands the body over and may throw JSONException.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class NoticeResponse extends MobillResponse {
    public NoticeResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

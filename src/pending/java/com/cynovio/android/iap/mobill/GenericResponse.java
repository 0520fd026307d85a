/*
 * Response type that parseResponse builds by reflection for sendRequest, through this String
 * constructor.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class GenericResponse extends MobillResponse {

    public GenericResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

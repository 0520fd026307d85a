/*
 * Parsed response type for fetchProductInfo; parseResponse instantiates it through this String
 * constructor.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class ProductInfoResponse extends MobillResponse {
    public ProductInfoResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

/*
 * Parsed type for fetchProductList, created by parseResponse's reflective call to this String
 * constructor.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class ProductListResponse extends MobillResponse {
    public ProductListResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

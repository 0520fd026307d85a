/*
 * Built reflectively by parseResponse for both payment-info fetches, through this single String
 * constructor.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class PaymentInfoResponse extends MobillResponse {
    public PaymentInfoResponse(@NonNull String body) throws JSONException {
        super(body);
    }
}

/*
 * Pairs a Google Play purchase with the verify request it belongs to and renders both as indented
 * JSON text. Either field may be null: the purchase when a purchase failed, the transaction when
 * no pending request matched.
 */
package app.internal;

import app.core.VerifyRequest;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a collection of information updated by IAP APIs.
 */
public final class UpdatedPurchase
{
    public final Purchase purchase;
    public final VerifyRequest transaction;

    public UpdatedPurchase(Purchase purchase, VerifyRequest transaction)
    {
        this.purchase = purchase;
        this.transaction = transaction;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("UpdatedPurchase: ");

        String json = null;

        try
        {
            // putOpt skips null values, so a missing field is simply left out of the JSON. If
            // building fails, the trace is printed and the text ends with "null".
            json = new JSONObject()
                    .putOpt("Transaction", transaction)
                    .putOpt("Purchase", purchase)
                    .toString(2);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        builder.append(json);
        return builder.toString();
    }
}

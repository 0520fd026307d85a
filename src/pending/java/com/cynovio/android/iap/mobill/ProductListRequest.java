/*
 * Describes the product-list GET call for the request runner. It fixes the URL and a timestamp at
 * construction and produces headers carrying the app key, the timestamp and a signature over the
 * timestamp, the URL and the key.
 */
package com.cynovio.android.iap.mobill;

import android.net.Uri;

import app.http.Response2;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductListRequest implements Response2 {
    public final URL requestUrl;
    public final String appKey;
    public final long requestedAt;

    /**
     * Appends sdk/v2.1/products/GG to the base path and sets target to USE when options.b is true
     * and to ALL otherwise, so a true flag gives <base>/sdk/v2.1/products/GG?target=USE.
     */
    public ProductListRequest(URL baseUrl, String appKey, coil.util.j options)
            throws MalformedURLException {
        this.appKey = appKey;
        // Captured once, so every getHeaders call sends and signs the same timestamp.
        this.requestedAt = System.currentTimeMillis();

        Uri.Builder uriBuilder = Uri.parse(baseUrl.toString())
                .buildUpon()
                .appendPath("sdk").appendPath("v2.1")
                .appendPath("products")
                .appendPath("GG")
                .appendQueryParameter("target", options.b ? "USE" : "ALL");

        String spec = uriBuilder.build().toString();
        requestUrl = new URL(spec);
    }

    // Builds a formatted description of the request; the text is not used further.
    public final void logRequest() {
        try {
            new JSONObject()
                    .putOpt("url", this.requestUrl)
                    .putOpt("headers", new JSONObject(getHeaders()))
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getBody(){
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Rebuilt on each call, signing again each time. If signing fails because the algorithm is
        // missing or the key is invalid, the signature header is left out and the other headers
        // are still sent.
        Map<String, String> msg = new HashMap<>();

        msg.put("X-NHN-TCIAP-AppKey", appKey);
        msg.put("X-NHN-TCIAP-Requested", String.valueOf(requestedAt));

        String signature = null;
        try {
            signature = RequestSigner.sign(requestedAt, requestUrl.toString(), appKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        if (signature != null) {
            msg.put("X-NHN-TCIAP-Signature", signature);
        }


        return msg;
    }

    @Override
    public final int getStatusCode(){
        return 10000;
    }

    @Override
    public final URL getUrl(){
        return requestUrl;
    }

    @Override
    public final String getContentType(){
        return "GET";
    }

    @Override
    public final int getContentLength(){
        return 10000;
    }

    @Override
    public final String toString() {
        // Includes freshly built headers, so it also runs the signer.
        final StringBuilder b = new StringBuilder();
        b.append("url: ").append(requestUrl).append("\n")
                .append("headers: ").append(getHeaders());
        return b.toString();
    }
}

/*
 * Decides whether a URL a WebView is about to load uses the market: or intent: scheme, and turns
 * such URLs into activity launches. A market: URL is opened as a plain view intent. An intent: URL
 * is parsed into an Intent and stripped of its explicit component and selector. That intent is
 * started if its package is installed; otherwise the package's store page is opened. Both branches
 * launch through startActivitySafely, so a missing handler is logged instead of thrown.
 */
package com.pridalio.android.paycologin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pridalio.android.paycologin.log.Logger;

import java.net.URISyntaxException;

public class UrlSchemeUtils {

    private static final String TAG = UrlSchemeUtils.class.getSimpleName();
    private static final String INTENT_PROTOCOL_START = "intent:";
    private static final String INTENT_PROTOCOL_INTENT = "#Intent;";
    private static final String MARKET_PROTOCOL_START = "market:";

    public static void handlingIntentOrMarketScheme(WebView webView, String url) {
        // Market is checked first, so a URL starting with market: never reaches the intent branch.
        if (isMarketScheme(url)) {
            Logger.d(TAG, "market url : " + url);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from the WebView's context even when
            // that context is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse(url));
            Context context = webView.getContext();
            startActivitySafely(context, intent);

        } else if (isIntentScheme(url)) {
            Logger.d(TAG, "intent url : " + url);

            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the intent to be resolved by its action,
                // data and categories, not by a class named in the URL.
                intent.setComponent(null);
                intent.setSelector(null);

                String packageName = intent.getPackage();
                // An intent: URL without a package launches nothing, not even the store page.
                if (packageName != null) {
                    Context context = webView.getContext();
                    if (PackageUtils.isInstalled(context, packageName)) {
                        startActivitySafely(context, intent);
                    } else {
                        Intent marketIntent = PackageUtils.createMarketIntent(packageName);
                        startActivitySafely(context, marketIntent);
                    }
                }
            } catch (URISyntaxException e) {
                Logger.e(TAG, "Raised exception when launching a application of the credit card : " + e.getMessage(), e);
            }
        }
    }

    public static boolean isIntentOrMarketScheme(String url) {
        Logger.d(TAG, "isIntentOrMarketScheme : " + url);
        return isIntentScheme(url) || isMarketScheme(url);
    }

    private static boolean isIntentScheme(String url) {
        if (url.startsWith(INTENT_PROTOCOL_START)) {
            final int customUrlStartIndex = INTENT_PROTOCOL_START.length();
            final int customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT);
            if (customUrlEndIndex < 0) {
                return false;
            } else {
                String customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
                Logger.d(TAG, "customUrl :: " + customUrl);
                return true;
            }
        }
        return false;
    }

    private static boolean isMarketScheme(String url) {
        return url.startsWith(MARKET_PROTOCOL_START);
    }

    // Starts the activity only when an intent is given
    public static void startActivitySafely(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Only ActivityNotFoundException is caught. Any other exception from startActivity reaches
        // the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "No activity found to handle intent : " + e.getMessage(), e);
        }
    }
}

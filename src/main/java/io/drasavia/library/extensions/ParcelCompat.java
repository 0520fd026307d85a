/*
 * Static helpers that each perform one typed lookup: a Parcelable or CoinItem from a Bundle, or a
 * ComposableScreen Serializable from an Intent. One more helper returns a fixed ResolveInfoFlags
 * value. The CoinItem and screen helpers hardcode their keys.
 */
package io.drasavia.library.extensions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;

import io.drasavia.model.item.CoinItem;
import io.drasavia.ui.compose.activity.ComposableScreen;

import java.io.Serializable;

// Typed Bundle/Intent/PackageManager calls that need API 33.
public abstract class ParcelCompat {
    /**
     * Returns what Bundle.getParcelable gives for the key, with Parcelable as the class bound; a
     * missing key yields null.
     */
    public static Object getParcelableByKey(Bundle bundle, String str) {
        return bundle.getParcelable(str, Parcelable.class);
    }

    // 131072 is PackageManager.MATCH_ALL
    public static PackageManager.ResolveInfoFlags getDefaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(131072L);
    }

    /**
     * Finds a value only if the writer stored a CoinItem under exactly "COIN_ITEM".
     */
    public static Object getCoinItemExtra(Bundle bundle) {
        return bundle.getParcelable("COIN_ITEM", CoinItem.class);
    }

    public static Serializable getComposableScreenExtra(Intent intent) {
        return intent.getSerializableExtra("extra_composable_screen", ComposableScreen.class);
    }
}

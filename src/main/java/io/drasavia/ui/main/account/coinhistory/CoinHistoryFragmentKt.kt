/*
 * Adds a Bundle extension that reads a typed Parcelable, picking the read call by SDK level.
 */
@file:JvmName("CoinHistoryFragmentKt")

package io.drasavia.ui.main.account.coinhistory

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import io.drasavia.library.extensions.ParcelCompat

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ParcelCompat.getParcelableByKey(this, key) as? T
    } else {
        // The as? cast returns null for a missing or mismatched value.
        @Suppress("DEPRECATION") getParcelable<Parcelable>(key) as? T
    }
}

/*
 * Context extensions that add, update and remove dynamic launcher shortcuts through
 * ShortcutManager. Each one does nothing below API 25 (N_MR1), where that service does not exist.
 * Add and update build the same ShortcutInfo from labels, an icon resource and an intent; only the
 * final ShortcutManager call differs.
 */
package io.drasavia.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import io.drasavia.R

fun Context.addShortcut(
    id: String = "shortcut",
    shortLabel: String,
    longLabel: String = shortLabel,
    disableMessage: String = "this shortcut is disabled",
    @DrawableRes icon: Int = R.drawable.bg_shortcut_app,
    intent: Intent? = null,
    scheme: String? = null
    ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        // An explicit intent wins; the scheme string becomes a VIEW intent only when no intent is
        // given.
        val intent_ = intent ?: Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
        val shortcutManager = getSystemService(ShortcutManager::class.java)!!
        val shortcut = ShortcutInfo.Builder(this, id)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel)
            .setDisabledMessage(disableMessage)
            .setIcon(Icon.createWithResource(this, icon))
            .setIntent(intent_)
            .build()
        // Adding with an id that is already published replaces that shortcut, so calling this
        // again with the default id "shortcut" overwrites the earlier one.
        shortcutManager.addDynamicShortcuts(listOf(shortcut))
    }
}

fun Context.removeShortcut(id: String? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val shortcutManager = getSystemService(ShortcutManager::class.java)!!
        // A null or empty id clears all of the app's dynamic shortcuts, so removeShortcut() with
        // no argument removes every one.
        if (id.isNullOrEmpty()) {
            shortcutManager.removeAllDynamicShortcuts()
        } else {
            shortcutManager.removeDynamicShortcuts(listOf(id))
        }
    }
}

fun Context.updateShortcut(
    id: String = "shortcut",
    shortLabel: String,
    longLabel: String = shortLabel,
    disableMessage: String = "this shortcut is disabled",
    @DrawableRes icon: Int = R.drawable.bg_shortcut_app,
    intent: Intent? = null,
    scheme: String? = null
    ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val intent_ = intent ?: Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
        val shortcutManager = getSystemService(ShortcutManager::class.java)!!
        val shortcut = ShortcutInfo.Builder(this, id)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel)
            .setDisabledMessage(disableMessage)
            .setIcon(Icon.createWithResource(this, icon))
            .setIntent(intent_)
            .build()
        // updateShortcuts changes only shortcuts already published with the same id; it does not
        // create a new one.
        shortcutManager.updateShortcuts(listOf(shortcut))
    }
}

/*
 * Shows one Compose screen chosen by the caller. getIntent puts a ComposableScreen into the intent
 * extra, and onCreate reads it back and renders its content.
 */
package io.drasavia.ui.compose.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.library.extensions.ParcelCompat

@AndroidEntryPoint
class ComposeActivity : Hilt_ComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen to show is passed as a serializable intent extra
        @Suppress("DEPRECATION") val composableScreen = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the read goes through ParcelCompat. Older releases use the
            // deprecated getSerializableExtra, which is why the warning is suppressed.
            ParcelCompat.getComposableScreenExtra(intent)
        } else {
            intent.getSerializableExtra("extra_composable_screen")
        }) as ComposableScreen?

        setContent {
            // If the extra is absent, composableScreen is null and nothing is drawn.
            composableScreen?.content()?.invoke()
        }
    }

    companion object {
        /**
         * This extra key must match the one read in onCreate.
         */
        fun getIntent(context: Context, composableScreen: ComposableScreen): Intent =
            Intent(context, ComposeActivity::class.java).putExtra("extra_composable_screen", composableScreen)
    }
}

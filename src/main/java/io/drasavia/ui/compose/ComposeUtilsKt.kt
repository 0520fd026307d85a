/*
 * Helpers for Compose screens: forwarding the current lifecycle owner's events to a callback,
 * turning a dimension resource into Dp, and building a fixed-height spacer lambda.
 */
package io.drasavia.ui.compose

import android.content.Context
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun ObserveLifecycleEvent(
    onEvent: (event: Lifecycle.Event) -> Unit = {}
) {
    // The observer reads the latest onEvent through this state, so a new lambda passed on
    // recomposition takes effect without re-registering.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new lifecycle owner disposes the old observer and registers a fresh one.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            eventHandler.value(event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Converts a dimension resource from px to dp
 */
fun Context.dimenResToDp(@DimenRes id: Int): Dp {
    val displayMetrics = resources.displayMetrics
    // getDimension returns pixels, so 48px at density 3.0 becomes 16dp.
    return Dp(resources.getDimension(id) / displayMetrics.density)
}

fun spacer(height: Int): @Composable () -> Unit = {
    Spacer(modifier = Modifier.height(height.dp))
}

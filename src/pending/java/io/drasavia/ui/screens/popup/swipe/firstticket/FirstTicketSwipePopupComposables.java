/*
 * Holds one composable lambda for the first-ticket swipe popup, built once under a fixed key with
 * tracking off.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FirstTicketSwipePopupComposables {

    public static final ComposableLambda swipeLambda1 = ComposableLambdaKt.composableLambdaInstance(
            -1969931925, false, ComposableSingletons$SwipePopupActivityKt$lambda_1$1.INSTANCE);
}

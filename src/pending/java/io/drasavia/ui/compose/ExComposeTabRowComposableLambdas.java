/*
 * Holds one shared, untracked composable lambda for the tab row, created once at class load with a
 * fixed key.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExComposeTabRowComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1735985641, false, ComposableSingletons$ExComposeTabRowKt$lambda_1$1.INSTANCE);
}

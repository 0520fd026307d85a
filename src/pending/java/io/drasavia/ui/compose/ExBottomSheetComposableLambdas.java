/*
 * Holds one shared, untracked composable lambda for the bottom sheet, created once at class load
 * with a fixed key.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExBottomSheetComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-53288719, false, ComposableSingletons$ExBottomSheetKt$lambda_1$1.INSTANCE);
}

/*
 * Holds one composable lambda for the app bar, created once during class initialization and then
 * shared by every reader of appBarLambda.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeAppBarSingletons {
    public static final ComposableLambda appBarLambda;

    static {
        appBarLambda = ComposableLambdaKt.composableLambdaInstance(88755799, false, ComposableSingletons$ComposeAppBarKt$lambda_1$1.INSTANCE);
    }
}

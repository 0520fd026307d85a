/*
 * Holds five shared composable lambdas for the compose activity, each wrapping a singleton block
 * and created once when the class initializes. Each one has its own fixed key and is marked
 * untracked, so every access returns the same instance.
 */
package io.drasavia.ui.compose.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeActivityComposableLambdas {
    public static final ComposableLambda composeActivityLambda1 = ComposableLambdaKt.composableLambdaInstance(-1035327354, false, ComposableSingletons$ComposeActivityKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda composeActivityLambda2 = ComposableLambdaKt.composableLambdaInstance(-12327498, false, ComposableSingletons$ComposeActivityKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda composeActivityLambda3 = ComposableLambdaKt.composableLambdaInstance(127099784, false, ComposableSingletons$ComposeActivityKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda composeActivityLambda4 = ComposableLambdaKt.composableLambdaInstance(1209097329, false, ComposableSingletons$ComposeActivityKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda composeActivityLambda5 = ComposableLambdaKt.composableLambdaInstance(-1266317744, false, ComposableSingletons$ComposeActivityKt$lambda_5$1.INSTANCE);
}

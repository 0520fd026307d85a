/*
 * Holds three top-app-bar composable lambdas, each created once at class load and shared by every
 * caller. Each wraps a singleton body under its own fixed key and is built with the tracking flag
 * set to false.
 */
package io.drasavia.ui.screens.inbox;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InboxCenterAlignedTopAppBarComposables {

    /**
     * The key must stay distinct from the other two so the runtime can tell these lambdas apart.
     */
    public static final ComposableLambda topAppBarLambda1 = ComposableLambdaKt.composableLambdaInstance(
            -1274818228, false, ComposableSingletons$InboxCenterAlignedTopAppBarKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda topAppBarLambda2 = ComposableLambdaKt.composableLambdaInstance(
            -2082710530, false, ComposableSingletons$InboxCenterAlignedTopAppBarKt$lambda_2$1.INSTANCE);

    public static final ComposableLambda topAppBarLambda3 = ComposableLambdaKt.composableLambdaInstance(
            1346980487, false, ComposableSingletons$InboxCenterAlignedTopAppBarKt$lambda_3$1.INSTANCE);
}

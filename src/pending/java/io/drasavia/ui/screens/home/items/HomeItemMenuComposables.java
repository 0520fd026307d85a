/*
 * Creates two ComposableLambda objects at class initialization. homeItemMenuLambda1 and
 * homeItemMenuLambda2 wrap the shared lambda_1 and lambda_2 bodies, each under its own fixed
 * integer key with false for tracked.
 */
package io.drasavia.ui.screens.home.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeItemMenuComposables {
    public static final ComposableLambda homeItemMenuLambda1 = ComposableLambdaKt.composableLambdaInstance(626300807, false, ComposableSingletons$HomeItemMenuViewKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda homeItemMenuLambda2 = ComposableLambdaKt.composableLambdaInstance(-1607782778, false, ComposableSingletons$HomeItemMenuViewKt$lambda_2$1.INSTANCE);
}

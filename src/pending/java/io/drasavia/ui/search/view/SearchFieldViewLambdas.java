/*
 * Holds two composable lambdas for the search field view. Each is built once with a fixed key and
 * tracking off, so every composition shares the same instance instead of allocating anew.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchFieldViewLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(694580511, false,
            ComposableSingletons$SearchFieldViewKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(948969918, false,
            ComposableSingletons$SearchFieldViewKt$lambda_2$1.INSTANCE);
}

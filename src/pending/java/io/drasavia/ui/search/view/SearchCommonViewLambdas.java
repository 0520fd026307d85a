/*
 * Holds one composable lambda for the common search view, created once with a fixed key and
 * tracking off, so compositions reuse it.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchCommonViewLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1158290139, false,
            ComposableSingletons$SearchCommonViewKt$lambda_1$1.INSTANCE);
}

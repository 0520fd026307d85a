/*
 * Holds three composable lambdas for the search autocomplete view. Each is created once as a
 * static instance, with a fixed integer key and tracking turned off, so every composition reuses
 * the same object instead of allocating a new lambda.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchAutoCompleteViewLambdas {
    /**
     * The key and the singleton body are paired by index. Changing one without the other mixes up
     * which content appears.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1336957937, false,
            ComposableSingletons$SearchAutoCompleteViewKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1077856262, false,
            ComposableSingletons$SearchAutoCompleteViewKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(683452423, false,
            ComposableSingletons$SearchAutoCompleteViewKt$lambda_3$1.INSTANCE);
}

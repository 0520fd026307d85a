/*
 * Holds four composable lambdas for the search result view. Each wraps the matching numbered
 * singleton body with a fixed integer key and tracking turned off. It is created once at class
 * load, so every composition reuses the same instance.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchResultViewLambdas {
    /**
     * Each field's key and body travel together. Swapping one without the other changes which
     * content a caller draws.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2092238897, false,
            ComposableSingletons$SearchResultViewKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-114043143, false,
            ComposableSingletons$SearchResultViewKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1228570902, false,
            ComposableSingletons$SearchResultViewKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-47777731, false,
            ComposableSingletons$SearchResultViewKt$lambda_4$1.INSTANCE);
}

/*
 * Creates one ComposableLambda at class initialization from a fixed integer key, false for the
 * tracked argument, and the shared lambda_1 body instance.
 */
package io.drasavia.ui.screens.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposables {
    public static final ComposableLambda homeFragmentLambda = ComposableLambdaKt.composableLambdaInstance(-891144058, false, ComposableSingletons$HomeComposeFragmentKt$lambda_1$1.INSTANCE);
}

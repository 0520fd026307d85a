/*
 * Creates three ComposableLambda objects once, at class initialization. Each wraps the shared body
 * instance whose lambda_N number matches the field's suffix.
 */
package io.drasavia.ui.screens.help;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HelpComposables {
    /**
     * The arguments are an integer key for the lambda's group, false for the tracked argument, and
     * the body.
     */
    public static final ComposableLambda deviceListLambda1 = ComposableLambdaKt.composableLambdaInstance(-1915082515, false, ComposableSingletons$DeviceListViewKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda deviceListLambda2 = ComposableLambdaKt.composableLambdaInstance(-807213299, false, ComposableSingletons$DeviceListViewKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda deviceListLambda3 = ComposableLambdaKt.composableLambdaInstance(1838541666, false, ComposableSingletons$DeviceListViewKt$lambda_3$1.INSTANCE);
}

/*
 * Holds ten shared composable lambdas for popups. Each is created once in the static initializer
 * by composableLambdaInstance from a singleton lambda object and an integer key, and every later
 * read returns that same object. The fields are public and final, so any code can read them but
 * none can reassign them.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposePopupSingletons {
    public static final ComposableLambda popupLambda1;
    /**
     * Declared right after popupLambda1 but assigned last in the static block; declaration order
     * does not change when a field is set.
     */
    public static final ComposableLambda popupLambda10;
    public static final ComposableLambda popupLambda2;
    public static final ComposableLambda popupLambda3;
    public static final ComposableLambda popupLambda4;
    public static final ComposableLambda popupLambda5;
    public static final ComposableLambda popupLambda6;
    public static final ComposableLambda popupLambda7;
    public static final ComposableLambda popupLambda8;
    public static final ComposableLambda popupLambda9;

    static {
        // Each call passes its own integer key and false as the second argument.
        popupLambda1 = ComposableLambdaKt.composableLambdaInstance(606690618, false, ComposableSingletons$ComposePopupKt$lambda_1$1.INSTANCE);
        popupLambda2 = ComposableLambdaKt.composableLambdaInstance(1003079944, false, ComposableSingletons$ComposePopupKt$lambda_2$1.INSTANCE);
        popupLambda3 = ComposableLambdaKt.composableLambdaInstance(-1551322897, false, ComposableSingletons$ComposePopupKt$lambda_3$1.INSTANCE);
        popupLambda4 = ComposableLambdaKt.composableLambdaInstance(72355058, false, ComposableSingletons$ComposePopupKt$lambda_4$1.INSTANCE);
        popupLambda5 = ComposableLambdaKt.composableLambdaInstance(-1485521803, false, ComposableSingletons$ComposePopupKt$lambda_5$1.INSTANCE);
        popupLambda6 = ComposableLambdaKt.composableLambdaInstance(-2004814090, false, ComposableSingletons$ComposePopupKt$lambda_6$1.INSTANCE);
        popupLambda7 = ComposableLambdaKt.composableLambdaInstance(1583571863, false, ComposableSingletons$ComposePopupKt$lambda_7$1.INSTANCE);
        popupLambda8 = ComposableLambdaKt.composableLambdaInstance(1712445147, false, ComposableSingletons$ComposePopupKt$lambda_8$1.INSTANCE);
        popupLambda9 = ComposableLambdaKt.composableLambdaInstance(-1057985519, false, ComposableSingletons$ComposePopupKt$lambda_9$1.INSTANCE);
        popupLambda10 = ComposableLambdaKt.composableLambdaInstance(-839598681, false, ComposableSingletons$ComposePopupKt$lambda_10$1.INSTANCE);
    }
}

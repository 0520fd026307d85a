/*
 * Holds six composable lambdas for the preview popup, each created once at class load and then
 * reused instead of being rebuilt on every composition. Each wraps a singleton body under its own
 * fixed key and is built with the tracking flag set to false. Changing or duplicating a key would
 * break how the runtime tells these lambdas apart.
 */
package io.drasavia.ui.screens.popup.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewPopupComposables {

    /**
     * Every field in this class follows the same pattern; only the key and the body differ.
     */
    public static final ComposableLambda popupLambda1 = ComposableLambdaKt.composableLambdaInstance(
            1291962563, false, ComposableSingletons$PreviewPopupActivityKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda popupLambda2 = ComposableLambdaKt.composableLambdaInstance(
            1468120199, false, ComposableSingletons$PreviewPopupActivityKt$lambda_2$1.INSTANCE);

    public static final ComposableLambda popupLambda3 = ComposableLambdaKt.composableLambdaInstance(
            868790782, false, ComposableSingletons$PreviewPopupActivityKt$lambda_3$1.INSTANCE);

    public static final ComposableLambda popupLambda4 = ComposableLambdaKt.composableLambdaInstance(
            1686686143, false, ComposableSingletons$PreviewPopupActivityKt$lambda_4$1.INSTANCE);

    public static final ComposableLambda popupLambda5 = ComposableLambdaKt.composableLambdaInstance(
            -1790385792, false, ComposableSingletons$PreviewPopupActivityKt$lambda_5$1.INSTANCE);

    public static final ComposableLambda popupLambda6 = ComposableLambdaKt.composableLambdaInstance(
            -1633289832, false, ComposableSingletons$PreviewPopupActivityKt$lambda_6$1.INSTANCE);
}

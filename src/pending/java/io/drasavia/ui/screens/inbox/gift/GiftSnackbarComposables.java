/*
 * The false argument makes both lambdas untracked; each is built once under its own fixed key.
 */
package io.drasavia.ui.screens.inbox.gift;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared lambdas built once at class load. GiftSnackbarView passes snackbarLambda2 into
 * DrasaviaTheme.
 */
public abstract class GiftSnackbarComposables {

    public static final ComposableLambda snackbarLambda1 = ComposableLambdaKt.composableLambdaInstance(
            1721234791, false, ComposableSingletons$GiftSnackbarHostKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda snackbarLambda2 = ComposableLambdaKt.composableLambdaInstance(
            -266697571, false, ComposableSingletons$GiftSnackbarHostKt$lambda_2$1.INSTANCE);
}

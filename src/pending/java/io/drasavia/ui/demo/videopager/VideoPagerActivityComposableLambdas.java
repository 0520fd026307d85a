/*
 * Holds one shared, untracked composable lambda for the video pager activity, created once at
 * class load.
 */
package io.drasavia.ui.demo.videopager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VideoPagerActivityComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(502574071, false, ComposableSingletons$VideoPagerActivityKt$lambda_1$1.INSTANCE);
}

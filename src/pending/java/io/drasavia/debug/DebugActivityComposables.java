/*
 * Holds ten ComposableLambda instances as static final fields. Each is built once when the class
 * is initialized and then reused by every caller that reads it. Each wraps the body from its
 * matching ComposableSingletons DebugActivityKt companion class and is created with a fixed
 * integer key and with tracking switched off. The class is abstract and declares no constructor or
 * methods, so it serves only as a holder for these shared instances.
 */
package io.drasavia.debug;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DebugActivityComposables {
    /**
     * The fields do not depend on each other, so their textual order (10 listed right after 1)
     * does not affect initialization.
     */
    public static final ComposableLambda debugLambda1 = ComposableLambdaKt.composableLambdaInstance(1633643103, false, ComposableSingletons$DebugActivityKt$lambda_1$1.q);
    public static final ComposableLambda debugLambda10 = ComposableLambdaKt.composableLambdaInstance(-212177324, false, ComposableSingletons$DebugActivityKt$lambda_10$1.q);
    public static final ComposableLambda debugLambda2 = ComposableLambdaKt.composableLambdaInstance(-879928464, false, ComposableSingletons$DebugActivityKt$lambda_2$1.q);
    public static final ComposableLambda debugLambda3 = ComposableLambdaKt.composableLambdaInstance(-1989129753, false, ComposableSingletons$DebugActivityKt$lambda_3$1.q);
    public static final ComposableLambda debugLambda4 = ComposableLambdaKt.composableLambdaInstance(-1879010268, false, ComposableSingletons$DebugActivityKt$lambda_4$1.q);
    public static final ComposableLambda debugLambda5 = ComposableLambdaKt.composableLambdaInstance(-310772054, false, ComposableSingletons$DebugActivityKt$lambda_5$1.q);
    public static final ComposableLambda debugLambda6 = ComposableLambdaKt.composableLambdaInstance(1624150955, false, ComposableSingletons$DebugActivityKt$lambda_6$1.q);
    public static final ComposableLambda debugLambda7 = ComposableLambdaKt.composableLambdaInstance(-1702646099, false, ComposableSingletons$DebugActivityKt$lambda_7$1.q);
    public static final ComposableLambda debugLambda8 = ComposableLambdaKt.composableLambdaInstance(967238503, false, ComposableSingletons$DebugActivityKt$lambda_8$1.q);
    public static final ComposableLambda debugLambda9 = ComposableLambdaKt.composableLambdaInstance(1380144710, false, ComposableSingletons$DebugActivityKt$lambda_9$1.q);

}

/*
 * Holds ten ComposableLambda instances as static final fields. Each is created once at class
 * initialization and then shared by every caller that reads it. Each field wraps the body from the
 * DebugItemAccountManagerKt companion class with the same lambda number and is registered with its
 * own fixed integer key and with tracking off. The class is abstract and has no constructor or
 * methods, so nothing but these fields is reached through it.
 */
package io.drasavia.debug.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AccountManagerComposables {
    /**
     * The field suffix and the companion-class suffix always match (accountManagerLambda10 wraps
     * lambda_10). The fields are sorted as text, not by number, and none depends on another.
     */
    public static final ComposableLambda accountManagerLambda1 = ComposableLambdaKt.composableLambdaInstance(1741060523, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_1$1.q);
    public static final ComposableLambda accountManagerLambda10 = ComposableLambdaKt.composableLambdaInstance(-838082403, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_10$1.q);
    public static final ComposableLambda accountManagerLambda2 = ComposableLambdaKt.composableLambdaInstance(1351220706, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_2$1.q);
    public static final ComposableLambda accountManagerLambda3 = ComposableLambdaKt.composableLambdaInstance(2091239732, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_3$1.q);
    public static final ComposableLambda accountManagerLambda4 = ComposableLambdaKt.composableLambdaInstance(-1140801264, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_4$1.q);
    public static final ComposableLambda accountManagerLambda5 = ComposableLambdaKt.composableLambdaInstance(-777334766, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_5$1.q);
    public static final ComposableLambda accountManagerLambda6 = ComposableLambdaKt.composableLambdaInstance(8657558, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_6$1.q);
    public static final ComposableLambda accountManagerLambda7 = ComposableLambdaKt.composableLambdaInstance(-242925401, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_7$1.q);
    public static final ComposableLambda accountManagerLambda8 = ComposableLambdaKt.composableLambdaInstance(1495857182, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_8$1.q);
    public static final ComposableLambda accountManagerLambda9 = ComposableLambdaKt.composableLambdaInstance(-253310753, false, ComposableSingletons$DebugItemAccountManagerKt$lambda_9$1.q);

}

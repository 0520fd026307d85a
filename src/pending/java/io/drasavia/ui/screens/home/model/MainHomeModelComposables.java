/*
 * Creates eleven ComposableLambda objects once, when the class initializes. Each pairs a fixed
 * integer key and false for tracked with the shared body instance whose lambda_N number equals the
 * field's suffix. The fields follow the text order of their names, so mainHomeLambda10 and
 * mainHomeLambda11 sit between mainHomeLambda1 and mainHomeLambda2. No field's initializer reads
 * another field, so this order is for reading only.
 */
package io.drasavia.ui.screens.home.model;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainHomeModelComposables {
    public static final ComposableLambda mainHomeLambda1 = ComposableLambdaKt.composableLambdaInstance(979821696, false, ComposableSingletons$MainHomeModelKt$lambda_1$1.INSTANCE);
    /**
     * Wraps the lambda_10 body. Match fields to bodies by suffix, not by position.
     */
    public static final ComposableLambda mainHomeLambda10 = ComposableLambdaKt.composableLambdaInstance(1185462660, false, ComposableSingletons$MainHomeModelKt$lambda_10$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda11 = ComposableLambdaKt.composableLambdaInstance(-1943490679, false, ComposableSingletons$MainHomeModelKt$lambda_11$1.INSTANCE);
    /**
     * mainHomeLambda2 comes after the two-digit fields but still wraps lambda_2.
     */
    public static final ComposableLambda mainHomeLambda2 = ComposableLambdaKt.composableLambdaInstance(1938012970, false, ComposableSingletons$MainHomeModelKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda3 = ComposableLambdaKt.composableLambdaInstance(-1534369760, false, ComposableSingletons$MainHomeModelKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda4 = ComposableLambdaKt.composableLambdaInstance(-1462750478, false, ComposableSingletons$MainHomeModelKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda5 = ComposableLambdaKt.composableLambdaInstance(-306290999, false, ComposableSingletons$MainHomeModelKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda6 = ComposableLambdaKt.composableLambdaInstance(-476036860, false, ComposableSingletons$MainHomeModelKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda7 = ComposableLambdaKt.composableLambdaInstance(1585879095, false, ComposableSingletons$MainHomeModelKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda8 = ComposableLambdaKt.composableLambdaInstance(2101399544, false, ComposableSingletons$MainHomeModelKt$lambda_8$1.INSTANCE);
    public static final ComposableLambda mainHomeLambda9 = ComposableLambdaKt.composableLambdaInstance(-1096872444, false, ComposableSingletons$MainHomeModelKt$lambda_9$1.INSTANCE);
}

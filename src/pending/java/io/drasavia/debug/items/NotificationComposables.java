/*
 * Holds one ComposableLambda, created once at class initialization with a fixed key and tracking
 * off, and shared by every caller.
 */
package io.drasavia.debug.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NotificationComposables {
    public static final ComposableLambda notificationLambda1 = ComposableLambdaKt.composableLambdaInstance(-655140215, false, ComposableSingletons$DebugItemNotificationKt$lambda_1$1.q);

}

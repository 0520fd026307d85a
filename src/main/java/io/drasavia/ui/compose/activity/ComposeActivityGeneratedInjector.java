/*
 * Single-method contract the activity component implements to fill a ComposeActivity's injected
 * members.
 */
package io.drasavia.ui.compose.activity;

public interface ComposeActivityGeneratedInjector {
    void injectComposeActivity(ComposeActivity composeActivity);
}

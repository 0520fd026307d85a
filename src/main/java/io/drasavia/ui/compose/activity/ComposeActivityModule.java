package io.drasavia.ui.compose.activity;

/**
 * Declares no bindings, so as shown it contributes nothing.
 */
public interface ComposeActivityModule {
}

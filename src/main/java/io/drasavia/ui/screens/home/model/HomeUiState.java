package io.drasavia.ui.screens.home.model;

/**
 * Declares no methods. HomeNotLoaded implements it as a type tag.
 */
public interface HomeUiState {
}

package io.drasavia.ui.screens.home.model;

/**
 * Declares no methods. RewardNotLoaded implements it as a type tag.
 */
public interface RewardUiState {
}

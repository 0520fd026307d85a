package io.drasavia.ui.screens.home.model;

public final class RewardNotLoaded implements RewardUiState {
    /**
     * Has no state, so this single shared instance can serve every use.
     */
    public static final RewardNotLoaded INSTANCE = new RewardNotLoaded();
}

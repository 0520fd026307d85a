package io.drasavia.ui.screens.home.model;

public final class HomeNotLoaded implements HomeUiState {
    /**
     * Has no state, so this single shared instance can serve every use.
     */
    public static final HomeNotLoaded INSTANCE = new HomeNotLoaded();
}

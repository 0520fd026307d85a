package io.drasavia.ui.screens.home.model;

public final class HomeModelDivider implements HomeModelDividerType {
    /**
     * Has no state, so this single shared instance can serve every use.
     */
    public static final HomeModelDivider INSTANCE = new HomeModelDivider();
}

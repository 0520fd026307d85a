package io.drasavia.ui.screens.home.model;

public final class HomeModelBanner implements HomeModelBannerType {
    /**
     * Has no state, so this single shared instance can serve every use.
     */
    public static final HomeModelBanner INSTANCE = new HomeModelBanner();
}

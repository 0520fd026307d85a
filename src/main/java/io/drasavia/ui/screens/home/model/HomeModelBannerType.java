package io.drasavia.ui.screens.home.model;

/**
 * Declares no methods. HomeModelBanner implements it as a type tag.
 */
public interface HomeModelBannerType {
}

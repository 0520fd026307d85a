package io.drasavia.ui.screens.home.model;

/**
 * Declares no methods. HomeModelDivider implements it as a type tag.
 */
public interface HomeModelDividerType {
}

/*
 * A HomeModelType with no state, exposing one eagerly created shared INSTANCE.
 */
package io.drasavia.ui.screens.home.model;

public final class HomeModelEmpty implements HomeModelType {
    public static final HomeModelEmpty INSTANCE = new HomeModelEmpty();
}

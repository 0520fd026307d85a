/*
 * Keeps the MenuItemModel passed to its constructor in a final public field.
 */
package io.drasavia.ui.menu;

public final class MenuCallbackHolder implements O2.c {
    public final MenuItemModel menu;
    public MenuCallbackHolder(MenuItemModel menuItemModel) {
        this.menu = menuItemModel;
    }
}

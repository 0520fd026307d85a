/*
 * Declares an empty final class with no state or behavior.
 */
package io.drasavia.ui.component;

public final class ComponentPlaceholder {
}

/*
 * Marker interface with no methods, so implementing it adds only the type.
 */
package io.drasavia.ui.screens.home.model;

public interface HomeModelMarker {
}

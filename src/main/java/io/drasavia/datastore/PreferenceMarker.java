/*
 * Empty marker interface with no members and no behavior.
 */
package io.drasavia.datastore;

public interface PreferenceMarker {
}

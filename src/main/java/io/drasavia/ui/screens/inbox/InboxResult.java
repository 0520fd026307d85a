/*
 * Marker type shared by inbox outcomes such as SuccessResult.
 */
package io.drasavia.ui.screens.inbox;

public interface InboxResult {
}

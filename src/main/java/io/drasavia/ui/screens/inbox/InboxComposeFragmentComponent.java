/*
 * Injection target that the fragment base casts its component to.
 */
package io.drasavia.ui.screens.inbox;

public interface InboxComposeFragmentComponent {

    void injectInboxComposeFragment(InboxComposeFragment inboxComposeFragment);
}

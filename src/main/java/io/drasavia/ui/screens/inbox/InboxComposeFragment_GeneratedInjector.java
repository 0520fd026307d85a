package io.drasavia.ui.screens.inbox;

public interface InboxComposeFragment_GeneratedInjector {
    void injectInboxComposeFragment(InboxComposeFragment inboxComposeFragment);
}

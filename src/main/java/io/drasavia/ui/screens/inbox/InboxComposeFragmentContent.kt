package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

@Composable
fun InboxComposeFragmentContent(viewModelStoreOwner: InboxComposeFragment, container: ComposeView) {
    InboxComposeContent(viewModelStoreOwner, container)()
}

package io.drasavia.ui.common.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

fun SemanticsPropertyReceiver.appBarSemantics() {
    isTraversalGroup = true
}

/*
 * No-op semantics lambda for modifiers that need a block but add nothing.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private val EmptySemanticsBlock: SemanticsPropertyReceiver.() -> Unit = {}

/*
 * Calls getLanguage on whatever view model the shared ref holds at call time.
 */
package io.drasavia.ui.main.onboarding.compose

import kotlin.jvm.internal.Ref

private suspend fun loadLanguage(viewModel: Ref.ObjectRef<LanguageViewModel>) {
    viewModel.element.getLanguage()
}

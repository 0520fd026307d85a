/*
 * Composable lambda that renders PersonalInformationView, visible only inside this module.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationView

internal val PersonalInformationContent: @Composable () -> Unit = {
    PersonalInformationView()
}

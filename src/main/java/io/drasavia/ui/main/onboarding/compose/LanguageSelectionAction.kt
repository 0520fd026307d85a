/*
 * Builds the click handler for one row of the language bottom sheet; it switches the app language,
 * then closes the sheet.
 */
package io.drasavia.ui.main.onboarding.compose

import android.app.Activity
import androidx.compose.material.ModalBottomSheetState
import io.drasavia.model.LanguageModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.ui.main.onboarding.OnboardingActivity
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun LanguageSelectionAction(
    languageModel: LanguageModel,
    item: BottomSheetDialogItem,
    coroutineScope: CoroutineScope,
    languageMap: Ref.ObjectRef<HashMap<String, String>>,
    appLanguageCode: Ref.ObjectRef<String>,
    currentActivity: Activity?,
    mainLanguageViewModel: MainLanguageViewModel,
    sheetState: ModalBottomSheetState
): () -> Unit = {
    languageModel.data.language.getOrNull(item.id!!)?.apply {
        // Only codes present in the shared map are applied; an out-of-range item id or an unknown
        // code goes straight to hiding the sheet, while a null id throws.
        if (languageMap.element.containsKey(this.code)) {
            appLanguageCode.element = this.code
            languageMap.element[this.code]?.let {
                mainLanguageViewModel.setTitle(it)
            }
            // The preference is written before the activity switch and the config request.
            AppPreference.setLanguageCode(this.code)
            (currentActivity as OnboardingActivity).setLanguage(this.code)
            Api.service.getConfig().send()
        }
    }
    coroutineScope.launch {
        // Runs whether or not a language was applied.
        sheetState.hide()
    }
}

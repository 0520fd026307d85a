/*
 * Builds a debug section with a GDPR debug switch and a consent-reset button, and adds it to
 * DebugActivity when invoked. The button resets consent through GoogleMobileAdsConsentManager,
 * replaces the stored hashed device id and sets the shared showGdprResetPopup state. The same
 * composition reads that state to show a dialog whose OK button clears the flag and restarts the
 * app.
 */
package io.drasavia.debug

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mbridge.msdk.activity.a_2
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.compose.addContentToView
import io.drasavia.utils.GoogleMobileAdsConsentManager
import io.drasavia.utils.restartApplication

class GdprResetContentAction(
  private val activity: DebugActivity,
  private val showGdprResetPopup: MutableState<Boolean>,
  private val context: Context,
) : () -> Unit {

  /**
   * Implementing () -> Unit lets this action be passed as a plain callback, and every call hands a
   * new composable block to addContentToView.
   */
  override fun invoke() {
    activity.addContentToView {
      // GDPR
      Column(
        modifier = Modifier.wrapContentHeight().padding(vertical = 10.dp)
      ) {
        activity.debugSwitch(
          label = "DEBUG ON GDPR",
          checked = UserPreference.isGoogleUnpDebug,
          onCheckChanged = { UserPreference.isGoogleUnpDebug = it },
        )
        a_2.q(5f, Modifier)

        activity.debugButton(
          modifier = Modifier.height(40.dp),
          text = "GDPR Consent Reset",
          onClick = {
            try {
              // If the reset throws, the device id write and the popup are both skipped, and the
              // failure only prints a stack trace.
              GoogleMobileAdsConsentManager.getInstance(activity.applicationContext)
                .consentResetForDebug()
              AppPreference.setAppHashedDeviceId("")
              showGdprResetPopup.value = true
            } catch (e: Exception) {
              e.printStackTrace()
            }
          },
        )

        if (showGdprResetPopup.value) {
          // onDismissRequest does nothing, so a back press or an outside tap leaves the flag true
          // and the dialog on screen; only OK closes it.
          AlertDialog(
            onDismissRequest = { /* no-op */ },
            confirmButton = {
              TextButton(
                onClick = {
                  showGdprResetPopup.value = false
                  restartApplication(context)
                }
              ) {
                Text("OK")
              }
            },
            title = { Text("GDPR Consent Reset") },
            text = { Text("Success to reset.\nPlease restart the app.") }
          )
        }
      }
    }
  }
}

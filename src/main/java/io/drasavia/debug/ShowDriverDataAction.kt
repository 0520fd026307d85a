/*
 * Gathers the install time and stored charge, movie-view and coin figures into a text report on an
 * IO thread, then shows it in a CGDialog launched from the given scope. Nothing happens when the
 * activity has no base context.
 */
package io.drasavia.debug

import io.drasavia.core.Config
import io.drasavia.datastore.ChargeStore
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.component.CGDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowDriverDataAction(
  private val activity: DebugActivity,
  private val scope: CoroutineScope
) : () -> Unit {
  override fun invoke() {
    activity.baseContext?.let { context ->
      scope.launch {
        // APP DRIVER
        val driverMessage =
          withContext(Dispatchers.IO) {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val installDate = time.format(Date(Config.installTime()))
            // A last charge date of zero or less is shown as "0" rather than formatted, so a
            // stored 0L does not print as the epoch start.
            val chargeAtLast =
              if (ChargeStore.readNumber(ChargeStore.lastChargeDateKey, 0L) <= 0L)
                "0"
              else
                time.format(Date(ChargeStore.readNumber(ChargeStore.lastChargeDateKey, 0L)))

            StringBuilder().apply {
              append("install_date : $installDate\n")
              append(
                "charge_times : ${ChargeStore.readNumber(ChargeStore.chargeTimesKey, 0)}\n"
              )
              append("last_charge_date : $chargeAtLast\n")
              append("movie_view_times : ${ChargeStore.readNumber(ChargeStore.movieViewTimesKey, 0)}\n")
              append("free_coin : ${UserPreference.getFreeAmount()}\n")
              append("paid_coin : ${UserPreference.getPurchasedAmount()}")
            }.toString()
          }

        CGDialog(context, false).set(
          "APP_DRIVER Target Data",
          driverMessage,
          "OK"
        ).show()
      }
    }
  }
}

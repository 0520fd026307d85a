package io.drasavia.ui.main.account.setting

import android.content.Intent
import android.widget.CheckBox
import io.drasavia.clickHolder
import io.drasavia.core.Config
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownTextView
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config as RobolectricConfig

/** Settings: a notification switch toggles and stays as chosen, and the terms row opens the page the server's config names. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    @Test
    fun notificationSwitchesToggleAndPersistAndTermsOpenTheConfiguredPage() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
            // As at the start: the config answer fills Config.
            Api.service.getConfig().send()
            settle()
            val settings = launch(Intent(app, EmptyActivity::class.java).putExtra("FRAGMENT", SettingsFragment::class.java.canonicalName))

            clickHolder(shownTextView(settings.window.decorView, "Terms of use")!!)
            assertTrue(Config.linkTermsOfUse.endsWith("/page/terms"))
            assertEquals(Config.linkTermsOfUse, shadowOf(app).nextStartedActivity.getStringExtra("URL"))
            settle()

            clickHolder(shownTextView(settings.window.decorView, "Notification settings")!!)
            val notifications = launch(shadowOf(app).nextStartedActivity)
            val library = shownTextView(notifications.window.decorView, "Library updates") as CheckBox
            assertTrue(library.isChecked)
            library.performClick()
            settle()
            assertFalse(AppPreference.isAllowSubscriptionPush)

            // Opened again, the switch shows the stored choice.
            val again = launch(Intent(notifications.intent))
            assertFalse((shownTextView(again.window.decorView, "Library updates") as CheckBox).isChecked)
        }
    }
}

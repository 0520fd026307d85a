package io.drasavia.ui.screens.popup.mission

import android.content.Intent
import io.drasavia.clickComposeText
import io.drasavia.clickHolder
import io.drasavia.composeNodeOnScreen
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.shownTextView
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Daily mission: a mission's row opens where it is done; reading the chapter completes it, and its coins are given with the app's notice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyMissionTest {

    @Test
    fun readingTheMissionsChapterCompletesItAndGivesItsCoins() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
            val coins = { Api.service.getMemberProfile().execute().body()!!.data.profile.inventory.coin.totalCoins }
            val before = coins()

            // What Home's and the Account tab's "Daily mission" buttons open.
            val missions = Intent(app, ComposePopupActivity::class.java).putExtra("intentPopupType", "daily_mission")
            val popup = launch(missions)
            assertNotNull(composeNodeOnScreen(popup, "(0/3)"))
            clickComposeText(popup, "Read a chapter")
            val page = launch(shadowOf(app).nextStartedActivity)
            clickHolder(shownTextView(page.window.decorView, "Chapter 1")!!)
            launch(shadowOf(app).nextStartedActivity)
            settle()
            assertTrue(shownInAnyWindow("Read a chapter: 1 coin"))
            assertEquals(before + 1, coins())

            assertNotNull(composeNodeOnScreen(launch(missions), "(1/1)"))
        }
    }
}

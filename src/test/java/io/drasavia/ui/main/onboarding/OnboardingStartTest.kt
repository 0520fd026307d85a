package io.drasavia.ui.main.onboarding

import android.app.Activity
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.drasavia.withStubServer
import io.drasavia.R
import io.drasavia.composeNodeOnScreen
import io.drasavia.launch
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.shownTextView
import io.drasavia.touch
import io.drasavia.core.Config
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.annotation.GraphicsMode

/** The first run from the launcher: splash, the onboarding pages tapped through, guest sign-up on the server, then the main screen, its five tabs and the coin shop. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingStartTest {

    @Test
    fun firstRunRegistersAGuestAndOpensTheMainScreen() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            val onboarding = launch(shadowOf(splash).nextStartedActivity)
            assertTrue(onboarding is OnboardingActivity)
            assertTrue(Config.isFirstRun())

            listOf("Continue", "No", "Continue", "Start").forEach { tap(onboarding, it) }

            val next = shadowOf(onboarding).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertTrue(UserPreference.accessToken.isNotBlank())
            assertFalse(Config.isFirstRun())

            // The Home tab fills from the server's home sections.
            val main = launch(next)
            listOf("Today's picks", "Ember Crown", "Popular").forEach { assertNotNull(it, composeNodeOnScreen(main, it)) }

            // Each other tab opens from the bottom bar and shows what the server holds for this guest.
            mapOf(
                "Inbox" to listOf("Welcome coins", "Get reward"),
                "Library" to listOf("No subscriptions"),
                "Search" to listOf("The Glass Archive"),
                "Account" to listOf("Guest", "Earn free coins")
            ).forEach { (tab, texts) ->
                selectTab(main, tab)
                texts.forEach { assertTrue("$tab: $it", composeNodeOnScreen(main, it) != null || shownTextView(main.window.decorView, it) != null) }
            }

            // The Inbox's Messages page lists the server's messages.
            selectTab(main, "Inbox")
            tap(main, "Messages")
            assertNotNull(composeNodeOnScreen(main, "New titles every week"))
            selectTab(main, "Account")

            // The Account tab's coin button opens the coin shop. Its product query goes through the purchase
            // service to Play Billing, which has no store here, so it ends in the app's failure dialog; a guest
            // is asked to sign in before buying.
            tap(main, "\uFFFD Get coins")
            val shop = launch(shadowOf(app).nextStartedActivity)
            assertNotNull(composeNodeOnScreen(shop, "Coin shop"))
            listOf("The store service is unavailable.", "Sign in to buy coins.").forEach { assertTrue(it, shownInAnyWindow(it)) }
        }
    }


    /** Touches the centre of the text on screen, as a finger would. */
    private fun tap(activity: Activity, text: String) {
        touch(activity, composeNodeOnScreen(activity, text) ?: throw AssertionError("no \"$text\" on screen"))
        settle()
    }

    /** Picks the bottom-bar item with this title, as a tap on it does. */
    private fun selectTab(activity: Activity, title: String) {
        val navigation = activity.findViewById<BottomNavigationView>(R.id.activity_main_navigation)
        navigation.selectedItemId = (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }.first { it.title == title }.itemId
        settle()
    }
}

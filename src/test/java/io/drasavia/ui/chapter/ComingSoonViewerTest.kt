package io.drasavia.ui.chapter

import android.content.Intent
import io.drasavia.composeNodeOnScreen
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.swipe
import io.drasavia.touch
import io.drasavia.utils.openViewer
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

/** A coming-soon title opens in its viewer from the intent that openViewer builds: its title and tab, a notify-me button whose state the server keeps, and its comments in a sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComingSoonViewerTest {

    private fun notified() = Api.service.getComingSoonContent("comic", 104, "product").execute().body()!!.data.comingSoon.notification

    @Test
    fun aComingSoonTitleTogglesItsNotificationAndShowsItsComments() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            val guest = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.data.authentication
            UserPreference.accessToken = guest.accessToken
            UserPreference.userId = guest.userId
            app.openViewer(true, "comic", 104, 0, flag = Intent.FLAG_ACTIVITY_NEW_TASK, isComingSoon = true)
            val viewer = launch(shadowOf(app).nextStartedActivity)
            for (text in listOf("Paper Moons", "Tove Lind", "Coming soon")) assertNotNull(text, composeNodeOnScreen(viewer, text))

            for ((label, on) in listOf("\uFFFDNotify me" to true, "\uFFFDNotifications on" to false)) {
                touch(viewer, composeNodeOnScreen(viewer, label)!!)
                settle()
                assertEquals(on, notified())
            }
            assertNotNull(composeNodeOnScreen(viewer, "\uFFFDNotify me"))

            repeat(3) { swipe(viewer, "up") }
            touch(viewer, composeNodeOnScreen(viewer, "Comments")!!)
            settle()
            assertTrue(shownInAnyWindow("Counting the days until the lanterns rise."))
        }
    }
}

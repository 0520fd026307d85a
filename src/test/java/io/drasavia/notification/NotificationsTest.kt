package io.drasavia.notification

import android.app.Notification
import io.drasavia.fireAlarm
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.notifications
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.runWorker
import io.drasavia.settle
import io.drasavia.tapNotification
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Notifications posted by background work, each run as its host would, and the screen a tap on them opens through the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsTest {

    private fun returningGuest() {
        UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
        AppPreference.showOnboarding = false
    }

    /** Taps the newest notification and follows the app's start (splash, then main screen) to the screen it opens. */
    private fun openNotification(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        tapNotification()
        val splash = launch(shadowOf(app).nextStartedActivity)
        return launch(shadowOf(splash).nextStartedActivity) as MainActivity
    }

    @Test
    fun aFreeUnlocksAlarmPostsTheRecoveryNotificationThatOpensTheTitle() {
        withStubServer {
            returningGuest()
            // What a free-gauge unlock of Harbor Lights registers.
            LocalPushReceive().registerLocalPush(101, 3600, "Harbor Lights")
            fireAlarm(null)
            val notification = notifications().last()
            assertEquals("Harbor Lights", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("Next free episode", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

            val main = openNotification()
            val title = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == ContentActivity::class.java.name }
            assertEquals(101, title.getIntExtra(ContentActivity.INTENT_CONTENT_ID, 0))
        }
    }

    @Test
    fun theLibraryUpdateWorkerPostsTheUpdateNotificationThatOpensTheSubscribedList() {
        withStubServer {
            returningGuest()
            listOf(101, 102).forEach { Api.service.postSubscribed("comic", it).execute() }
            runWorker("io.drasavia.work.BackgroundWorker")
            settle()
            val notification = notifications().last()
            assertEquals("Library update", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("Harbor Lights in your library has a new episode.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

            // The tap goes through the start to the main screen with the subscribed list's route.
            tapNotification()
            val splash = launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            val main = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            assertEquals("drasavia://library/subscribed", main.getStringExtra("NOTIFICATION_PUSH_URL"))
        }
    }
}

package io.drasavia.ui.comic.unlock

import android.app.Activity
import android.view.View
import io.drasavia.clickHolder
import io.drasavia.composeNodesOnScreen
import io.drasavia.core.StoreInfo
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownTextView
import io.drasavia.touch
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.player.download.DownloadSetup
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.openScheme
import io.drasavia.waitSeconds
import io.drasavia.windowsOver
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A title's unlock dialog offers what the title allows and the reader has left, and each choice opens the chapter in the viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnlockDialogTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun click(root: View, text: String) {
        clickHolder(shownTextView(root, text)!!)
        settle()
    }

    private fun titlePage(type: String, id: Int): ContentActivity {
        UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
        openScheme(app, "${StoreInfo.instance.prefixScheme}://$type/$id")
        return launch(shadowOf(app).nextStartedActivity) as ContentActivity
    }

    private fun readable(type: String, title: Int, chapter: Int) =
        Api.service.getComicView(type, title, chapter, "product", "m", "m").execute().body()!!.data.chapter.enableReadChapter

    @Test
    fun theFreeGaugeRentsOneChapterAndThenSubscribingRentsTheNext() {
        withStubServer {
            val page = titlePage("comic", 101)
            click(page.window.decorView, "Episode 3")
            click(windowsOver(page).last(), "Rent for free")
            val viewer = shadowOf(app).nextStartedActivity
            assertEquals(ContentViewerActivity::class.java.name, viewer.component!!.className)
            assertTrue(readable("comic", 101, 1013))

            // Back from the viewer, the title page reloads: the free rental is now charging.
            shadowOf(page).receiveResult(viewer, Activity.RESULT_CANCELED, null)
            settle()
            click(page.window.decorView, "Episode 4")
            assertTrue(shownTextView(windowsOver(page).last(), "Rent for free") == null)
            click(windowsOver(page).last(), "Subscribe to charge free rentals")
            assertEquals(ContentViewerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertTrue(readable("comic", 101, 1014))
        }
    }

    @Test
    fun anAdRentalPlaysTheInHouseVideoAndOpensTheChapter() {
        withStubServer {
            DownloadSetup.setup()
            val page = titlePage("magazine_comic", 103)
            settle()
            assertFalse(readable("magazine_comic", 103, 1033))
            click(page.window.decorView, "Wednesday")
            click(windowsOver(page).last(), "Watch an ad")
            waitSeconds(21)
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            assertEquals(setOf(ContentViewerActivity::class.java.name, ComposeVideoPlayerActivity::class.java.name), started.map { it.component!!.className }.toSet())
            assertTrue(readable("magazine_comic", 103, 1033))

            // The video plays to its end, which earns the reward; then its close button hands the result back.
            val player = launch(started.first { it.component!!.className == ComposeVideoPlayerActivity::class.java.name })
            waitSeconds(7)
            assertTrue(touch(player, composeNodesOnScreen(player, "Close ad").last()))
            settle()
            assertEquals(100, shadowOf(player).resultCode)
            assertTrue(shadowOf(player).resultIntent.getBooleanExtra("reward", false))
        }
    }
}

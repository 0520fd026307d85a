package io.drasavia.ui.comic

import android.view.View
import android.view.ViewGroup
import io.drasavia.clickHolder
import io.drasavia.withStubServer
import io.drasavia.core.StoreInfo
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.shownTextView
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.item.DetailImageView
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.utils.openScheme
import io.drasavia.windowsOver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A title's page lists its chapters from the server; a free chapter opens in the viewer with its pages, a paid one asks a guest to sign in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentPageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun click(root: View, text: String) {
        clickHolder(shownTextView(root, text)!!)
        settle()
    }

    private fun pages(view: View): List<DetailImageView> = when (view) {
        is DetailImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pages(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTitlePageOpensAFreeChapterInTheViewerAndSendsAGuestToSignInForAPaidOne() {
        withStubServer {
            UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!

            openScheme(app, "${StoreInfo.instance.prefixScheme}://comic/102")
            val page = launch(shadowOf(app).nextStartedActivity) as ContentActivity
            val root = page.window.decorView
            for (text in listOf("Ember Crown", "Chapter 1", "Chapter 2", "Chapter 3")) assertTrue(text, shownTextView(root, text) != null)

            click(root, "Chapter 1")
            val viewer = launch(shadowOf(app).nextStartedActivity) as ContentViewerActivity
            settle()
            val shown = pages(viewer.window.decorView)
            assertEquals(3, shown.size)
            assertTrue(shown.all { it.drawable != null })

            click(root, "Chapter 2")
            assertTrue(shownInAnyWindow("Rent"))
            click(windowsOver(page).last(), "Rent")
            assertEquals(AccountActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}

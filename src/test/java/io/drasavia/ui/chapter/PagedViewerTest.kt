package io.drasavia.ui.chapter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import io.drasavia.R
import io.drasavia.clickHolder
import io.drasavia.core.StoreInfo
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownTextView
import io.drasavia.swipe
import io.drasavia.touchAt
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.utils.openScheme
import io.drasavia.windowsOver
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A magazine's chapter opens in the paged viewer: a tap shows the menu bar, its contents jump to a page, a tap on the left or right third turns back or on, the page is kept, and the last page opens the next chapter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PagedViewerTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun click(root: View, text: String) {
        clickHolder(shownTextView(root, text)!!)
        settle()
    }

    private fun openViewer(page: Activity) = Robolectric.buildActivity(ContentViewerActivity::class.java, nextStarted(page)).setup().also { settle(30) }

    private fun nextStarted(page: Activity): Intent {
        click(page.window.decorView, "Monday")
        return shadowOf(app).nextStartedActivity
    }

    private fun pager(viewer: Activity) = viewer.findViewById<ViewPager2>(R.id.view_pager)

    private fun menuShown(viewer: Activity) = IntArray(2).also { viewer.findViewById<View>(R.id.toc_list).getLocationInWindow(it) }[1] >= 0

    @Test
    fun aMagazineChapterTurnsItsPagesKeepsThePageAndOpensTheNextChapterFromItsEnd() {
        withStubServer {
            UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
            openScheme(app, "${StoreInfo.instance.prefixScheme}://magazine_comic/103")
            val page = launch(shadowOf(app).nextStartedActivity)

            val first = openViewer(page)
            var viewer = first.get()
            touchAt(viewer, 0.5f, 0.5f)
            click(viewer.window.decorView, "Contents")
            click(windowsOver(viewer).last(), "Page 3")
            assertEquals(2, pager(viewer).currentItem)
            assertTrue(viewer.findViewById<View>(R.id.store_detail_bottom_tv_page).width > 0)
            swipe(viewer, "right")
            assertEquals(1, pager(viewer).currentItem)
            touchAt(viewer, 0.1f, 0.5f)
            assertEquals(0, pager(viewer).currentItem)
            touchAt(viewer, 0.9f, 0.5f)
            assertEquals(1, pager(viewer).currentItem)
            swipe(viewer, "left")
            first.pause().stop().destroy()

            viewer = openViewer(page).get()
            assertEquals(2, pager(viewer).currentItem)
            swipe(viewer, "left")
            // A drag on the author's comment page leaves the menu bar hidden; a tap on that page shows it.
            swipe(viewer, "up")
            settle()
            assertFalse(menuShown(viewer))
            touchAt(viewer, 0.5f, 0.5f)
            settle()
            assertTrue(menuShown(viewer))
            swipe(viewer, "left")
            assertEquals(4, pager(viewer).currentItem)
            click(viewer.window.decorView, "Next")
            settle(30)
            assertEquals(1032, (viewer as ContentViewerActivity).mComicViewerViewModel.content.value!!.data.chapter.id)
            assertNotNull(pager(viewer).adapter)
            assertEquals(0, pager(viewer).currentItem)
        }
    }

}

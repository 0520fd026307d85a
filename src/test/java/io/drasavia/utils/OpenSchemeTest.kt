package io.drasavia.utils

import android.content.Intent
import io.drasavia.composeNodeOnScreen
import io.drasavia.core.StoreInfo
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.recreateFromState
import io.drasavia.settle
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class OpenSchemeTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefix get() = StoreInfo.instance.prefixScheme

    private fun open(url: String): Intent? {
        openScheme(app, url)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun schemesOpenTheScreensTheAppHasForThem() {
        open("$prefix://notice")!!.let {
            assertEquals(ComposeActivity::class.java.name, it.component!!.className)
            assertEquals(ComposableScreen.SCREEN_NOTICE_LIST, it.getSerializableExtra("extra_composable_screen"))
        }
        open("$prefix://inquiry")!!.let {
            assertEquals(EmptyActivity::class.java.name, it.component!!.className)
            assertEquals(InquiryFragment::class.java.canonicalName, it.getStringExtra("FRAGMENT"))
        }
        open("$prefix://webview/https%3A%2F%2F127.0.0.1%2Fevent")!!.let {
            assertEquals(WebViewFragment::class.java.canonicalName, it.getStringExtra("FRAGMENT"))
        }
        open("$prefix://comic/12")!!.let {
            assertEquals(ContentActivity::class.java.name, it.component!!.className)
            assertEquals(12, it.getIntExtra(ContentActivity.INTENT_CONTENT_ID, 0))
            assertEquals("comic", it.getStringExtra(ContentActivity.INTENT_CONTENT_TYPE))
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSearchLinkShowsTheResultsForItsWordAlsoWhenTheScreenIsRecreated() {
        withStubServer {
            UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
            val main = Robolectric.buildActivity(MainActivity::class.java, open("$prefix://search?q=rafe")).setup().also { settle(40) }
            assertNotNull(composeNodeOnScreen(main.get(), "Found 1 result"))
            assertNotNull(composeNodeOnScreen(recreateFromState(main), "Found 1 result"))
        }
    }

    @Test
    fun otherSchemesOpenNothingAndWebLinksGoToTheBrowser() {
        assertNull(open("other://notice"))
        assertNull(open("$prefix://no-such-screen"))
        assertEquals(Intent.ACTION_VIEW, open("https://127.0.0.1/page")!!.action)
    }
}

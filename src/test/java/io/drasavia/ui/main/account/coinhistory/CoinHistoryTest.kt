package io.drasavia.ui.main.account.coinhistory

import android.content.Intent
import android.graphics.Color
import androidx.core.os.bundleOf
import io.drasavia.composeNodeOnScreen
import io.drasavia.drawWindow
import io.drasavia.core.CategoriesCoin
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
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

/** The Account tab's coin history: coins received and used, and through "With expiry date" the coins that expire. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoinHistoryTest {

    @Test
    fun historyListsReceivedAndUsedCoinsAndTheExpiryListTheExpiringOnes() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            // A guest receives the welcome coins and a visit coin that expires, then rents a chapter.
            UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
            listOf("event" to 1, "attendance" to 2).forEach { (type, id) ->
                Api.service.putInboxReceive(type, id, Api.service.getInboxApproval(type, id).execute().body()!!.data.token).execute()
            }
            val chapter = Api.service.getContent("comic", 101).execute().body()!!.data.episode!!.content!!.chapters!![2]
            Api.service.postChapterWithCoin("comic", 101, chapter.id, Api.service.getCoinToken().execute().body()!!.data.transaction.token, "3").execute()
            val coins = Api.service.getMemberProfile().execute().body()!!.data.profile.inventory.coin

            // What the Account tab's total coins open.
            val historyIntent = Intent(app, EmptyActivity::class.java).putExtras(bundleOf("FRAGMENT" to CoinHistoryFragment::class.java.canonicalName,
                CoinHistoryFragment.COIN_HISTORY_CODE to CategoriesCoin.COIN_HISTORY.name, CoinHistoryFragment.COIN_ITEM to coins))
            val history = launch(historyIntent)
            listOf("Welcome coins", "Thanks for visiting", "Harbor Lights").forEach { assertNotNull(it, composeNodeOnScreen(history, it)) }

            // What its "With expiry date" opens: the deadline tab, with the visit coin only.
            val popup = launch(Intent(app, ComposePopupActivity::class.java).putExtras(bundleOf(
                "intentPopupType" to ComposePopupActivity.POPUP_TYPE_COIN_EXCHANGE, ComposePopupActivity.PROFILE_DATA_COINS to coins)))
            val deadline = launch(shadowOf(popup).nextStartedActivity)
            assertNotNull(composeNodeOnScreen(deadline, "Thanks for visiting"))
            assertEquals(null, composeNodeOnScreen(deadline, "Welcome coins"))

            // In Dark the rows still read: a row's title stands out from the screen behind it.
            RuntimeEnvironment.setQualifiers("+night")
            val dark = launch(historyIntent)
            val title = composeNodeOnScreen(dark, "Welcome coins")!!.boundsInWindow
            val screen = drawWindow(dark.window.decorView)
            val lightness = (title.left.toInt() until title.right.toInt()).flatMap { x ->
                (title.top.toInt() until title.bottom.toInt()).map { y -> Color.luminance(screen.getPixel(x, y)) }
            }
            assertTrue("title ${lightness.max()} on ${lightness.min()}", lightness.max() - lightness.min() > 0.5f)
        }
    }
}

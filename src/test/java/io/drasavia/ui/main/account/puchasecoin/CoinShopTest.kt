package io.drasavia.ui.main.account.puchasecoin

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import io.drasavia.withStubServer
import io.drasavia.R
import io.drasavia.touch
import io.drasavia.typeInto
import androidx.lifecycle.ViewModelProvider
import io.drasavia.composeNodeOnScreen
import io.drasavia.launch
import io.drasavia.settle
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.shownInAnyWindow
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A signed-in member tries to buy coins in the coin shop; with no Play store the attempt ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoinShopTest {

    @Test
    fun aMemberPurchaseAttemptEndsUnpaidWithTheFailureDialog() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, EmptyActivity::class.java).putExtra("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
            val shop = launch(intent) as EmptyActivity
            assertNotNull(composeNodeOnScreen(shop, "Coin shop"))

            // A guest is asked to sign in first; the member signs in on the app's sign-in screen.
            val sheet = shop.supportFragmentManager.findFragmentByTag("SignInRequestSheetDialog") as DialogFragment
            sheet.requireView().findViewById<View>(R.id.sign_in_btn).performClick()
            val signIn = launch(shadowOf(app).nextStartedActivity)
            typeInto(signIn, 0, "reader@example.test")
            typeInto(signIn, 1, "reading-1")
            settle()
            touch(signIn, composeNodeOnScreen(signIn, "\uFFFD Sign in")!!)
            settle()
            assertFalse(UserPreference.isGuest())
            val coins = Api.service.getPurchaseItem().execute().body()!!.data.inventory.countOfCoins

            val model = ViewModelProvider(shop.supportFragmentManager.fragments.first { it is PurchaseCoinListFragment })[SalesCoinViewModel::class.java]
            model.dismissErrorShowAlert()
            settle()
            assertFalse(shownInAnyWindow("The store service is unavailable."))

            // What a product's buy button does for a member: the server approves an order, then Play Billing is asked.
            model.iapApproval(10, shop)
            settle()
            assertTrue(shownInAnyWindow("The store service is unavailable."))
            assertEquals(coins, Api.service.getPurchaseItem().execute().body()!!.data.inventory.countOfCoins)
        }
    }

}

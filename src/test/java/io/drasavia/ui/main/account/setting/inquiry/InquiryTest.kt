package io.drasavia.ui.main.account.setting.inquiry

import android.app.Activity
import android.content.Intent
import io.drasavia.clickHolder
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.shownTextView
import io.drasavia.typeInto
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.windowsOver
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Inquiry: each missing field gets the app's own message; a filled one is sent to the server, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InquiryTest {

    /** Taps the text, in a dialog or list over the screen first, and lets the screen settle. */
    private fun tap(activity: Activity, text: String) {
        clickHolder((windowsOver(activity).reversed() + activity.window.decorView).firstNotNullOf { shownTextView(it, text) })
        settle()
    }

    @Test
    fun anEmptyFieldGetsTheAppsMessageAndAFilledInquiryIsSent() {
        withStubServer {
            UserPreference.accessToken = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!.result.accessToken!!
            // As at the start: the config answer carries the inquiry categories.
            Api.service.getConfig().send()
            settle()
            // What Help's "My inquiries" opens.
            val inquiry = launch(Intent(RuntimeEnvironment.getApplication(), EmptyActivity::class.java).putExtra("FRAGMENT", InquiryFragment::class.java.canonicalName))

            tap(inquiry, "Submit")
            assertTrue(shownInAnyWindow("Select a category."))
            tap(inquiry, "Cancel")
            tap(inquiry, "Choose a category")
            tap(inquiry, "Coins")
            typeInto(inquiry, 0, "me@example.test")
            tap(inquiry, "Submit")
            assertTrue(shownInAnyWindow("Please enter your inquiry."))
            tap(inquiry, "Cancel")

            typeInto(inquiry, 1, "Where are my coins?")
            tap(inquiry, "Submit")
            assertEquals("Your inquiry has been sent.", ShadowToast.getTextOfLatestToast())
            assertTrue(inquiry.isFinishing)
        }
    }
}

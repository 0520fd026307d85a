package io.drasavia.ui.main.account.myaccount

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.composeNodeOnScreen
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.touch
import io.drasavia.typeInto
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A guest signs up by e-mail: the server refuses to mail a code to a malformed address; the code mailed to the address opens the sign-up form, whose own check refuses a malformed address. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpByEmailTest {

    @Test
    fun theMailedCodeLeadsToTheFormThatMakesTheAccount() {
        withStubServer {
            val server = this
            val app = RuntimeEnvironment.getApplication()
            val screen = launch(Intent(app, AccountActivity::class.java).putExtras(bundleOf(
                AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN", AccountActivity.IS_SHOW_SIGNUP to true)))
            touch(screen, composeNodeOnScreen(screen, "\uFFFD Email (optional)")!!)
            settle()

            // No address, no code: the send button stays off until something is typed.
            val send = screen.findViewById<View>(R.id.mail_send_button)
            assertFalse(send.isEnabled)
            typeInto(screen, 0, "not-an-address")
            settle()
            send.performClick()
            settle()
            assertTrue(shownInAnyWindow("This email address is not valid"))
            typeInto(screen, 0, "new@example.test")
            settle()
            send.performClick()
            settle()
            typeInto(screen, 0, server.mailedCode("new@example.test")!!)
            settle()

            typeInto(screen, 0, "new@example")
            screen.findViewById<View>(R.id.signup_email).performClick()
            settle()
            assertTrue(shownInAnyWindow("Invalid email address"))

            typeInto(screen, 0, "new@example.test")
            typeInto(screen, 1, "reading-22")
            typeInto(screen, 2, "reading-22")
            // Each eye shows its own field.
            screen.findViewById<View>(R.id.password_visible).performClick()
            screen.findViewById<View>(R.id.retype_password_visible).performClick()
            assertFalse(screen.findViewById<EditText>(R.id.retype_password).transformationMethod is PasswordTransformationMethod)
            typeInto(screen, 3, "newbie")
            screen.findViewById<View>(R.id.signup_email).performClick()
            settle()
            assertTrue(screen.isFinishing)
            assertFalse(UserPreference.isGuest())
            assertEquals("new@example.test", Api.service.getMemberProfile().execute().body()!!.data.profile.email)
        }
    }
}

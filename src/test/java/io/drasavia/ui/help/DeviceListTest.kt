package io.drasavia.ui.help

import android.view.View
import io.drasavia.R
import io.drasavia.composeNodeOnScreen
import io.drasavia.core.StoreInfo
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.preferences.UserPreference
import io.drasavia.settle
import io.drasavia.touch
import io.drasavia.utils.openScheme
import io.drasavia.windowsOver
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Registered devices: a member's list shows this device and the others, and releasing one removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceListTest {

    @Test
    fun theListShowsTheMembersDevicesAndReleasingOneRemovesIt() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            // The member signs in as the sign-in screen does, with the server's session key.
            val key = Api.service.getSessionKey(Api.ApiService.SessionType.LOGIN).execute().body()!!
            val rsa = key.data.rsa
            val secret = key.encrypted("reader@example.test", "reading-1", rsa.sessionKey, rsa.publicKeyModulus, rsa.publicKeyExponent)
            UserPreference.accessToken = Api.service.memberSignin("reader@example.test", rsa.sessionKey, secret).execute().body()!!.result.accessToken!!
            UserPreference.setGuest(false)

            // The link on Help's device page.
            openScheme(app, "${StoreInfo.instance.prefixScheme}://deviceList")
            val list = launch(shadowOf(app).nextStartedActivity)
            assertNotNull(composeNodeOnScreen(list, "This device"))
            assertNotNull(composeNodeOnScreen(list, "Reading tablet"))
            touch(list, composeNodeOnScreen(list, "Remove")!!)
            settle()
            // The confirm dialog's "Remove" button.
            windowsOver(list).last().findViewById<View>(R.id.cg_dialog_submit).performClick()
            settle()
            assertNull(composeNodeOnScreen(list, "Reading tablet"))
            assertNotNull(composeNodeOnScreen(list, "This device"))
            assertEquals(1, Api.service.postUserDevice().execute().body()!!.data.devices.size)
        }
    }
}

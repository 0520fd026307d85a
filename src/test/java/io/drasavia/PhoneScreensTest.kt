package io.drasavia

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * On a phone of 360 by 740 dp, the start is walked by touch through the screens within three touches of it (the
 * onboarding, each tab, sign-in, settings, the coin shop's sign-in sheet, a title's page and its unlock dialog):
 * each shown control and text has a size, lies on the window and is the one a finger at its centre lands on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreensTest {

    @Test
    fun eachScreenNearTheStartShowsItsControlsWhereAFingerReachesThem() {
        val walk = AppStart()
        System.setProperty("taps", "Continue|No|Continue|Start|Close|Inbox|Messages|Library|Recent|Search|Account|" +
            "Sign in to your account.|back|Settings|back|\uFFFD Get coins|OK|back|Home|Ember Crown|Chapter 2|back")
        try {
            walk.start()
        } finally {
            System.clearProperty("taps")
        }
        assertEquals(emptyList<String>(), walk.faults)
    }
}

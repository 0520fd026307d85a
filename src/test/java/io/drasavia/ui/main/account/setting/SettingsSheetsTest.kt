package io.drasavia.ui.main.account.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import androidx.appcompat.app.AppCompatDelegate
import io.drasavia.R
import io.drasavia.clickHolder
import io.drasavia.launch
import io.drasavia.preferences.AppPreference
import io.drasavia.recreateFromState
import io.drasavia.settle
import io.drasavia.shownTextView
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.windowsOver
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Settings' language and dark-mode rows open their sheets; a row chosen there is applied. A sheet the system recreates closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsSheetsTest {

    private fun openSheet(row: Int): Activity {
        val app = RuntimeEnvironment.getApplication()
        val activity = launch(Intent(app, EmptyActivity::class.java).putExtra(EmptyActivity.FRAGMENT, SettingsFragment::class.java.name))
        activity.findViewById<View>(row).performClick()
        settle()
        return activity
    }

    private fun choose(activity: Activity, text: String, others: List<String>) {
        val sheet = windowsOver(activity).last()
        others.forEach { assertEquals(it, (shownTextView(sheet, it) as android.widget.TextView).text.toString()) }
        clickHolder(shownTextView(sheet, text)!!)
    }

    @Test
    fun darkModeSheetSetsTheChosenMode() = withStubServer {
        val activity = openSheet(R.id.dark_mode_layout)
        choose(activity, "Dark", listOf("Light", "System default"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPreference.appMode)
        assertEquals("Dark", activity.findViewById<android.widget.TextView>(R.id.dark_mode_text).text.toString())
    }

    @Test
    fun aSheetTheSystemRecreatesCloses() = withStubServer {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java).putExtra(AccountActivity.FRAGMENT_INTENT_KEY, "SIGNIN")).setup()
        settle()
        controller.get().addImage()
        settle()
        assertEquals(1, windowsOver(controller.get()).size)
        val again = recreateFromState(controller)
        // The restored sheet's window opens ahead of the activity's, so every shown window is counted.
        assertEquals(listOf(again.window.decorView), ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown })
    }

    @Test
    fun languageSheetListsTheServersLanguagesAndSetsTheChosenOne() = withStubServer {
        val activity = openSheet(R.id.language_layout)
        choose(activity, "Français", listOf("English"))
        assertEquals("fr", AppPreference.languageCode)
    }
}

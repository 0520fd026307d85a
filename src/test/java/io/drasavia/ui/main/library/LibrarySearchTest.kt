package io.drasavia.ui.main.library

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import io.drasavia.R
import io.drasavia.clickHolder
import io.drasavia.composeNodeOnScreen
import io.drasavia.drawWindow
import io.drasavia.launch
import io.drasavia.network.Api
import io.drasavia.pressImeAction
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.shownTextView
import io.drasavia.touch
import io.drasavia.typeInto
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.library.paging.LibraryGridPagingSource
import io.drasavia.ui.main.library.paging.LibraryPagingSource
import io.drasavia.utils.database.AppDatabase
import io.drasavia.windowsOver
import io.drasavia.withStubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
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
import org.robolectric.util.ReflectionHelpers

/** The Library keeps what a reader read and rented, and lets them remove it; Search suggests words, then finds titles once. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibrarySearchTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun recentListsTheTitlesReadAndDeletesOneThenAll() {
        withStubServer {
            val main = startAsGuest()
            listOf(102 to 1021, 101 to 1011).forEach { (title, chapter) -> Api.service.setChapterReadHistory("comic", title, chapter).execute() }
            openLibraryPage(main, "Recent")
            click(main, "Edit")
            click(main, "Ember Crown")
            click(windowsOver(main).last(), "Delete")
            assertEquals(listOf("Harbor Lights"), library("recent"))
            assertTrue(shownTextView(main.window.decorView, "Ember Crown") == null)

            click(main, "Remove all")
            click(windowsOver(main).last(), "Delete")
            assertEquals(listOf<String>(), library("recent"))
            assertTrue(shownInAnyWindow("No recent titles"))
        }
    }

    @Test
    fun unlockedShowsARentedTitleAndHidesIt() {
        withStubServer {
            startAsGuest()
            val signIn = launch(Intent(app, AccountActivity::class.java).putExtra(AccountActivity.FRAGMENT_INTENT_KEY, "SIGNIN").putExtra(AccountActivity.IS_SHOW_SIGNUP, false))
            typeInto(signIn, 0, "reader@example.test")
            typeInto(signIn, 1, "reading-1")
            settle()
            touch(signIn, composeNodeOnScreen(signIn, "\uFFFD Sign in")!!)
            settle()
            val token = Api.service.getCoinToken().execute().body()!!.data.transaction.token
            assertEquals(200, Api.service.postChapterWithCoin("comic", 101, 1013, token, "3").execute().code())

            // The member opens the app again.
            val main = launch(Intent(app, MainActivity::class.java))
            openLibraryPage(main, "Unlocked")
            click(main, "Edit")
            click(main, "Harbor Lights")
            click(windowsOver(main).last(), "Delete")
            assertEquals(listOf<String>(), library("unlocked"))
            assertEquals(listOf("Harbor Lights"), library("unlocked/hidden"))
        }
    }

    @Test
    fun searchSuggestsWhileTypingThenFindsTitlesOnceAndOpensOne() {
        withStubServer {
            val main = startAsGuest()
            selectTab(main, "Search")
            typeInto(main, 0, "rafe")
            settle()
            assertNotNull(composeNodeOnScreen(main, "Rafe Teller"))

            pressImeAction(main)
            settle()
            assertNotNull(composeNodeOnScreen(main, "Found 1 result"))
            val searchCounts = ReflectionHelpers.getField<JsonObject>(ReflectionHelpers.getField<Any>(this, "state"), "root").getAsJsonObject("searchCounts")
            // One count request and one page of results.
            assertEquals(2, searchCounts.get("rafe").asInt)

            touch(main, composeNodeOnScreen(main, "Ember Crown")!!)
            settle()
            val link = shadowOf(app).nextStartedActivity
            assertEquals("drasavia://comic/102", link.dataString)
        }
    }

    @Test
    fun aLibraryPageTheServerRefusesEndsInAnError() {
        withStubServer {
            val sources = listOf(LibraryPagingSource("nowhere", "", {}), LibraryGridPagingSource("nowhere", "", {}, {}))
            val loads = sources.map { source ->
                CoroutineScope(Dispatchers.Unconfined).async { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
            }
            settle()
            loads.forEach { assertTrue(it.isCompleted && it.getCompleted() is PagingSource.LoadResult.Error) }
        }
    }

    @Test
    fun searchHistoryOpensOverAnEarlierVersionsDatabase() {
        app.deleteDatabase("drasavia_database")
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("drasavia_database"), null).use { it.version = 23 }
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "INSTANCE", null)
        assertEquals(listOf<String>(), AppDatabase.getInstance(app).searchHistoryDataDao().getSearchHistory("guest", "en"))
    }

    private fun startAsGuest(): Activity {
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val onboarding = launch(shadowOf(splash).nextStartedActivity)
        listOf("Continue", "No", "Continue", "Start").forEach {
            touch(onboarding, composeNodeOnScreen(onboarding, it)!!)
            settle()
        }
        return launch(shadowOf(onboarding).nextStartedActivity)
    }

    private fun selectTab(activity: Activity, title: String) {
        val navigation = activity.findViewById<BottomNavigationView>(R.id.activity_main_navigation)
        navigation.selectedItemId = (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }.first { it.title == title }.itemId
        settle()
    }

    /** Opens the Library tab on this page and lets the pager come to rest on it. */
    private fun openLibraryPage(main: Activity, page: String) {
        selectTab(main, "Library")
        click(main, page)
        repeat(2) { drawWindow(main.window.decorView); settle(1) }
    }

    private fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    private fun click(root: android.view.View, text: String) {
        drawWindow(root)
        assertTrue(text, clickHolder(shownTextView(root, text) ?: throw AssertionError("no \"$text\" shown")))
        settle()
    }

    private fun library(path: String): List<String> =
        Api.service.getLibrary(path, "", 0, 20).execute().body()!!.data.contents.orEmpty().map { it.name }
}

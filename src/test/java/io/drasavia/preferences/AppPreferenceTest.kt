package io.drasavia.preferences

import io.drasavia.core.BasePreferences
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.legacy.BaseLegacyPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferenceTest {

    private fun init() {
        BasePreferences.init(RuntimeEnvironment.getApplication())
        BasePreferences.pref!!.edit().clear().commit()
    }

    @Test
    fun readsDefaultsAndDropsWritesBeforeInit() {
        BasePreferences.pref = null
        assertEquals("http://127.0.0.1", AppPreference.serverDomain)
        AppPreference.deviceToken = "token"
        assertEquals("", AppPreference.deviceToken)
    }

    @Test
    fun serverDomainIsASetting() {
        init()
        assertEquals(AppPreference.DEFAULT_SERVER_DOMAIN, AppPreference.getServerDomain())
        AppPreference.serverDomain = "http://127.0.0.1:8080"
        assertEquals("http://127.0.0.1:8080", AppPreference.serverDomain)
        assertEquals("127.0.0.1", StoreInfo.instance.domain)
    }

    @Test
    fun removeAllKeepsDomainTokenAndImmutableUid() {
        init()
        AppPreference.serverDomain = "http://127.0.0.1:9000"
        AppPreference.deviceToken = "fcm"
        val uid = AppPreference.deviceUid
        AppPreference.isWifiOnly = true
        AppPreference.removeAll()
        assertEquals("http://127.0.0.1:9000", AppPreference.serverDomain)
        assertEquals("fcm", AppPreference.getDeviceToken())
        assertEquals(uid, AppPreference.deviceUid)
        assertFalse(AppPreference.isWifiOnly())
    }

    @Test
    fun bubbleShowsOncePerContent() {
        init()
        assertTrue(AppPreference.enableBubbleViewerSubscribed(5))
        assertFalse(AppPreference.enableBubbleViewerSubscribed(5))
        assertTrue(AppPreference.enableBubbleViewerSubscribedForContentType("comic", 5))
    }

    @Test
    fun noticeBadgeClearsWhenRead() {
        init()
        assertTrue(AppPreference.badgeNoticeNew(100L))
        AppPreference.badgeNoticeNew(200L, true)
        assertFalse(AppPreference.badgeNoticeNew(150L))
        assertTrue(AppPreference.badgeNoticeNew(300L))
    }

    @Test
    fun firstRunEndsWithOnboarding() {
        init()
        assertTrue(Config.isFirstRun())
        AppPreference.setShowOnboarding(false)
        assertFalse(Config.isFirstRun())
        assertEquals(Config.installTime(), Config.installTime())
    }

    @Test
    fun legacyFilesAreReadByNameAndCleared() {
        val context = RuntimeEnvironment.getApplication()
        BaseLegacyPreferences.initLegacyPref(context)
        context.getSharedPreferences("login.dat", 0).edit().putString("token", "abc").commit()
        assertEquals("abc", BaseLegacyPreferences.baseLegacyPreferences.get("login.dat", "token", ""))
        BaseLegacyPreferences.baseLegacyPreferences.clearLegacyData()
        assertEquals("", BaseLegacyPreferences.baseLegacyPreferences.get("login.dat", "token", ""))
    }
}

package io.drasavia.network

import io.drasavia.core.BasePreferences
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        BasePreferences.init(RuntimeEnvironment.getApplication())
        server = StubServer.start(0)
        AppPreference.serverDomain = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun homeTitleRentAndSearchComeBackThroughTheAppsApi() {
        val member = Api.service.guestRegister("Y", "Y", "Y", "Y", "", "N").execute().body()!!
        UserPreference.accessToken = member.result.accessToken!!

        assertTrue(Api.service.getHome().execute().body()!!.data.sections!!.isNotEmpty())

        val content = Api.service.getContent("comic", 101).execute().body()!!.data.episode!!.content!!
        assertEquals(101, content.id)
        val chapters = content.chapters!!
        assertTrue(chapters.size >= 2)

        val approval = Api.service.getInboxApproval("event", 1).execute().body()!!
        assertEquals(200, Api.service.putInboxReceive("event", 1, approval.data.token).execute().body()!!.result.code)

        val rent = Api.service.postChapterWithCoin("comic", 101, chapters[2].id, Api.service.getCoinToken().execute().body()!!.data.transaction.token, "3")
        assertEquals(200, rent.execute().body()!!.result.code)
        val refused = Api.service.postChapterWithCoin("comic", 101, chapters[3].id, Api.service.getCoinToken().execute().body()!!.data.transaction.token, "3")
        assertEquals(402, refused.execute().body()!!.result.code)

        val found = Api.service.getSearch(content.name).execute().body()!!.data.contents!!
        assertTrue(found.any { it.id == 101 })
    }
}

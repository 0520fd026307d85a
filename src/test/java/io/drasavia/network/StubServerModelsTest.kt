package io.drasavia.network

import com.google.gson.Gson
import io.drasavia.core.BasePreferences
import io.drasavia.model.ConfigModel
import io.drasavia.model.CouponModel
import io.drasavia.model.DailyRewardsModel
import io.drasavia.model.DefaultModel
import io.drasavia.model.DocumentHtmlModel
import io.drasavia.model.LanguageModel
import io.drasavia.model.SessionKeyModel
import io.drasavia.model.base.BaseResponse
import io.drasavia.preferences.AppPreference
import io.drasavia.stub.server.StubServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StubServerModelsTest {

    private lateinit var server: StubServer
    private val client = OkHttpClient()
    private var accessToken = ""

    @Before
    fun start() {
        BasePreferences.init(RuntimeEnvironment.getApplication())
        BasePreferences.pref!!.edit().clear().commit()
        server = StubServer.start(0)
        AppPreference.serverDomain = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun <T : BaseResponse> call(cls: Class<T>, path: String, method: String = "GET", form: Map<String, String>? = null): T {
        val body: RequestBody? = form?.let { fields ->
            FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
        }
        val request = Request.Builder()
            .url(AppPreference.serverDomain.trimEnd('/') + "/" + path)
            .header("X-drasavia-access-token", accessToken)
            .method(method, body ?: if (method == "GET") null else FormBody.Builder().build())
            .build()
        client.newCall(request).execute().use { response ->
            assertTrue(response.isSuccessful)
            return Gson().fromJson(response.body!!.string(), cls)
        }
    }

    private fun signInAsGuest() {
        val model = call(
            DefaultModel::class.java, "member/guest/register", "POST",
            mapOf("guestTermsOfUse" to "Y", "termsOfUse" to "Y", "privacyPolicy" to "Y",
                "guestPrivacyCollectionAndUse" to "Y", "privacyCollectionAndUse" to "", "allowedMarketingNotification" to "N")
        )
        assertEquals(200, model.result.code)
        accessToken = model.result.accessToken!!
        assertFalse(accessToken.isEmpty())
    }

    @Test
    fun parsesSessionKeyLanguagesAndDocuments() {
        signInAsGuest()
        val session = call(SessionKeyModel::class.java, "member/rsa/LOGIN")
        assertFalse(session.data.rsa.sessionKey.isEmpty())
        assertFalse(session.data.rsa.publicKeyModulus.isEmpty())
        assertFalse(session.data.rsa.publicKeyExponent.isEmpty())

        val languages = call(LanguageModel::class.java, "app/config/language")
        assertEquals(listOf("en", "fr"), languages.data.language.map { it.code })

        val terms = call(DocumentHtmlModel::class.java, "document/html/terms")
        assertTrue(terms.data.html.contains("Local terms"))
    }

    @Test
    fun parsesConfigRewardsAndCoupons() {
        signInAsGuest()
        val config = call(ConfigModel::class.java, "app/config")
        assertEquals("none", config.data.version.updateRequired)
        assertEquals("images", config.data.category.getContentIssuesCode(0))

        val rewards = call(DailyRewardsModel::class.java, "rewards")
        assertEquals(2, rewards.data.bonus!!.todayDailyBonus.size)
        assertEquals(3, rewards.data.mission!!.details!!.size)

        val coupons = call(CouponModel::class.java, "coupon")
        assertEquals("unlock_single_banner", coupons.data.coupons!!.first().availableCondition.additional)
        assertNotNull(coupons.data.coupons!!.first().code)
    }
}

package io.drasavia.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthorizeUrlTest {

    private fun urls(appleid: String?) = AuthorizeUrl(appleid, null, null, null, null, null, null)

    @Test
    fun appleSignInCallbackIsTheRedirectUriOfTheAppleAuthorizeUrl() {
        val url = urls("https://appleid.example/auth/authorize?client_id=app&redirect_uri=https%3A%2F%2Fapi.example%2Fcallback%2Fapple")
        assertEquals("https://api.example/callback/apple", url.appleCallBackUrl())
    }

    @Test
    fun appleSignInCallbackIsNullWithoutRedirectUri() {
        assertNull(urls("https://appleid.example/auth/authorize?client_id=app").appleCallBackUrl())
    }
}

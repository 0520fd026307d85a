/*
 * Holds a nullable authorization URL for each sign-in provider, and can read the redirect target
 * out of the appleid one.
 */
package io.drasavia.model

import android.net.Uri

data class AuthorizeUrl(
        var appleid: String?,
        var google: String?,
        var facebook: String?,
        var kakao: String?,
        var naver: String?,
        var payco: String?,
        var twitter: String?
) {
    /**
     * Returns null if appleid is null, its parsed path is null, or it has no redirect_uri query
     * parameter.
     */
    fun appleCallBackUrl(): String? = appleid?.let { Uri.parse(it) }
            ?.takeIf { it.path != null }
            ?.getQueryParameter("redirect_uri")

}

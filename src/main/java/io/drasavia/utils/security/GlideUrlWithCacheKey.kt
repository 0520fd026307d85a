/*
 * GlideUrl whose Glide cache identity is a key supplied by the caller rather than the URL; both
 * values go through requireValid and requireSafe during construction.
 */
package io.drasavia.utils.security

import com.bumptech.glide.load.model.GlideUrl
import validation.requireSafe
import validation.requireValid

class GlideUrlWithCacheKey(private val url: String, cacheKey: String?) :
    GlideUrl(url) {

    private val cacheKey: String

    init {
        url.requireValid()
        url.requireSafe()

        cacheKey.requireValid()
        cacheKey.requireSafe()

        this.cacheKey = cacheKey
    }

    override fun getCacheKey(): String {
        return cacheKey
    }

    /**
     * Returns the raw URL, not the cache key.
     */
    override fun toString(): String {
        return url
    }
}

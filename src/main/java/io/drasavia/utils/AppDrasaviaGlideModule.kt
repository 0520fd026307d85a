/*
 * Sets up the app-wide Glide instance. applyOptions gives it an internal disk cache.
 * registerComponents sends GlideUrl loads through an OkHttp client and String models through
 * GlideImageModelLoader. It also registers SecureEncoder for InputStream data and SecureDecoder
 * for File-to-Bitmap decoding ahead of Glide's built-in handlers.
 */
package io.drasavia.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import io.drasavia.utils.security.GlideImageModelLoader
import io.drasavia.utils.security.SecureDecoder
import io.drasavia.utils.security.SecureEncoder
import java.io.File
import java.io.InputStream
import okhttp3.OkHttpClient

class AppDrasaviaGlideModule : AppGlideModule() {
    /**
     * Returning false keeps Glide from scanning the manifest for other GlideModule entries, so
     * only this module's settings apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1024 * 1024 * 300 is 314,572,800 bytes, which fits in an Int before it is widened to
        // Long for the cache factory.
        val diskCacheSize = 1024 * 1024 * 300   // 300MB
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize.toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okhttpClient = OkHttpClient()

        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(okhttpClient)
        )

        // replace removes every existing String-to-InputStream loader, so string models are loaded
        // only through GlideImageModelLoader.
        registry.replace(String::class.java, InputStream::class.java, GlideImageModelLoader.Factory())
        registry.prepend(InputStream::class.java, SecureEncoder())
        // Prepending puts this decoder before the default File-to-Bitmap decoders, and it reuses
        // Glide's bitmap pool.
        registry.prepend(File::class.java, Bitmap::class.java, SecureDecoder(glide.bitmapPool))
    }
}

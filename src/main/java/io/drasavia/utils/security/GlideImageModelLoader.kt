/*
 * Glide model loader that accepts plain String models and passes them unchanged to the
 * GlideUrl-to-InputStream loader. Factory builds each loader from the multi-factory's GlideUrl
 * loader and a single URL cache that all of them share.
 */
package io.drasavia.utils.security

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class GlideImageModelLoader(
    urlLoader: ModelLoader<GlideUrl, InputStream>?,
    modelCache: ModelCache<String, GlideUrl>?,
) : BaseGlideUrlLoader<String>(urlLoader, modelCache) {

    class Factory : ModelLoaderFactory<String, InputStream> {
        /**
         * Holds up to 150 string-to-GlideUrl entries, shared by every loader this factory instance
         * builds.
         */
        private val urlCache = ModelCache<String, GlideUrl>(150)

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return GlideImageModelLoader(
                multiFactory.build(
                    GlideUrl::class.java,
                    InputStream::class.java
                ),
                urlCache
            )
        }

        override fun teardown() {
            // Do nothing.
        }
    }

    /**
     * Width, height and options are ignored, so every requested size for an image resolves to the
     * same URL.
     */
    public override fun getUrl(imageUrl: String, width: Int, height: Int, options: Options): String {
        return imageUrl
    }

    /**
     * Claims every String model, with no check on its form.
     */
    override fun handles(imageUrl: String): Boolean {
        return true
    }
}

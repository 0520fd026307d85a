/*
 * A RelativeLayout header for a content screen that inflates a data-bound key-visual layout into
 * itself and fills it from a ContentModel and a ContentItem. setContent is the entry point: it
 * resizes the layout through changeLayout, wires the genre link, sets padding and theme colour by
 * content kind, picks an image URL and binds both models. setImage reloads only when the URL
 * differs from the one kept in tempUrl. For magazines and novels it also fetches the bitmap with
 * Glide and hands it to Blurry for a darkened, blurred background. changeLayout runs again on
 * every configuration change, so the image height follows the new screen width.
 */
package io.drasavia.ui.comic.list

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ItemKeyvisualBinding
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.ContentModel
import io.drasavia.model.ContentType
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.utils.load
import io.drasavia.utils.openScheme

import jp.wasabeef.blurry.Blurry

class ContentKeyVisual(activity: ContentActivity) : RelativeLayout(activity) {
    lateinit var binding: ItemKeyvisualBinding
    var contentActivity: ContentActivity? = activity

    init {
        initView()
    }

    private fun initView() {
        // The layout is attached to this view, so later findViewById calls on either this or
        // binding.root reach the same children.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_keyvisual,
            this,
            true
        )
    }

    /**
     * Reapplies the background's dimension ratio by cloning the constraint set, editing it and
     * applying it back, then derives the image height from the screen width.
     */
    fun changeLayout() {
        binding.root?.apply {
            val constraint = ConstraintSet()
            constraint.clone(findViewById<ConstraintLayout>(R.id.content_constraint))
            constraint.setDimensionRatio(R.id.chapter_keyvisual_bg, R.string.dimension479.toStringFromRes)
            constraint.applyTo(findViewById<ConstraintLayout>(R.id.content_constraint))

            // This is integer division before the multiply, so the result truncates: a 1080 px
            // width with a span of 16 gives 1080 / 16 = 67, times 16 = 1072, and a height of 857
            // after the 0.8 factor.
            val width = context.resources.displayMetrics.widthPixels / 16 * resources.getInteger(R.integer.keyVisualSpan)
            val imgView = findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image)
            imgView.layoutParams.height = (width * .8f).toInt()
        }
    }

    /**
     * Screen width and the span resource may both change with orientation, so the sizes are
     * recomputed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        changeLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Holds the last URL given to setImage, so repeated calls with the same URL skip both image
     * loads.
     */
    private var tempUrl: String = ""

    fun setContent(model: ContentModel, content: ContentItem) {

        binding.root?.apply {
            changeLayout()

            findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image).visibility = View.VISIBLE
            findViewById<TextView>(R.id.TV_genre).safeClick {
                var type = "all_novel"
                val typeComic =
                    content.type == ContentType.comic.name || content.type == ContentType.magazine_comic.name
                content.genres?.run {
                    getOrNull(0)?.code
                }?.let { genresCode ->
                    if (typeComic) {
                        type = "all_comic"
                    }
                    context?.openScheme(
                        StoreInfo.getInstance().prefixScheme +
                                "://menu/$type/genre/$genresCode"
                    )
                }
            }


            // Plain comics get no image padding and tint the background with the theme colour.
            // Magazines and novels instead pad the image right and bottom and rely on the blurred
            // background.
            if (!model.isMagazine && !content.isNovel) {
                findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image).setPadding(
                    0,
                    0,
                    0.toPx,
                    0.toPx
                )

                setThemeColor(content.themeColorValue)

            } else {
                findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image).setPadding(
                    0,
                    0,
                    24.toPx,
                    16.toPx
                )
            }

            findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image).isFixWidth = false
            // Magazines use the thumbnail cover. Other content uses the key visual URL and falls
            // back to the cover when that URL is null or empty.
            val keyVisualUrl = when {
                content.isMagazine -> {
                    content.thumbnailCover
                }
                else -> {
                    content.keyVisual?.url
                }
            }

            setImage(
                when {
                    !keyVisualUrl.isNullOrEmpty() -> {
                        keyVisualUrl
                    }

                    else -> {
                        content.thumbnailCover
                    }
                },
                content.isMagazine || content.isNovel
            )

            if (Config.isPhone()) {
                // shrink the title for longer names
                val fontSize: Float = when {
                    content.name.length > 40 -> 18f
                    content.name.length > 30 -> 20f
                    content.name.length > 20 -> 22f
                    else -> 24f
                }
                findViewById<TextView>(R.id.chapter_keyvisual_name).textSize = fontSize
            }

        }

        // Binding happens after the views are configured, so expressions in the layout see the
        // current model and content.
        binding.data = model
        binding.content = content

        binding.root!!.findViewById<TextView>(R.id.chapter_keyvisual_viewcount).setColorRes(R.color.white)
        binding.root!!.findViewById<LinearLayout>(R.id.chapter_keyvisual_info).visibility = View.VISIBLE
    }

    fun setImage(url: String, isBlurBg: Boolean = false) {

        if (tempUrl != url) {
            tempUrl = url
            val iv = findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image)
            iv.load(url)


            // The blur needs the decoded bitmap, so the same URL is fetched a second time as a
            // Bitmap rather than reusing the loaded image.
            if (isBlurBg) {
                Glide.with(findViewById<ImageView>(R.id.chapter_keyvisual_bg))
                    .asBitmap()
                    .load(url)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves Glide's usual failure handling in place, and
                            // the background keeps whatever it showed before.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {

                            resource?.let { bitmap ->

                                val activity =
                                    findViewById<ImageView>(R.id.chapter_keyvisual_bg).context
                                val src = bitmap

                                // Blurry scales the bitmap down by 2, blurs it with radius 25 and
                                // overlays translucent black, working off the main thread before
                                // drawing into the background view.
                                Blurry.with(activity)
                                    .radius(25)
                                    .sampling(2)
                                    .color(Color.argb(80, 0, 0, 0))
                                    .async()
                                    .from(src)
                                    .into(findViewById<ImageView>(R.id.chapter_keyvisual_bg))
                            }

                            // Returning false lets Glide also deliver the bitmap to the target
                            // created by submit().
                            return false
                        }
                    })
                    .submit()
            }
        }
    }

    /**
     * A null colour leaves the background as it was.
     */
    fun setThemeColor(themeColor: Int?) {
        themeColor?.let {
            findViewById<ImageView>(R.id.chapter_keyvisual_bg).setBackgroundColor(it)
        }
    }
}

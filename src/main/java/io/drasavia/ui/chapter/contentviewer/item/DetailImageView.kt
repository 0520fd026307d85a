package io.drasavia.ui.chapter.contentviewer.item

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.util
import io.drasavia.model.item.ImageItem
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailImageView
import io.drasavia.utils.GlideRequests

class DetailImageView(
    context: Context,
    image: ImageItem,
    totalHeight: Int,
    private val requestManager: GlideRequests
) : AppCompatImageView(context), IDetailImageView {

    private var mImageWidth = 0
    private var mImageHeight = 0
    private var mImagePosY = 0
    private var mImageUrl: String? = null
    private var mScaleFactor = 1.0f
    private var mImageHeightPort: Int = 0
    private var mImageHeightLand: Int = 0

    init {
        scaleType = ScaleType.FIT_XY
        var imgHeightLand = image.height
        var imgWidthLand = image.width
        try {
            imgWidthLand = getScreenWidthForPortraitLandscape(context)
            imgHeightLand = image.height * imgWidthLand / image.width + 1
        } catch (oe: Exception) {
            oe.printStackTrace()
        }
        layoutParams = FrameLayout.LayoutParams(imgWidthLand, imgHeightLand)

        mImageWidth = imgWidthLand
        mImageHeight = imgHeightLand
        mImagePosY = totalHeight
        mImageUrl = image.imgUrl
    }

    private fun getScreenWidthForPortraitLandscape(context: Context): Int {
        val resources = context.resources
        return if (resources.displayMetrics.heightPixels > resources.displayMetrics.widthPixels)
            context.resources.displayMetrics.widthPixels else context.resources.displayMetrics.heightPixels
    }

    override fun destroy() {
        util.destroy(this, this)
    }

    fun loadImage(imgurl: String) {
        try {
            requestManager
                .load(imgurl)
                .placeholder(null)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .thumbnail(1.0f)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        EventReceiver.dispatcherEvent(this, "RELOAD_IMAGE_VIEWER", Pair(this@DetailImageView, imgurl))
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDisplayMode(
        paramWidth: Int,
        isPortrate: Boolean
    ): Int {
        val image_pos_y = (mImagePosY * paramWidth / mImageWidth)
        var mImageHeight = 0

        if (isPortrate && mImageHeightPort == 0) {
            mImageHeightPort =
                this.mImageHeight * paramWidth / mImageWidth + 1
        } else {
            if (!isPortrate && mImageHeightLand == 0) {
                mImageHeightLand = 1 + this.mImageHeight * paramWidth / mImageWidth
            }
        }

        mImageHeight = if (isPortrate) mImageHeightPort else mImageHeightLand

        layoutParams.width = paramWidth
        layoutParams.height = mImageHeight

        this.mImageWidth = paramWidth
        this.mImageHeight = mImageHeight
        mImagePosY = image_pos_y
        return mImageHeight
    }

    override fun setVisible(bl: Boolean) {
        val drawable = this.drawable
        if (bl) {
            if (drawable == null) {
                if (mImageUrl != null) {
                    loadImage(mImageUrl!!)
                }
            } else if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap == null) {
                    if (mImageUrl != null) {
                        loadImage(mImageUrl!!)
                    }
                }
            }
        } else {
            requestManager.clear(this)
        }
    }

    fun setScaleLayout(scaleCount: Float): Int {
        mScaleFactor = scaleCount
        val imageWidth = (mImageWidth * scaleCount).toInt()
        val imageHeight = (mImageHeight * scaleCount).toInt()

        layoutParams.width = imageWidth
        layoutParams.height = imageHeight

        return imageHeight
    }
}

/*
 * A single comic page image, sized from the content's pixel dimensions to fit the screen's shorter
 * side and stacked at a vertical offset in a scrolling layout. The view is created with a
 * ContentItem and the running total height, then ready() or setVisible(true) pulls the image
 * through Glide. setVisible(false) clears the request to release the drawable. setDisplayMode()
 * and setScaleLayout() resize the view's layout params for orientation changes and zoom, returning
 * the new height so the container can move the next pages.
 */
package io.drasavia.ui.chapter.comicviewer.item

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
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.chapter.comicviewer.interfaces.IDetailImageView
import io.drasavia.ui.chapter.comicviewer.interfaces.IDetailLayout
import io.drasavia.utils.GlideApp

class DetailImageView : AppCompatImageView, IDetailImageView {

    override var idx = 0
    /**
     * Base width and height that setDisplayMode rescales and setScaleLayout multiplies; the
     * constructor fills them from the fitted size.
     */
    private var mImageWidth = 0 // image width
    private var mImageHeight = 0 // image View Height
    /**
     * Top offset of this image inside the combined page column, set from the constructor's
     * totalHeight.
     */
    private var mImagePosY = 0 // image View Y Position
    private var mImageUrl: String? = null
    private var mScaleFactor = 1.0f // ImageView Scale Factor
    /**
     * Heights cached per orientation, computed once when still zero and reused on later switches.
     */
    private var mImageHeightPort: Int = 0
    private var mImageHeightLand: Int = 0

    constructor(context: Context) : super(context) {
        scaleType = ScaleType.FIT_XY
        setScaleType(ScaleType.FIT_XY)
    }

    constructor(
        context: Context,
        content: ContentItem,
        totalHeight: Int
    ) : super(context) {
        scaleType = ScaleType.FIT_XY
        // Start with the raw content size, which stays in use if fitting throws, for example when
        // content.width is 0.
        var imgHeightLand = content.height
        var imgWidthLand = content.width
        try {
            imgWidthLand = getScreenWidthForPortraitLandscape(context)
            // Keeps the aspect ratio with integer math, plus one pixel against rounding gaps:
            // 800x1200 on a 1080-wide screen gives 1200*1080/800+1 = 1621.
            imgHeightLand = content.height * imgWidthLand / content.width + 1
        } catch (oe: Exception) {
            oe.printStackTrace()
        }
        layoutParams = FrameLayout.LayoutParams(imgWidthLand, imgHeightLand)

        mImageWidth = imgWidthLand
        mImageHeight = imgHeightLand
        mImagePosY = totalHeight

        setScaleType(ScaleType.FIT_XY)
        mImageUrl = content.imgUrl
    }

    /**
     * Returns the smaller display side, so the fitted width is the portrait width whichever
     * orientation is current.
     */
    private fun getScreenWidthForPortraitLandscape(context: Context): Int {
        val resources = context.resources
        return if (resources.displayMetrics.heightPixels > resources.displayMetrics.widthPixels)
            context.resources.displayMetrics.widthPixels else context.resources.displayMetrics.heightPixels
    }

    override fun destroy() {
        util.destroy(this, this)
    }

    override fun isOnScreen(): Boolean {
        TODO("not implemented")
    }

    fun loadImage(imgurl: String) {
        try {
            // Memory cache is skipped but ALL disk caching is kept, so a page cleared when off
            // screen reloads from disk.
            GlideApp
                .with(context)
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
                        // A failed load raises a reload event for other code to handle; returning
                        // false leaves Glide's default failure handling in place.
                        EventReceiver.dispatcherEvent(this, "RELOAD_IMAGE_VIEWER")
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // False lets Glide place the drawable into this view itself.
                        return false
                    }
                })
                .into(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun ready(contentsViewLayout: IDetailLayout) {
        try {
            // Without a URL the thrown exception is caught below and nothing loads.
            val url = mImageUrl ?: throw NullPointerException()
            loadImage(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun ready(
        contentsViewLayout: IDetailLayout,
        detailImageViewList: List<IDetailImageView>
    ) {
        // Do nothing.
    }

    /**
     *
     * This will change this image view's information to corresponding value.
     * After change image view information, return image actual 'heightpixel'
     *
     * @param paramWidth    changed screen width.
     * @param isPortrate true is 'portrait mode' else in 'Landscape Mode'
     * @return return changed actual height pixel value.
     */
    fun setDisplayMode(
        paramWidth: Int,
        isPortrate: Boolean
    ): Int {
        // Rescales the offset by the width ratio, multiplying before dividing to keep integer
        // precision: y 500 at width 1080 becomes 1000 at 2160.
        val image_pos_y = (mImagePosY * paramWidth / mImageWidth) // mImagePosY 위치 값 변경
        // This local shadows the field; the this.mImageHeight reads below use the field.
        var mImageHeight = 0

        if (isPortrate && mImageHeightPort == 0) {
            mImageHeightPort =
                this.mImageHeight * paramWidth / mImageWidth + 1
        } else {
            if (!isPortrate && mImageHeightLand == 0) {
                // From 1080x1621 to width 2160: 1+1621*2160/1080 = 3243.
                mImageHeightLand = 1 + this.mImageHeight * paramWidth / mImageWidth
            }
        }

        mImageHeight = if (isPortrate) mImageHeightPort else mImageHeightLand

        layoutParams.width = paramWidth // 이미지 뷰 폭 변경
        layoutParams.height = mImageHeight // 이미지 뷰 높이 변경

        // Storing the new width and height makes the next call scale from this mode's size.
        this.mImageWidth = paramWidth
        this.mImageHeight = mImageHeight
        mImagePosY = image_pos_y
        return mImageHeight
    }

    override fun setVisible(bl: Boolean) {
        val drawable = this.drawable
        if (bl) {
            // Reload only when there is no drawable, or its bitmap is null.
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
            // Hiding cancels the request and drops the image.
            GlideApp.with(context).clear(this)
        }
    }

    fun setScaleLayout(scaleCount: Float): Int {
        // 현재화면의 너비에서 확대하고자 하는 비율을 곱해주는 것으로 이미지 (너비 x 높이)의 스케일링을 실행 함.

        mScaleFactor = scaleCount
        // 새로운 화면 스케일링 값을 구함
        val imageWidth = (mImageWidth * scaleCount).toInt()
        // Scales from the stored base size without changing it, so factors don't compound:
        // 1621*1.5 = 2431.5 truncates to 2431.
        val imageHeight = (mImageHeight * scaleCount).toInt()

        // 새로 세팅 된 값에 따라 화면 재 배치
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight

        return imageHeight
    }
}

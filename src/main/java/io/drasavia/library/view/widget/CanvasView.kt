/*
 * Provides a FrameLayout that draws its background as an oval or with per-corner radii, with an
 * optional border, centered text and a Glide-loaded image whose corners are rounded. The init
 * block reads the CanvasView styleable attributes into one shared GradientDrawable and the
 * cornerRadiiF array. loadImage and the lazily created text view read that state later. Children
 * keep a fixed stacking: the image at index 0, the text above it, and the border view, added only
 * by loadImage, last so it draws on top.
 */
package io.drasavia.library.view.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.drasavia.library.R
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.setTextStyle

class CanvasView (context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Selects which TypedArray getter getTyped uses for an attribute.
     */
    enum class Format { reference, dimension, string, integer, boolean }
    private var imageView:    ImageView?     = null
    private var borderView:   FrameLayout?   = null

    private var textView:               TextView?               = null
    /**
     * One params object shared by the image, text and border children, each filling the whole
     * view.
     */
    private val param: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    /**
     * Eight values as x/y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, as GradientDrawable and Path.addRoundRect expect; all zero until initialize
     * reads the radius attributes.
     */
    private var cornerRadiiF: FloatArray = floatArrayOf(0f,0f,0f,0f,0f,0f,0f,0f)
    /**
     * Serves as this view's background and as each loaded ImageView's background, so color, stroke
     * and shape changes show on both.
     */
    private val backgroundDrawable = GradientDrawable()

    /**
     * Both reading and writing go through getTextView, so either one creates and adds the text
     * view.
     */
    var text: String = ""
        get() = getTextView()?.text?.toString() ?: field
        set(value) {
            getTextView()?.text = value
            field = value
        }

    /**
     * The getter returns the last value assigned here; a color applied from the textColor
     * attribute in initialize does not update it.
     */
    var textColor: Int = 0
        set(value) {
            getTextView()?.setTextColor(value)
            field = value
        }

    /**
     * Returns a same-size ARGB copy of bitmap with transparent corners. An opaque rounded path is
     * drawn first, then SRC_IN keeps bitmap pixels only where that path has alpha. If a drawing
     * step throws, the still-blank output is returned.
     */
    private fun createRoundedRectBitmap(bitmap: Bitmap, cornerRadii: FloatArray): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(output)
            val paint  = Paint()
            val rect   = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF  = RectF(rect)
            val path   = Path()
            paint.isAntiAlias = true
            // Starts fully transparent so the area outside the path stays clear.
            canvas.drawARGB(0, 0, 0, 0)
            // Opaque mask paint; SRC_IN depends only on the alpha already drawn.
            paint.color = -0x1
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
            canvas.drawPath(path, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
        } catch (e: Exception) {}
        return output
    }
    /**
     * The text view is created lazily on first use. It is inserted just above the image after the
     * image is re-added at 0, so the image ends at index 0 and the text at index 1.
     */
    private fun getTextView (): TextView? {
        if (textView == null) {
            TextView(context).apply {
                textView = this
                gravity = Gravity.CENTER
                // An image that has been removed from the layout is treated as absent.
                val imageView = if (null != imageView && (indexOfChild(imageView) != -1)) imageView else null
                imageView?.let{
                    removeView(it)
                    addView(it, 0, param)
                }
                // Without an image child the text goes to index 0; loadImage later inserts the
                // image at 0 beneath it.
                addView(this, imageView?.let { indexOfChild(it) + 1 } ?: 0, param)
            }
        }
        return textView
    }
    // Reads the attribute in the given format, or returns the default when it is not set.
    private fun <T> getTyped (typedArray: TypedArray, id: Int, format: Format, default: T? = null): T? {
        // The cast to T is unchecked at runtime, so T must match what format returns: boolean
        // gives Boolean, reference, dimension and integer give Int, string gives String. Example:
        // an absent borderSize returns the default null, and initialize then falls back to 1 px.
        return typedArray.run {
            if (!hasValue(id)) default else {
                when(format) {
                    Format.reference -> getResourceId(id, 0)
                    Format.dimension -> getDimensionPixelSize(id, 0)
                    Format.string -> getString(id)
                    Format.integer -> getInt(id, 0)
                    Format.boolean -> getBoolean(id, false)
                }
            }
        } as? T
    }

    private fun initialize (context: Context, attributeSet: AttributeSet) {
        val style = context.obtainStyledAttributes(attributeSet, R.styleable.CanvasView)
        // isCircle defaults to false, which gives a rectangle.
        getTyped<Boolean>(style, R.styleable.CanvasView_isCircle, Format.boolean, false)?.let { backgroundDrawable.shape = if (it) GradientDrawable.OVAL else GradientDrawable.RECTANGLE }
        // The default 0 makes this block run even without roundedRadius, so each corner attribute
        // overrides the shared radius. Example: roundedRadius 8px with roundedRadiusTL 16px gives
        // [16,16,8,8,8,8,8,8].
        getTyped<Int>(style, R.styleable.CanvasView_roundedRadius, Format.dimension, 0)?.let {
            val tl = getTyped<Int>(style, R.styleable.CanvasView_roundedRadiusTL, Format.dimension) ?: it
            val tr = getTyped<Int>(style, R.styleable.CanvasView_roundedRadiusTR, Format.dimension) ?: it
            val bl = getTyped<Int>(style, R.styleable.CanvasView_roundedRadiusBL, Format.dimension) ?: it
            val br = getTyped<Int>(style, R.styleable.CanvasView_roundedRadiusBR, Format.dimension) ?: it
            cornerRadiiF = floatArrayOf(tl.toFloat() ,tl.toFloat(),tr.toFloat(),tr.toFloat(),br.toFloat(),br.toFloat(),bl.toFloat(),bl.toFloat())
        }
        // borderColor is fetched as a reference only to detect that it is set; the color itself
        // comes from getColor below. The border drawable copies cornerRadiiF, so the radii must be
        // read before this block.
        getTyped<Int>(style, R.styleable.CanvasView_borderColor, Format.reference)?.let {
            // A border without borderSize is 1 px wide.
            val size = getTyped<Int>(style, R.styleable.CanvasView_borderSize, Format.dimension) ?: 1
            val color = style.getColor(R.styleable.CanvasView_borderColor, 0)
            borderView = FrameLayout(context).apply { background = with(GradientDrawable()) { setStroke(size, color); cornerRadii = cornerRadiiF; this } }
            backgroundDrawable.setStroke(size, color)
        }
        // A color background that the framework already applied from the layout is carried into
        // the rounded drawable; any other drawable is replaced below.
        if (background != null && background is ColorDrawable) {
            backgroundDrawable.setColor((background as ColorDrawable).color)
        }
        backgroundDrawable.cornerRadii = cornerRadiiF
        background = backgroundDrawable
        // Each text attribute goes through the text setter or getTextView, so no text view is
        // created unless one of them is set or text is used later.
        getTyped<String>(style, R.styleable.CanvasView_text, Format.string)?.let  { text = it }
        getTyped<Int>(style, R.styleable.CanvasView_textStyle, Format.reference)?.let {  getTextView()?.setTextStyle(it) }
        getTyped<Int>(style, R.styleable.CanvasView_textColor, Format.reference)?.let {  getTextView()?.setColor(it)  }
        getTyped<Int>(style, R.styleable.CanvasView_textSize, Format.dimension)?.let   {  getTextView()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())  }
        getTyped<Int>(style, R.styleable.CanvasView_textLines, Format.integer)?.let   {  getTextView()?.setLines(it) }
        // Recycled only after the last attribute read.
        style.recycle()
    }


    /**
     * Each call replaces the previous ImageView with a new one, so only the latest request's view
     * stays attached.
     */
    fun loadImage (url: String) {

        imageView?.let { removeView(it) }
        imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = backgroundDrawable
        }
        // Skips the Glide request for a finishing Activity; in that case the old image is already
        // removed and the new one is never added.
        if (context !is Activity || !(context as Activity).isFinishing) {
            Glide.with(context).asBitmap().load(url).listener(object: RequestListener<Bitmap> {
                // Returning true tells Glide the failure is handled, so the target is not updated.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    return true
                }

                // Returning true stops Glide from setting the raw bitmap on the target; the
                // rounded copy is set here instead, using the radii read in initialize.
                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    resource?.let { bitmap -> imageView?.setImageBitmap(createRoundedRectBitmap(bitmap, cornerRadiiF)) }
                    return true
                }
            }).into(imageView!!)
            // Index 0 keeps the image beneath any text view.
            addView(imageView, 0, param)
            // Re-adding the border moves it to the end of the child list so its stroke draws over
            // the new image.
            borderView?.let { removeView(it); addView(it, param)}
        }
    }



    /**
     * The color goes into the shared drawable so shape, radii and stroke stay; the image view's
     * background changes with it.
     */
    override fun setBackgroundColor (color: Int) {
        backgroundDrawable.setColor(color)
        background = backgroundDrawable
    }

    /**
     * Declared after all property initializers, which Kotlin runs in order, so initialize sees
     * param, cornerRadiiF and backgroundDrawable already set.
     */
    init { initialize(context, attrs) }
}

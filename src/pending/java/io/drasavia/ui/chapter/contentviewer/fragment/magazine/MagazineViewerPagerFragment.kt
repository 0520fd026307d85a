/*
 * Shows one magazine page image inside a pager. The image is either fetched by URL through Glide
 * or, for epub content, decoded from a stream that the parent's render book supplies. onCreate
 * reads the bundle written by newInstance, onAttach takes the parent fragment as the
 * EpubDataListener, and onActivityCreated chooses which path to run. The epub path chains three
 * RxJava stages: startRenderCheck waits for renderBook, startLoadSampleSize computes a sample size
 * shared by all instances, and startLoadBitmap decodes the page and fades it in. The three
 * disposables are released in onDestroyView, and single taps are broadcast as a direction event.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.drasavia.R
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubDataListener
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.ImageViewUtil
import io.drasavia.epub.download.OthersUtil
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.Aes128CryptUtil
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.reactivex.android.schedulers.a as AndroidSchedulers
import io.reactivex.disposables.b as Disposable
import io.reactivex.q as Observable
import io.reactivex.schedulers.a as Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_viewer_page_images.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MagazineViewerPagerFragment : BaseFragment() {
    /**
     * Used only on the URL path. It stays empty for fragments built with the epub factory, because
     * onCreate falls back to orEmpty.
     */
    private var imagePath: String = ""
    /**
     * Assigned only when the bundle contains KEY_EPUB_IMAGE_PATH. The epub stages read it, so they
     * need a fragment built with the epub newInstance.
     */
    private lateinit var mPathDrasaviaEpubImage: BaseEpubDatas.Item
    private var imageIndex: Int = 0
    private var isEpubContent: Boolean = false
    /**
     * The container_image view from the inflated layout, used as the scene root for the fade
     * transition in startLoadBitmap.
     */
    var rootView: ViewGroup? = null

    /**
     * Set in onAttach only when the parent fragment implements EpubDataListener. If it stays null,
     * startRenderCheck stops polling and nothing loads.
     */
    private var dataListener: EpubDataListener? = null

    companion object {
        /**
         * -1 means not yet computed. It lives in the companion, so the first epub page measures
         * its bounds and every later instance reuses the stored value.
         */
        private var sampleSize: Int = -1
        /**
         * Held at companion level, so each call of the epub newInstance replaces the value seen by
         * all instances. When it is non-null, getPathToBitmap decrypts the bytes before decoding.
         */
        private var mDecrypt: String? = null
        const val KEY_IMAGE_URL = "key_image_url"
        const val KEY_IMAGE_INDEX = "key_image_index"
        const val KEY_EPUB_IMAGE_PATH = "key_epub_image_path"
        const val KEY_CONTENT_FORMAT = "key_content_format"

        @JvmStatic
        fun newInstance(url: String, index: Int, isEpubContent: Boolean = false): MagazineViewerPagerFragment {
            return MagazineViewerPagerFragment().apply {
                arguments = bundleOf(
                    KEY_IMAGE_URL to url,
                    KEY_IMAGE_INDEX to index,
                    KEY_CONTENT_FORMAT to isEpubContent
                )
            }
        }

        @JvmStatic
        fun newInstance(drasaviaEpubPath: BaseEpubDatas.Item, decrypt: String?, isEpubContent: Boolean): MagazineViewerPagerFragment {
            return MagazineViewerPagerFragment().apply {
                arguments = bundleOf(
                    KEY_EPUB_IMAGE_PATH to drasaviaEpubPath,
                    KEY_CONTENT_FORMAT to isEpubContent
                )
                mDecrypt = decrypt
            }
        }
    }

    private var subscribeRenderCheck: Disposable? = null
    private var subscribeSampleSize: Disposable? = null
    private var subscribeLoadBitmap: Disposable? = null

    /**
     * Looks up the entry for the key through the render book and decodes the InputStream it
     * returns. With a key, the whole stream is read into bytes, AES-decrypted and decoded without
     * options. Otherwise the stream is decoded directly with the given options, so inSampleSize
     * only applies there. Returns null on IOException.
     */
    private fun getPathToBitmap(path: String, options: BitmapFactory.Options): Bitmap? {
        var bitmap: Bitmap? = null
        // This local shadows the parameter, so from here path is the stream, not the string key.
        val path = dataListener?.renderBook?.f()?.j()?.get(path)?.d()!!
        try {
            mDecrypt?.let {
                val result = Aes128CryptUtil.decryptByteAes(it, OthersUtil.getInputStreamToBytes(path))!!
                bitmap = BitmapFactory.decodeByteArray(result, 0, result.size)
            }
                ?: let { bitmap = BitmapFactory.decodeStream(path, null, options) }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                path.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    @SuppressLint("CheckResult")
    private fun startLoadBitmap() {
        // Decodes on an RxJava background scheduler, then switches to the Android main thread for
        // the view update.
        subscribeLoadBitmap = Observable.just(mPathDrasaviaEpubImage.path)
            .subscribeOn(Schedulers.c)
            .map {
                val options = BitmapFactory.Options().also { it.inSampleSize = sampleSize }
                var bitmap: Bitmap? = null
                // Every key in the item is decoded in order. A null result keeps the previous
                // bitmap, so the last one that decodes is shown. If none decodes, the error
                // handler receives the failure.
                for (path in mPathDrasaviaEpubImage.path) {
                    getPathToBitmap(path, options)?.also { bitmap = it }
                }
                bitmap!!
            }
            .observeOn(AndroidSchedulers.a())
            .subscribe({ bitmap ->
                val transit: Transition =
                    Fade().apply { duration = 300L }.also { it.addTarget(image_view) }
                // The transition must begin before the bitmap and visibility change, so that
                // image_view fades in over 300 ms.
                TransitionManager.beginDelayedTransition(this.rootView, transit)

                image_view?.setImageBitmap(bitmap)
                image_view?.visibility = View.VISIBLE
            }, {
                it.printStackTrace()
            })
    }

    // Computes the shared sample size once from the first page's bounds, then loads the bitmap
    private fun startLoadSampleSize() {
        // For example, the first page sees -1 and measures, while later pages find the stored
        // value and call startLoadBitmap at once.
        if (sampleSize == -1) {
            // Ticks every 300 ms and ends only once a positive sample size exists.
            subscribeSampleSize = Observable.interval(300, TimeUnit.MILLISECONDS)
                .subscribe({
                    val options = BitmapFactory.Options()
                    val screenWidth = android.content.res.Resources.getSystem().displayMetrics.widthPixels
                    val screenHeight = android.content.res.Resources.getSystem().displayMetrics.heightPixels
                    if (sampleSize == -1) {
                        val path = dataListener?.renderBook?.f()?.j()
                            ?.get(mPathDrasaviaEpubImage.path.first())?.d()!!
                        // With inJustDecodeBounds set, decodeStream fills only outWidth and
                        // outHeight, so this measuring pass allocates no pixels.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeStream(path, null, options)
                        try {
                            path.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // The target is 80% of the screen. On a 1080x1920 display, 864 and 1536
                        // are passed.
                        sampleSize =
                            ImageViewUtil.calculateInSampleSize(options, (screenWidth * 0.8).toInt(), (screenHeight * 0.8).toInt())
                        options.inJustDecodeBounds = false
                    }
                    // This check passes both when this tick measured the size and when another
                    // instance had already stored it.
                    if (sampleSize > 0) {
                        subscribeSampleSize?.dispose()
                        startLoadBitmap()
                    }
                }, {
                    it.printStackTrace()
                })
        } else {
            startLoadBitmap()
        }
    }

    // Polls until the parent provides the render book, stopping if the listener is gone
    private fun startRenderCheck(delay: Long = 300L) {
        // If renderBook already exists, polling is skipped and the chain continues at once.
        if (dataListener?.renderBook == null) {
            // The first tick comes after delay, and the next ones follow every 300 ms.
            subscribeRenderCheck = Observable.interval(delay, 300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (dataListener?.renderBook != null) {
                        subscribeRenderCheck?.dispose()
                        startLoadSampleSize()
                    } else if (dataListener == null) {
                        subscribeRenderCheck?.dispose()
                    }
                }
        } else {
            startLoadSampleSize()
        }
    }

    /**
     * The cache key comes from getMD5CacheKey of the URL, so repeated loads of one URL share the
     * automatic disk cache. Because submit() is not bound to a view, the listener applies the
     * bitmap itself.
     */
    fun loadImage() {
        try {
            GlideApp.with(requireContext())
                .asBitmap()
                .load(GlideUrlWithCacheKey(imagePath, imagePath.getMD5CacheKey()))
                .placeholder(null)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .thumbnail(1.0f)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failure shows the reload button and broadcasts STORE_RELOAD_IMAGE_VIEWER
                        // with this page's index. A click starts loadImage again and hides the
                        // button.
                        try {
                            iv_reload_image?.let { reloadImage ->
                                GlobalScope.launch(Dispatchers.Main) {
                                    reloadImage.visibility = View.VISIBLE
                                    EventReceiver.dispatcherEvent(
                                        this,
                                        "STORE_RELOAD_IMAGE_VIEWER",
                                        imageIndex
                                    )
                                }
                                reloadImage.safeClick {
                                    loadImage()
                                    reloadImage.visibility = View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returning true tells Glide the listener has handled the failure.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The view update is posted to the main dispatcher, so it runs on the UI
                        // thread whatever thread delivers the callback.
                        resource?.let { bitmap ->
                            GlobalScope.launch(Dispatchers.Main) {
                                image_view?.setImageBitmap(bitmap)
                                image_view?.visibility = View.VISIBLE
                            }
                        }
                        // Returning true tells Glide the listener has handled the resource.
                        return true
                    }
                })
                .submit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // isEpubContent, read from the bundle, selects the render-book path or the Glide URL path.
        if (isEpubContent) {
            startRenderCheck()
        } else if (!isEpubContent) {
            loadImage()
        }
        image_view.apply {
            // A single tap is converted by EpubUtil.getDirection, using the tap point and the
            // view's size, and broadcast as STORE_DETAIL_GESUTRE_LISTENER. Double taps return
            // false.
            setTabListener(object : TouchImageView.TapListener {
                override fun onSingleTapConfirmed(e: MotionEvent?) {
                    val width = image_view?.width?.toFloat()
                    val height = image_view?.height?.toFloat()
                    if (width != null && height != null) {
                        EventReceiver.dispatcherEvent(
                            this, "STORE_DETAIL_GESUTRE_LISTENER",
                            EpubUtil.getDirection(
                                e!!,
                                width,
                                height
                            )
                        )
                    }
                }

                override fun onDoubleTapConfirmed(e: MotionEvent?): Boolean = false
            })
        }
    }

    /**
     * Only the parent fragment is checked, so a fragment hosted directly by an activity keeps
     * dataListener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let {
            if (it is EpubDataListener) {
                dataListener = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            imagePath = getString(KEY_IMAGE_URL).orEmpty()
            // getInt returns 0 when the key is absent, as it is for the epub factory.
            imageIndex = getInt(KEY_IMAGE_INDEX)
            if (containsKey(KEY_EPUB_IMAGE_PATH)) {
                mPathDrasaviaEpubImage = getSerializable(KEY_EPUB_IMAGE_PATH) as BaseEpubDatas.Item
            }
            isEpubContent = getBoolean(KEY_CONTENT_FORMAT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_viewer_page_images, container, false).apply {
        // The reference is captured before the view is returned, so it is ready for
        // startLoadBitmap.
        this@MagazineViewerPagerFragment.rootView = findViewById(R.id.container_image)
    }

    override fun onPause() {
        super.onPause()
        // Zoom is reset when leaving and when returning, so the page always starts unzoomed.
        if (image_view?.isZoomed == true) image_view?.resetZoom()
    }

    override fun onResume() {
        super.onResume()
        if (image_view?.isZoomed == true) image_view?.resetZoom()
    }

    override fun onDestroyView() {
        // Disposing stops the polling timers and any pending decode before the views they update
        // are destroyed.
        subscribeRenderCheck?.dispose()
        subscribeSampleSize?.dispose()
        subscribeLoadBitmap?.dispose()
        super.onDestroyView()
    }
}

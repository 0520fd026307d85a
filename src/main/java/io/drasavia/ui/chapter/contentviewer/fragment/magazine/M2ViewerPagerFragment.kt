/*
 * Shows one page image of a magazine viewer and swaps a loading spinner for that image once it is
 * ready. onCreate reads the arguments written by a newInstance overload. onViewCreated then picks
 * a path: epub pages go through initPortrait and startRenderCheck to processXml or
 * startLoadBitmap, and other pages go straight to a Glide load in loadImage. Both epub paths load
 * bitmaps on the IO dispatcher and place two results side by side with createBitmapMarge. On
 * failure a reload button reruns the same path. _binding is cleared in onDestroyView, so every
 * late callback rechecks it before touching views.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.drasavia.databinding.ItemImageviewBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.m2.M2EpubParser
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.ui.base.BaseFragment
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Keeps all per-page state in fields filled by onCreate from its arguments bundle, so the fragment
 * can be recreated from the bundle alone, except for the companion fields.
 */
class M2ViewerPagerFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; async callbacks use _binding?.let,
     * while the binding getter throws outside that window.
     */
    var _binding: ItemImageviewBinding? = null

    var chapterId: Int? = null
    var contentId: Int? = null
    internal var imageIndex: Int = 0

    /**
     * Disposed in onDestroyView when set.
     */
    private var subscribeRenderCheck: Disposable? = null
    private var subscribeSampleSize: Disposable? = null

    /**
     * Image URL from KEY_IMAGE_URL; loadImage fetches it directly, while downloadFile treats it as
     * a template whose "rootFileName" part is replaced.
     */
    private var imagePath: String = ""
    private var isEpubContent = false
    private var imageCustomPath: String = ""
    /**
     * Set only by the item-based newInstance; its xmlPath decides between processXml and
     * startLoadBitmap, and when it is null neither epub path does any work.
     */
    private var mPathDrasaviaEpubImage: BaseEpubDatas.Item? = null
    /**
     * Appended to the resolved file name in downloadFile; empty when the caller passes none.
     */
    private var optimize = ""
    /**
     * True from initPortrait until an epub bitmap is shown.
     */
    private var isLoadingImage = true
    private val epubParser = M2EpubParser()
    private var downloadApi: ApiDL? = null
    /**
     * Stored so onDestroyView can clear the Glide request; only loadImage assigns it.
     */
    private var imageTarget: FutureTarget<Bitmap>? = null
    val epub = "##epub## "

    companion object {
        const val KEY_EPUB_IMAGE_PATH = "key_epub_image_path"
        const val KEY_IMAGE_URL = "key_image_url"
        const val KEY_OPTIMIZE = "key_optimize"
        const val KEY_IMAGE_INDEX = "key_image_index"
        const val KEY_CONTENT_FORMAT = "key_content_format"
        const val KEY_CONTENT_ID = "key_content_id"
        const val KEY_CHAPTER_ID = "key_chapter_id"
        const val KEY_EPUB_XML_PATH = "key_epub_xml_path"

        /**
         * Companion fields are shared by every instance; each call of the item-based newInstance
         * overwrites mDecrypt, and the value is not kept in the arguments bundle.
         */
        private var mDecrypt: String? = null
        private var sampleSize: Int = -1

        /**
         * URL-based page: no KEY_EPUB_IMAGE_PATH is written, so mPathDrasaviaEpubImage stays null
         * and onCreate reads 0 for the missing content and chapter ids.
         */
        @JvmStatic
        fun newInstance(url: String, imageIndex: Int, optimize: String = "", isEpubContent: Boolean = false): M2ViewerPagerFragment {
            return M2ViewerPagerFragment().apply {
                arguments = bundleOf(
                    KEY_IMAGE_URL to url,
                    KEY_IMAGE_INDEX to imageIndex,
                    KEY_OPTIMIZE to optimize,
                    KEY_CONTENT_FORMAT to isEpubContent
                )
            }
        }
        /**
         * Java-facing overload that delegates with an empty optimize string.
         */
        @JvmStatic
        fun newInstance(url: String, imageIndex: Int, isEpubContent: Boolean): M2ViewerPagerFragment =
            newInstance(url, imageIndex, "", isEpubContent)

        /**
         * Epub page: the item goes in as a Serializable and is cast back in onCreate, and
         * imagePath is stored under KEY_IMAGE_URL to serve as the downloadFile template.
         */
        @JvmStatic
        fun newInstance(drasaviaEpubPath: BaseEpubDatas.Item, decrypt: String?, isEpubContent: Boolean, idContent: Int, idChapter: Int, imagePath: String, optimize: String = ""): M2ViewerPagerFragment {
            return M2ViewerPagerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_EPUB_IMAGE_PATH, drasaviaEpubPath)
                    putBoolean(KEY_CONTENT_FORMAT, isEpubContent)
                    putInt(KEY_CONTENT_ID, idContent)
                    putInt(KEY_CHAPTER_ID, idChapter)
                    putString(KEY_IMAGE_URL, imagePath)
                    putString(KEY_IMAGE_URL, imagePath)
                    putString(KEY_OPTIMIZE, optimize)
                }
                mDecrypt = decrypt
            }
        }
    }

    /**
     * Shows the spinner and then starts the load that matches the content type; OutOfMemoryError
     * is caught separately because it is an Error, not an Exception.
     */
    private fun initPortrait() {
        try {
            isLoadingImage = true
            lifecycleScope.launch {
                showSampleData(true)
            }
            if (isEpubContent) {
                startRenderCheck()
            } else if (!isEpubContent) {
                loadImage()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hiding only toggles visibility; the progress content is set again each time the spinner is
     * shown.
     */
    internal fun showSampleData(isShow: Boolean) {
        binding.composeView.setVisible(isShow)
        if (isShow) {
            binding.composeView.setContent {
                if (isShow) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }

    /**
     * Runs two IO tasks that fill listImage and listBitmap, then shows a merged spread, a single
     * image, or the reload button. The second loader is given the first task's Deferred, not its
     * result. The result size picks the case, but the bitmaps are read from listBitmap, so that
     * list must hold at least as many entries as result reports.
     */
    private fun processXml() {
        mPathDrasaviaEpubImage?.let { image ->
            val filePath = image.path

            // This scope is not tied to the fragment lifecycle, so the coroutine can finish after
            // the view is gone; that is why the UI step goes through _binding?.let.
            CoroutineScope(Dispatchers.Main).launch {
                var mBitmap: Bitmap? = null
                val listBitmap: ArrayList<Bitmap> = ArrayList()
                val listImage: ArrayList<String> = ArrayList()
                // Downloads the page XML and resolves the image URL it references
                val xmlTaskResult =
                    async(Dispatchers.IO) {
                        ProcessXmlNetworkingLoader(this@M2ViewerPagerFragment, image, listImage).load()
                    }
                val bitmapProcessingResult =
                    async(Dispatchers.IO) {
                        ProcessXmlBitmapLoader(xmlTaskResult, listBitmap, this@M2ViewerPagerFragment).load()
                    }
                val result = bitmapProcessingResult.await()
                // Two or more results become one spread of the first two, one result is used as
                // is, and zero leaves mBitmap null.
                mBitmap = if (result.size >= 2) {
                    createBitmapMarge(listBitmap[0], listBitmap[1])
                } else if (result.isNotEmpty()) {
                    listBitmap[0]
                } else {
                    null
                }

                _binding?.let {
                    // The 300 ms fade is registered before the visibility changes below, so those
                    // changes animate.
                    val transition = Fade()
                    transition.duration = 300
                    transition.addTarget(it.imageView)
                    TransitionManager.beginDelayedTransition(
                        it.root as ViewGroup,
                        transition
                    )
                    // With no bitmap the spinner stays visible and the reload button reruns the
                    // XML or direct selection.
                    if (mBitmap == null) {
                        // With no bitmap the spinner stays up, and clicking reload hides the
                        // button and reruns startRenderCheck.
                        it.imageReloadBtn.visibility = View.VISIBLE
                        it.imageReloadBtn.safeClick { reloadBtn ->
                            reloadBtn.visibility = View.GONE
                            startRenderCheck()
                        }
                    }
                    mBitmap?.let { mBitmap ->
                        it.imageView.setImageBitmap(mBitmap)
                        lifecycleScope.launch {
                            isLoadingImage = false
                            showSampleData(false)
                        }
                    }
                    // The image view is made visible in both cases, even when it holds no new
                    // bitmap.
                    it.imageView.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Same Glide request as loadImage, but its FutureTarget is not stored, so onDestroyView does
     * not clear it.
     */
    fun epubloadImage() {
        try {
            // The cache key comes from getMD5CacheKey applied to the path, so the same path always
            // maps to the same disk cache entry.
            val newUrl = GlideUrlWithCacheKey(imagePath, imagePath.getMD5CacheKey())
            GlideApp.with(requireContext())
                .asBitmap()
                .load(newUrl)
                .placeholder(null).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                )
                .skipMemoryCache(false).thumbnail(1f)
                .listener(object : RequestListener<Bitmap> {
                    // Returning true consumes the failure; the only recovery offered is the reload
                    // button, which reruns this method.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            // The binding getter throws once the view is destroyed; the catch
                            // absorbs that.
                            val reloadBtn = binding.imageReloadBtn
                            lifecycleScope.launch(Dispatchers.Main) {
                                reloadBtn.visibility = View.VISIBLE
                            }
                            reloadBtn.safeClick {
                                reloadBtn.visibility = View.GONE
                                epubloadImage()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }

                    // submit() yields a FutureTarget with no view, so the bitmap is set here by
                    // hand, and returning true keeps Glide from delivering it to the target.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            // Moves the view update to the main thread and rechecks _binding,
                            // because the listener may fire after onDestroyView.
                            GlobalScope.launch(Dispatchers.Main) {
                                _binding?.let {
                                    it.imageView.setImageBitmap(resource)
                                    it.imageView.visibility = View.VISIBLE
                                }
                            }
                        }
                        return true
                    }
                }).submit()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads imagePath for pages without epub content; the reload button calls this method again on
     * failure.
     */
    fun loadImage() {
        try {
            val newUrl = GlideUrlWithCacheKey(imagePath, imagePath.getMD5CacheKey())
            // Kept in imageTarget so onDestroyView can cancel and clear the request.
            imageTarget = GlideApp.with(requireContext())
                .asBitmap()
                .load(newUrl)
                .placeholder(null).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                )
                .skipMemoryCache(false).thumbnail(1f)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            val reloadBtn = binding.imageReloadBtn
                            lifecycleScope.launch(Dispatchers.Main) {
                                reloadBtn.visibility = View.VISIBLE
                            }
                            reloadBtn.safeClick {
                                reloadBtn.visibility = View.GONE
                                loadImage()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            // Moves the view update to the main thread and rechecks _binding,
                            // because the listener may fire after onDestroyView.
                            GlobalScope.launch(Dispatchers.Main) {
                                _binding?.let {
                                    it.imageView.setImageBitmap(resource)
                                    it.imageView.visibility = View.VISIBLE
                                }
                            }
                        }
                        return true
                    }
                }).submit()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys give defaults: imagePath and optimize become "", isEpubContent becomes
        // false, and the ids become 0 rather than null.
        arguments?.let {
            imagePath = it.getString(KEY_IMAGE_URL) ?: ""
            imageIndex = it.getInt(KEY_IMAGE_INDEX)
            optimize = it.getString(KEY_OPTIMIZE) ?: ""

            if (it.containsKey(KEY_EPUB_IMAGE_PATH)) {
                // The cast requires the stored value to be a BaseEpubDatas.Item; containsKey keeps
                // URL-based pages from reaching it.
                mPathDrasaviaEpubImage = it.getSerializable(KEY_EPUB_IMAGE_PATH) as BaseEpubDatas.Item
            }
            isEpubContent = it.getBoolean(KEY_CONTENT_FORMAT)
            contentId = it.getInt(KEY_CONTENT_ID)
            chapterId = it.getInt(KEY_CHAPTER_ID)

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ItemImageviewBinding.inflate(inflater, container, false)
        // Gives data binding in the layout the view lifecycle, not the fragment lifecycle.
        _binding?.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Cancels the subscriptions and the Glide request before nulling _binding; requireContext
     * still works here because the fragment is attached.
     */
    override fun onDestroyView() {
        subscribeRenderCheck?.dispose()
        subscribeSampleSize?.dispose()
        imageTarget?.let { GlideApp.with(requireContext()).clear(it) }
        imageTarget = null
        _binding = null
        destroy()
        super.onDestroyView()
    }

    /**
     * Pausing and resuming both reset zoom, so a page that comes back into the pager is shown
     * unzoomed.
     */
    override fun onPause() {
        super.onPause()

        _binding?.let {
            if (it.imageView.isZoomed) {
                it.imageView.resetZoom()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        _binding?.let {
            if (it.imageView.isZoomed) {
                it.imageView.resetZoom()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Epub pages enter through initPortrait, which also shows the spinner; other pages load
        // directly without it.
        if (isEpubContent) {
            initPortrait()
        }
        else {
            if (!isEpubContent) loadImage()
        }

        // Screen size for the tap listener; if reading it fails, both values stay 0f.
        var screenWidth = 0f
        var screenHeight = 0f
        try {
            // On API 30 and later the window bounds are used; older versions read the real display
            // metrics from the window manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager?.currentWindowMetrics
                windowMetrics!!.let {
                    screenWidth = it.bounds.width().toFloat()
                    screenHeight = it.bounds.height().toFloat()
                }
            } else {
                val displayMetrics = DisplayMetrics()
                (displayMetrics.getGlobalContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay?.getRealMetrics(
                        displayMetrics
                    )
                screenWidth = displayMetrics.widthPixels.toFloat()
                screenHeight = displayMetrics.heightPixels.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each size is wrapped in a FloatRef and passed to ViewerTapListener.
        binding.imageView.setTabListener(ViewerTapListener(Ref.FloatRef().apply { element = screenWidth }, Ref.FloatRef().apply { element = screenHeight }))
    }

    /**
     * A null item also takes the first branch, and startLoadBitmap then does nothing because its
     * let skips null.
     */
    internal fun startRenderCheck() {
        if (mPathDrasaviaEpubImage?.xmlPath == null) {
            startLoadBitmap()
        } else {
            processXml()
        }
    }

    @SuppressLint("CheckResult")
    private fun startLoadBitmap() {
        mPathDrasaviaEpubImage?.let { pathDrasaviaEpubImage ->
            try {
                // Records the request time in seconds as a Crashlytics custom key, so later
                // reports carry the time of the last image request.
                val requestTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("image_request_time", requestTime)
                }
                    // This scope is not bound to the lifecycle; the UI step below guards with
                    // _binding?.let.
                    CoroutineScope(Dispatchers.Main).launch {
                        val listBitmap: ArrayList<Bitmap> = ArrayList()
                        val bitmapProcessingResult = async(Dispatchers.IO) {
                            StartLoadBitmapNetworkingLoader(pathDrasaviaEpubImage, listBitmap, this@M2ViewerPagerFragment).load()
                        }
                        val result = bitmapProcessingResult.await()
                        var bitmap: Bitmap? = null


                        // Same selection as processXml: two or more results are merged into a
                        // spread, one is shown alone, and none leaves bitmap null.
                        bitmap = if (result.size >= 2) {
                            createBitmapMarge(listBitmap[0], listBitmap[1])
                        } else if (result.isNotEmpty()) {
                            listBitmap[0]
                        } else {
                            null
                        }
                        _binding?.let {
                            val transition = Fade()
                            transition.duration = 300
                            transition.addTarget(it.imageView)
                            TransitionManager.beginDelayedTransition(
                                it.root as ViewGroup,
                                transition
                            )
                            // A null bitmap shows the reload button, which reruns
                            // startRenderCheck; the spinner stays until a bitmap arrives.
                            if (bitmap == null) {
                                try {
                                    val reloadBtn = binding.imageReloadBtn
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        reloadBtn.visibility = View.VISIBLE
                                    }
                                    reloadBtn.safeClick {
                                        reloadBtn.visibility = View.GONE
                                        startRenderCheck()
                                    }
                                }
                                catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else {
                                it.imageView.setImageBitmap(bitmap)
                                lifecycleScope.launch {
                                    isLoadingImage = false
                                    showSampleData(false)
                                }
                            }
                            it.imageView.visibility = View.VISIBLE
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the aspect ratio at a new height and truncates the width: an 800x1200 bitmap scaled to
     * height 1000 gives ratio 0.8333 and width 666.
     */
    private fun resizeBitmapWidth(bitmap: Bitmap, height: Int): Int {
        val ratio = height.toFloat() / bitmap.height
        val width = (bitmap.width * ratio).toInt()
        return width
    }

    /**
     * Places bitmap2 to the right of bitmap1 at bitmap1's height. For example, 1000x1500 and
     * 900x1200 give rect2 width 900 × 1500/1200 = 1125, so the result is 2125x1500 and uses
     * bitmap1's config.
     */
    private fun createBitmapMarge(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
        val rect1 = Rect(0, 0, bitmap1.width, bitmap1.height)
        var rect2 = Rect(
            bitmap1.width, 0, bitmap1.width + bitmap2.width, bitmap2.height
        )
        // With equal heights rect2 keeps bitmap2's own size; otherwise it is stretched to
        // bitmap1's height.
        if (bitmap1.height != bitmap2.height) {
            rect2 = Rect(
                bitmap1.width,
                0,
                bitmap1.width + resizeBitmapWidth(bitmap2, bitmap1.height),
                bitmap1.height
            )
        }

        val result = Bitmap.createBitmap(
            rect1.width() + rect2.width(), rect1.height(), bitmap1.config
        )
        val canvas = Canvas(result)
        // A null source rect draws the whole bitmap scaled into the destination rect.
        canvas.drawBitmap(bitmap1, null, rect1, null)
        canvas.drawBitmap(bitmap2, null, rect2, null)

        return result
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }
    /**
     * Downloads a page XML once, reads its image reference and returns imagePath with
     * "rootFileName" replaced by that file name plus optimize; it returns null when any step
     * throws.
     */
    internal fun downloadFile(url: URL, outputFileName: String): String? {
        try {
            val file = File(outputFileName)
            // An existing file is reused without any network access.
            if (!(file.exists())) {
            val urlConnection = url.openConnection()
            // Data is written to a .part file and renamed only after a full read, so an
            // interrupted download is never taken as the complete file on a later call.
            val partFile = File("$outputFileName.part")
            urlConnection.getInputStream().use { inputStream ->
            FileOutputStream(partFile).use { fileOutputStream ->
            val buffer  = ByteArray(1024)
            var bufferLength = inputStream.read(buffer)
            // Loop reads a chunks from the input stream and store them to the File
            // till it reaches the end of the file.
                while (bufferLength != -1) {
                fileOutputStream.write(buffer, 0, bufferLength)
                bufferLength = inputStream.read(buffer)
            }
            }
            }
            partFile.renameTo(file)
            }
            val doc = FileInputStream(file).use { inputStream -> epubParser.xmlParser.getDomElement(inputStream) }

            // Tries an img tag, then an image tag, and reads xlink:href before src.
            var eElement = epubParser.xmlParser.getSingleTag(doc, "img")
            if (eElement == null)
                eElement = epubParser.xmlParser.getSingleTag(doc, "image")
            var src = epubParser.xmlParser.getAttVal(eElement, "xlink:href")
            if (src == null)
                src = epubParser.xmlParser.getAttVal(eElement, "src")
            // With no src found the name stays empty, so "rootFileName" is replaced by optimize
            // alone.
            var file_name: String = ""
            if (src != null) {
                // replace removes every occurrence, not just the prefix: "../images/p1.jpg"
                // becomes "images/p1.jpg".
                if (src.startsWith("../")) {
                    src = src.replace("../", "")

                }
                else if (src.startsWith("./")) {
                    src = src.replace("./", "")
                }
                file_name = src
            }
            var file_path: String? = null
                imagePath?.let { path ->
                   optimize?.let { optimize ->
                       file_path = path.replace(
                           "rootFileName",
                           file_name + optimize
                       )
                   }
                }

                return file_path!!
        }
        catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView; code that can run late uses
     * _binding instead.
     */
    internal val binding: ItemImageviewBinding
    get() = _binding!!

}

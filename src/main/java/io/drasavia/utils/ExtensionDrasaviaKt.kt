/*
 * Collects top-level helpers and extension functions that the app's screens call directly: image
 * decoding and loading through Glide, password and phone-number checks, back-key and clear-button
 * behaviour for views, small JSON and timestamp files in the cache folders, local library tables,
 * share-link creation, navigation into EmptyActivity-hosted fragments, top-pinned snackbar
 * notifications, and full user-data resets. Most helpers are independent, but some pairs share a
 * folder and a format: convertToJson with convertFromJson, saveRequestTime with readRequestTime,
 * and saveJsonLocalFile with readJsonFromFile and deleteLocalFile. The top-level notificationBar
 * holds the snackbar currently on screen, so each new notification can dismiss the previous one.
 * Several helpers start their own CoroutineScope and return before that work finishes, so callers
 * must not assume database or file changes are complete when the call returns.
 */
package io.drasavia.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging2.LogLevel
import com.cynovio.android.logger.CynoVioLogger
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.*
import io.drasavia.model.base.InAppNotification
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.InAppNotificationDialog
import io.drasavia.ui.component.countDownTimer
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.view.CustomInputFilter
import io.drasavia.utils.database.entity.DrasaviaSnsEvent
import io.drasavia.utils.database.entity.LibraryData
import io.drasavia.utils.database.entity.UpdateLibraryData
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.drasavia.utils.security.MD5
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.*

var ACCOUNT_ERROR_REQUEST_CODE = 401

/**
 * The JvmName gives Java callers a distinct static name, because the Uri extension below compiles
 * to a static method taking the same Uri and ContentResolver parameters.
 */
@JvmName("bitmapOrNull")
fun getBitmapOrNull(uri: Uri, contentResolver: ContentResolver): Bitmap? = uri.getBitmapOrNull(contentResolver)

/**
 * Lets a nullable String be tested with contains without a safe call: a null receiver yields
 * false, so a null category never matches "mission" in showNotification.
 */
private fun String?.contains(other: String) = this != null && other in this

/**
 * runCatching turns any decoding error, such as a missing file, an unsupported format or a
 * SecurityException from the resolver, into a null result instead of a throw.
 */
fun Uri.getBitmapOrNull(contentResolver: ContentResolver): Bitmap? = runCatching {
    // API 29 and later use ImageDecoder; older releases fall back to the MediaStore getter, which
    // is deprecated on newer APIs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val source = ImageDecoder.createSource(contentResolver, this)
        ImageDecoder.decodeBitmap(source)
    } else {
        MediaStore.Images.Media.getBitmap(contentResolver, this)
    }
}.getOrNull()

/**
 * Opens AccountActivity on its account-error page and requests a result with
 * ACCOUNT_ERROR_REQUEST_CODE, so the caller's onActivityResult can recognise the return by that
 * code.
 */
fun Activity.accountErrorActivityForResult() {
    val intent = Intent(this, AccountActivity::class.java)
    intent.putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "ACCOUNTERROR"))
    startActivityForResult(intent, ACCOUNT_ERROR_REQUEST_CODE)
}

/**
 * Requires API 26 because setAutoSizeTextTypeUniformWithConfiguration exists only from Android O.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun TextView.autoSizeTextTypeForDip(
    autoSizeMaxTextSize: Int,
    autoSizeStepGranularity: Int = 1,
    unit: Int = TypedValue.COMPLEX_UNIT_DIP
) {
    // The minimum size is 70% of the maximum, rounded: a maximum of 20 gives 14, and a maximum of
    // 15 gives 10.5, which roundToInt rounds up to 11.
    this.setAutoSizeTextTypeUniformWithConfiguration(
        (0.7 * autoSizeMaxTextSize).roundToInt(),
        autoSizeMaxTextSize,
        autoSizeStepGranularity,
        unit
    )
}

/**
 * Installs a key listener that ends the app when Back is released; context must be non-null at
 * that moment.
 */
fun <T : View> T.backKeyEndApp(context: Context?) {
    val mCallback = View.OnKeyListener { v, keyCode, event ->

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_UP acts, so the ACTION_DOWN of the same press falls through to false and
            // a single press ends the app once.
            if (event.action == KeyEvent.ACTION_UP) {
                ExitProcess.endApp(context!!)
                return@OnKeyListener true
            }
        }
        false
    }
    this.setOnKeyListener(mCallback)
}

/**
 * When isWork is true the released Back key is consumed and does nothing; with false the listener
 * returns false and Back is handled normally.
 */
fun <T : View> T.backKeyInvalid(isWork: Boolean = true) {
    val mCallback = View.OnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                return@OnKeyListener isWork
            }
        }
        false
    }
    this.setOnKeyListener(mCallback)
}

/**
 * Same shape as backKeyEndApp, but a Back release restarts the app through ExitProcess.restartApp
 * instead of ending it.
 */
fun <T : View> T.backKeyRestartApp(context: Context?) {
    val mCallback = View.OnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                ExitProcess.restartApp(context!!)
                return@OnKeyListener true
            }
        }
        false
    }
    this.setOnKeyListener(mCallback)
}

/**
 * Tests only the first code point of the text against the listed blocks: text starting with
 * U+1F600 returns true, while text that has emoji only after its first character returns false.
 */
fun EditText.checkEmoji(): Boolean {
    val ranges: MutableList<IntRange> = ArrayList()
    ranges.add(0x1f600..0x1f64f) // emoticons
    ranges.add(0x1f300..0x1f5ff) // misc symbols and pictographs
    ranges.add(0x1f900..0x1f9ff) // supplemental symbols and pictographs
    ranges.add(0x1f680..0x1f6ff) // transport and map
    ranges.add(0x2600..0x26ff)   // misc symbols
    ranges.add(0x2700..0x27bf)   // dingbats
    // codePointAt joins a surrogate pair at index 0 into one code point, which the
    // supplementary-plane ranges above need in order to match.
    val codePoint: Int = Character.codePointAt(this.getText(), 0)
    return ranges.any { codePoint in it }
}

/**
 * These three wrappers give Java callers plain static functions; each needs its own JvmName
 * because the EditText extension of the same name compiles to an identical static signature.
 */
@JvmName("checkEmojiOf")
fun checkEmoji(editText: EditText): Boolean = editText.checkEmoji()

@JvmName("checkPattenOf")
fun checkPatten(editText: EditText): Boolean = editText.checkPatten()

@JvmName("checkInvalidStringOf")
fun checkInvalidString(editText: EditText): Boolean = editText.checkInvalidString()

/**
 * The Korean service type uses its own stricter rule; every other service type accepts empty text
 * or printable ASCII that combines letters with digits, symbols, or both.
 */
fun EditText.checkInvalidString(): Boolean {
    if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia) {
        return checkInvalidStringKr()
    }
    // The concatenation produces "^$|^(?=…)…", so the first alternative makes empty text match;
    // [!-~] allows only printable ASCII without spaces, so "abc123" passes while "abc", "abc 12"
    // and text with non-ASCII characters fail.
    val pattern1 = "^" + "$|^(?=.*[a-zA-Z])(?=.*[0-9])[!-~]*"
    // Needs a letter and at least one ASCII symbol from the four punctuation ranges; for example
    // "abc!" matches.
    val pattern2 = "^" + "$|^(?=.*[a-zA-Z])(?=.*[!-/:-@\\[-`{-~])[!-~]*"
    val pattern3 = "^" + "$|^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!-/:-@\\[-`{-~])[!-~]*"
    val p1 = Pattern.compile(pattern1)
    val p2 = Pattern.compile(pattern2)
    val p3 = Pattern.compile(pattern3)
    val m1 = p1.matcher(this.text)
    trace("### checkRegex -> *** > result1:${m1.matches()}")
    val m2 = p2.matcher(this.text)
    trace("### checkRegex -> *** > result2:${m2.matches()}")
    val m3 = p3.matcher(this.text)
    trace("### checkRegex ->*** > result3:${m3.matches()}")
    // matches() requires the whole text to match, and each call runs the match again, so the
    // logged results and the returned result come from separate runs.
    return m1.matches() || m2.matches() || m3.matches()
}

/**
 * Requires at least one letter, one digit and one non-word character; unlike the general rule,
 * empty text fails because .+ needs a character.
 */
fun EditText.checkInvalidStringKr(): Boolean {
    var rslt = false
    // [\W] excludes letters, digits and underscore, so "abc12!" passes, "abc12_" fails, and a
    // space or non-ASCII character counts as the symbol.
    val pattern1 = "^(?=.*?[a-zA-Z])(?=.*?[0-9])(?=.*?[\\W]).+$"
    val p = Pattern.compile(pattern1)
    val m = p.matcher(this.text)
    trace("### checkRegex ->*** > result3:${m.matches()}")
    rslt = m.matches()
    return rslt
}

/**
 * Accepts text only when the alphabet pattern matches, together with either the symbol pattern or
 * the digit pattern; Kotlin's Regex.matches tests the whole string.
 */
fun EditText.checkPatten(): Boolean {
    var rslt = false
    val symbol = AppPreference.strSymbolPattern.matches(this.text.toString())
    val digit = AppPreference.strNumberPattern.matches(this.text.toString())
    val alphabet = AppPreference.strAlphabetPattern.matches(this.text.toString())
    rslt = ((symbol || digit) && alphabet)
    return rslt
}

/**
 * Other service types fall back to checkPatten; the Korean type requires all three of symbol,
 * digit and letter.
 */
fun EditText.checkPattenForKr(): Boolean {
    var rslt = false
    if (StoreInfo.instance.appServiceType != BaseStoreInfo.AppServiceType.kr_drasavia) return checkPatten()

    // This is the same non-word-character lookahead that checkInvalidStringKr uses, so an
    // underscore alone does not count as a symbol.
    val symbolPattern = "^(?=.*?[\\W]).+$"
    val pattern = Pattern.compile(symbolPattern)
    val matcher = pattern.matcher(this.text.toString())
    val symbol = matcher.matches()
    val digit = AppPreference.strNumberPattern.matches(this.text.toString())
    val alphabet = AppPreference.strAlphabetPattern.matches(this.text.toString())
    rslt = (symbol && digit && alphabet)
    return rslt
}

/**
 * Whole-string match of the given text against the Unicode pattern kept in AppPreference.
 */
fun checkUnicode(source: CharSequence): Boolean {
    return AppPreference.strUniCodePattern.matches(source.toString())
}

/**
 * Returns true if any known network has Wi-Fi transport while the active network is unmetered; the
 * metered test looks at the default network, not at the network in the loop.
 */
fun Context.checkWifiConnect(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networks = cm.allNetworks
    var wifiPossible = false
    for (ni in networks) {
        val nc = cm.getNetworkCapabilities(ni)
        if (nc?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)!!) {
            if (!cm.isActiveNetworkMetered) {
                wifiPossible = true
            }
        }
    }
    return wifiPossible
}

/**
 * Returns subList views backed by the receiver, so later structural changes to the source list
 * invalidate the chunks; size must be positive because index advances by size. Example: 10 items
 * with size 4 gives [0,4), [4,8) and [8,10).
 */
fun <T> List<T>.chunked(size: Int): List<List<T>> {
    val result = ArrayList<List<T>>()
    val listSize = this.size

    var index = 0
    while (index < listSize) {
        result.add(subList(index, (index + size).coerceAtMost(listSize)))
        index += size
    }
    return result
}

/**
 * Reads the first line of cacheDir/comingsoonData/fileName and parses it with Gson; any failure,
 * including a missing file, yields null.
 */
inline fun <reified T> convertFromJson(fileName: String): T? {
    try {
        val reader =
            try {
                val file = File(
                    DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath + "/comingsoonData",
                    fileName
                )
                BufferedReader(FileReader(file))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        val data = try {
            // use closes the reader even if readLine throws. Reading one line is enough because
            // Gson's default output written by convertToJson has no line breaks.
            reader.use {
                it.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return data?.run {
            try {
                // Inlining with a reified T lets the anonymous TypeToken capture the full generic
                // type, so a target such as List<ContentItem> keeps its element type.
                val type = object : TypeToken<T>() {}.type
                Gson().fromJson(this, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * Writes Gson JSON of data to cacheDir/comingsoonData/fileName, replacing any earlier content;
 * only IOException is caught while the file is being prepared.
 */
fun <T> convertToJson(data: T, fileName: String) {
    val gson = Gson()

    val writer = try {
        val file = File(
            DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath + "/comingsoonData",
            fileName
        )

        // The old file is removed and recreated before a new FileWriter opens it in overwrite
        // mode.
        file.delete()

        file.absolutePath.createFile()

        FileWriter(file)
    } catch (e: IOException) {
        e.printStackTrace()
        return
    }

    try {
        // use closes the writer, which flushes the JSON to disk before convertFromJson can read
        // it.
        writer.use {
            it.write(gson.toJson(data))
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Maps true to "Y" and false to "N".
 */
fun Boolean.converterBooleanToYn() = if (this) "Y" else "N"

/**
 * Copies the view's current text under the clip label "userno" and plays a haptic tick as
 * feedback.
 */
fun TextView.copiedToClipboard() {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("userno", this.text)
    clipboard.setPrimaryClip(clip)
    this.hapticFeedBack()
}

/**
 * Removes the cacheDir/data folder through deleteDir; errors are printed and swallowed.
 */
fun deleteEpubFileAll(context: Context) {
    try {
        deleteDir(context.cacheDir.absolutePath + "/data")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Defaults match saveJsonLocalFile and readJsonFromFile, so with no arguments all three use the
 * same cache-data/mainte file.
 */
fun deleteLocalFile(subFolderPath: String = "cache-data", fileName: String = "mainte") {
    val fileDir = subFolderPath.getExternalCacheDir()

    // The synchronous existence check skips launching a coroutine when there is nothing to delete.
    if (!File(fileDir, fileName).exists()) return

    try {
        // The async is never awaited, so deletion finishes after this function returns; exceptions
        // inside it stay in its Deferred and never reach this catch.
        CoroutineScope(Dispatchers.IO).async {
            File(fileDir, fileName).run {
                if (exists()) {
                    delete()
                    this
                } else {
                    null
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Thin wrapper over enumValueOf; a name that matches no constant throws IllegalArgumentException.
 */
inline fun <reified E : Enum<E>> enumObjectValueOf(name: String) = enumValueOf<E>(name)

/**
 * Registers an on-show listener, so it must be called once the dialog exists and before it is
 * shown; when dialog is still null, nothing happens.
 */
fun BottomSheetDialogFragment.fullScreen() {
    dialog?.setOnShowListener { di ->
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        if (bottomSheet != null) {
            // A full-height sheet with a peek height equal to the system display height opens
            // fully expanded instead of half open.
            bottomSheet.layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            val display = Resources.getSystem().displayMetrics
            val height = display.heightPixels
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = height
        }
    }
}

/**
 * API 33 and later use the typed lookup; older releases use an unchecked cast, and a missing key
 * returns null in both branches.
 */
fun <T : Serializable> Intent.getSerializable(key: String, m_class: Class<T>) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getSerializableExtra(key, m_class)
    else
        getSerializableExtra(key) as T?

fun View.hapticFeedBack() {
    // VIRTUAL_KEY gives the short tick that a key press produces.
    this.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * Downloads the image into Glide's disk cache without displaying it; the cache key comes from
 * MD5CacheKey, which hashes only the URL path, so URLs differing only in host or query share one
 * entry.
 */
fun GlideRequests.imageDownloadOnly(imageUrl: String, idx: Int) {
    val tag = "##### imageDownloadOnly"
    trace(tag, "Image load get Ready $idx - START")
    this.downloadOnly()
        .load(GlideUrlWithCacheKey(imageUrl, imageUrl.MD5CacheKey))
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                trace(tag, "Image load failed $idx $isFirstResource", e)
                // Returning false lets Glide pass the failure on to the target as usual.
                return false
            }

            override fun onResourceReady(
                resource: File,
                model: Any,
                target: Target<File>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                trace(tag, "Image load onResourceReady $idx - $isFirstResource")
                // Returning true marks the result as handled, so the downloaded file goes no
                // further than this listener.
                return true
            }

        })
        .skipMemoryCache(false)
        .thumbnail(1.0f)
        .submit()
}

/**
 * Same prefetch as imageDownloadOnly, but it returns the FutureTarget so the caller can wait for
 * or cancel the download.
 */
fun GlideRequests.imageDownloadOnlyForFutureTarget(
    imageUrl: String,
    idx: Int
): FutureTarget<File> {
    val tag = "##### imageDownloadOnly"
    trace(tag, "Image load get Ready $idx - START")
    return this.downloadOnly()
        .load(GlideUrlWithCacheKey(imageUrl, imageUrl.MD5CacheKey))
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                trace(tag, "Image load failed $idx $isFirstResource", e)
                return false
            }

            override fun onResourceReady(
                resource: File,
                model: Any,
                target: Target<File>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                trace(tag, "Image load onResourceReady $idx - $isFirstResource")
                return true
            }

        })
        .skipMemoryCache(false)
        .thumbnail(1.0f)
        .submit()
}

/**
 * Builds one LibraryData row per item, tagged with the current user id and locale, then inserts
 * the rows on a background coroutine that this function does not wait for.
 */
fun insertLibraryData(
    contents: ObservableArrayList<ContentItem>
) {
    val datas = ArrayList<LibraryData>()
    contents.forEach {
        datas.add(
            LibraryData(
                UserPreference.userId, it.id, AppPreference.localeLanguageCode,
                it.name,
                it.lastChapterPublishedAt
            )
        )
    }
    // An empty list starts no coroutine, so the table keeps its existing rows.
    if (datas.size > 0) {
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Default) {
                // Only on API 26 and 27 every existing row is deleted one by one first;
                // withContext finishes that wipe before insertAll runs.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    DrasaviaApplication
                        .appDataBase
                        .libraryUpdateDao()
                        .getAll()
                        .forEach {
                            DrasaviaApplication.appDataBase.libraryUpdateDao().delete(it)
                        }
                }
            }
            DrasaviaApplication
                .appDataBase
                .libraryUpdateDao()
                .insertAll(datas)
        }
    }
}

/**
 * Builds UpdateLibraryData rows; an item whose row cannot be built is printed and skipped, so the
 * other items are still stored.
 */
fun insertUpdateLibraryData(
    contents: ObservableArrayList<ContentItem>
) {
    val datas = ArrayList<UpdateLibraryData>()
    contents.forEach {
        try {
            datas.add(
                UpdateLibraryData(
                    UserPreference.userId, it.type, it.id, AppPreference.localeLanguageCode,
                    it.name,
                    it.lastChapterPublishedAt
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    if (datas.size > 0) {
        // runBlocking makes the caller wait until the optional wipe and the insert finish, unlike
        // insertLibraryData, which returns at once.
        runBlocking(Dispatchers.Default) {
            withContext(Dispatchers.Default) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    DrasaviaApplication
                        .appDataBase
                        .updateLibraryUpdateDao()
                        .getAll()
                        .forEach {
                            DrasaviaApplication.appDataBase.updateLibraryUpdateDao().delete(it)
                        }
                }
            }
            DrasaviaApplication
                .appDataBase
                .updateLibraryUpdateDao()
                .insertAll(datas)
        }
    }
}

/**
 * Parses the configured night start and end times and checks whether the current time of day falls
 * between them, both ends included.
 */
@SuppressLint("SimpleDateFormat")
fun isNightTimeInRange(): Boolean {
    // The pattern is a literal T followed by hours and minutes, so nightStartTime and nightEndTime
    // must look like "T01:00".
    val df = SimpleDateFormat("'T'HH:mm") //원하는 데이터 포맷 지정
    val range = df.parse(StoreInfo.instance.nightStartTime)..df.parse(StoreInfo.instance.nightEndTime)
    // The current time is formatted to the minute and parsed back, which drops the date and
    // seconds: with a "T01:00".."T05:00" window, 02:30 and 05:00:59 both count as inside.
    val current = df.format(Date()) // 현재 시간 가져오기

    return range.contains(df.parse(current))
}

/**
 * Builds a share link and opens the app's share scheme with it, reusing a stored link when
 * possible; text and tags go into the scheme query unencoded, while the link itself is
 * URL-encoded.
 */
fun Context.linkGeneratorUrl(
    token: String, text: String?, tags: String?, ogTitle: String?, ogDescription: String?,
    ogImage: String?, campaign: String?
) {
    // Selects the stored share-event record of this version from the local database.
    val dbVer = 2

    CoroutineScope(Dispatchers.Main).launch {
        // The database read runs on IO while the coroutine itself stays on Main, so openScheme is
        // called on the main thread.
        val networkingDeferred = async(Dispatchers.IO) {
            DrasaviaApplication.appDataBase.drasaviaSnsEventDao().getSnsEvent(dbVer)
        }
        val res: DrasaviaSnsEvent? = networkingDeferred.await()
        // A stored record is reused only when compareCurrentMilliseconds accepts its time;
        // otherwise a new link is generated.
        if (res != null && compareCurrentMilliseconds(res.time, 0)) {
            trace("Share invite link snsData: ${res.shareUrl}")
            BaseActivity.getTopActivity()?.openScheme("${StoreInfo.instance.prefixScheme}://share?text=$text&url=${URLEncoder.encode(res.shareUrl, "UTF-8")}&tags=$tags")
            return@launch
        }

        val linkGenerator = ShareInviteHelper.generateInviteUrl(applicationContext)
        // Local factory so that the listener captures this call's tags and text; onResponseError
        // ignores failures, so no share screen opens on error.
        fun LinkGeneratorListener(tags: String?, text: String?) =
            object : LinkGenerator.ResponseListener {
                override fun onResponse(s: String?) {
                    BaseActivity.getTopActivity()?.openScheme("${StoreInfo.instance.prefixScheme}://share?text=$text&url=${s?.let { URLEncoder.encode(it, "UTF-8") }}&tags=$tags")
                }

                override fun onResponseError(s: String?) {
                }
            }

        // These parameters set the deep-link destination, the invite token, the campaign and the
        // retargeting flag on the generated link.
        linkGenerator.addParameter("deep_link_value", "mangaapp://invite")
        linkGenerator.addParameter("deep_link_sub1", URLEncoder.encode(token, "UTF-8"))
        linkGenerator.addParameter("deep_link_sub2", campaign)
        linkGenerator.addParameter("af_web_dp", "https://www.manga-app.example/")
        linkGenerator.addParameter("is_retargeting", "true")
        linkGenerator.addParameter("af_dp", "mangaapp://invite")
        linkGenerator.addParameter("campaign", campaign)
        // The open-graph fields arrive URL-encoded and are decoded before being set, so the
        // generator does not encode them twice.
        ogTitle?.run { linkGenerator.addParameter("af_og_title", URLDecoder.decode(this, "UTF-8")) }
        ogDescription?.run {
            linkGenerator.addParameter(
                "af_og_description",
                URLDecoder.decode(this, "UTF-8")
            )
        }
        ogImage?.run { linkGenerator.addParameter("af_og_image", URLDecoder.decode(this, "UTF-8")) }
        linkGenerator.setCampaign(campaign)
        linkGenerator.setChannel("invite")
        // The link arrives asynchronously in LinkGeneratorListener, which opens the share scheme
        // on the top activity.
        linkGenerator.generateLink(applicationContext, LinkGeneratorListener(tags, text))
    }


}

/**
 * Loads imageUrl into this view through Glide with no fade; when no placeholder is given, a
 * transparent colour serves as both placeholder and error image.
 */
fun ImageView.load(
    imageUrl: String,
    placeholder: Int? = null,
    isCircle: Boolean = false,
    priority: Priority = Priority.NORMAL
) {
    // The request is skipped entirely when isAvailable rejects the view's context.
    if (!isAvailable(this.context)) return

    val resources = placeholder ?: android.R.color.transparent

    val requestOptions = RequestOptions()
        .placeholder(resources)
        .error(resources)
        .dontAnimate()
        .priority(priority)
        .downsample(DownsampleStrategy.AT_LEAST)
        .dontTransform()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    val drawable = this.drawable

    if (isCircle) {
        // In Glide 4, RequestOptions methods change the same object and return it, so ignoring the
        // result still applies the crop.
        requestOptions.optionalCircleCrop()
    }

    Glide.with(this).load(imageUrl).apply(requestOptions).into(this)
}

/**
 * Shows clearDrawable at the end of the field only while it has text; tapping the right padding
 * area clears the text and calls onClear.
 */
fun EditText.makeClearableEditText(
    onIsNotEmpty: (() -> Unit)?,
    onClear: (() -> Unit)?,
    clearDrawable: Drawable?
) {
    // Keeps the start drawable and removes top and bottom ones; setCompoundDrawables does not set
    // bounds, so clearDrawable must already have bounds or it draws nothing.
    fun updateRightDrawable() =
        setCompoundDrawables(
            compoundDrawables[0],
            null,
            if (text.isNotEmpty()) clearDrawable else null,
            null
        )

    updateRightDrawable()
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // onIsNotEmpty runs after every edit that leaves text, not only on the first
            // character.
            if (s!!.isNotEmpty()) onIsNotEmpty?.invoke()
            updateRightDrawable()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    })
    // Clearing the text also triggers afterTextChanged, which already hides the icon; focus is
    // requested again so the user can keep typing.
    this.onRightDrawableClicked {
        this.text.clear()
        this.setCompoundDrawables(
            this.compoundDrawables[0],
            null,
            null,
            null
        )
        onClear?.invoke()
        this.requestFocus()
    }
}

/**
 * Starts activity T with pairs as extras, using the receiver if it is a Context, otherwise the
 * application instance; no context means nothing starts.
 */
inline fun <reified T : Activity> Any?.newActivity(
    vararg pairs: Pair<String, Any>,
    requestCode: Int? = null
) {
    val context: Context? = this.getContext()
    val reference = WeakReference(context).get()
    reference?.apply {
        val intent = Intent(this, T::class.java)
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold.
        intent.putExtras(bundleOf(*pairs))
        // NEW_TASK is always set so that an application context can start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A requestCode is honoured only when the resolved context is an Activity; otherwise a
        // plain start happens and no result comes back.
        if (requestCode != null && this is Activity) {
            startActivityForResult(intent, requestCode)
        } else {
            startActivity(intent)
        }
    }
}

/**
 * Opens fragment T inside EmptyActivity by putting T's canonical class name under "FRAGMENT"; the
 * key is written into the caller's own bundle, not into a copy.
 */
inline fun <reified T : BaseFragment> Any?.newFragment(bundle: Bundle? = null, requestCode: Int? = null) {
    (bundle ?: Bundle()).also {
        val clazz = T::class.java

        it.putString("FRAGMENT", clazz.canonicalName)

        val context = this.getContext()
        val reference = WeakReference(context)

        val intent = Intent(reference.get(), EmptyActivity::class.java).also { intent ->
            intent.putExtras(it)
        }

        // With a requestCode the receiver Activity is tried first, then the top activity; only if
        // both are missing does the code fall through to a plain start.
        if (requestCode != null) {
            val intentCode = requestCode

            if (this is Activity) {
                startActivityForResult(intent, intentCode, bundle)
                return
            }
            val activity = BaseActivity.getTopActivity()
            if (activity != null) {
                activity.startActivityForResult(intent, intentCode, bundle)
                return
            }
        }

        // NEW_TASK is needed here because the context may be the application instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        reference.get()?.startActivity(intent)
    }
}

/**
 * Like newFragment without result handling; when no context can be resolved, nothing starts.
 */
inline fun <reified T : Fragment> Any?.newSimpleFragment(bundle: Bundle? = null) {
    (bundle ?: Bundle()).also {
        it.putString("FRAGMENT", T::class.java.canonicalName)

        val reference: Context? = this.getContext()

        reference?.let { context ->
            val intent = Intent(this.getContext(), EmptyActivity::class.java)
            intent.putExtras(it)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/**
 * Changes the locale of this context's Resources only, editing its configuration in place with the
 * deprecated updateConfiguration.
 */
fun onLocaleChanged(context: Context) {
    val resources = context.resources
    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration
    configuration.setLocale(Locale(AppPreference.localeLanguageCode))
    resources.updateConfiguration(configuration, displayMetrics)
}

/**
 * Replaces any existing touch listener on the field.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    this.setOnTouchListener { v, event ->
        var hasConsumed = false
        if (v is EditText) {
            // totalPaddingRight includes the end compound drawable and its padding, so a touch in
            // that strip counts as a tap on the icon.
            if (event.x >= v.width - v.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                // Every event in the strip is consumed so the field does not move the cursor
                // there; the callback runs only on ACTION_UP.
                hasConsumed = true
            }
        }
        hasConsumed
    }
}

/**
 * Walks the list from its end in batches: [1,2,3,4,5] with batchSize 2 calls action with [5,4],
 * [3,2] and [1].
 */
fun <T> processChunksFromEnd(list: List<T>, batchSize: Int, action: (List<T>) -> Unit) {
    // asReversed returns a view over the list, not a copy, and each batch passed to action is a
    // subList of that view.
    list.asReversed().also { reversedList ->
        reversedList.chunked(batchSize).forEach { action(it) }
    }
}

/**
 * Blocks the calling thread while the IO read runs; a missing or unreadable file yields null.
 */
fun readJsonFromFile(subFolderPath: String = "cache-data", fileName: String = "mainte"): String? {
    var json: String? = null
    try {
        runBlocking {
            withContext(Dispatchers.IO) {
                File(subFolderPath.getExternalCacheDir(), fileName).also {
                    json = it.readText()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return json
}

/**
 * Returns the Date stored by saveRequestTime in cacheDir/comingsoonTime/fileName, or null when the
 * file is missing or cannot be read or parsed.
 */
fun readRequestTime(fileName: String): Date? {
    try {
        val reader =
            try {
                val file = File(
                    DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath + "/comingsoonTime",
                    fileName
                )
                if (!file.exists()) return null
                BufferedReader(FileReader(file))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        val data = try {
            reader.use {
                it.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return data?.run {
            try {
                // Uses a default Gson just as saveRequestTime does, so the date text written there
                // parses back here.
                val type = object : TypeToken<Date>() {}.type
                Gson().fromJson(this, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * Deletes one file named by urlKey inside Glide's default disk cache folder; urlKey must be the
 * exact file name stored there.
 */
fun Context.removeDiskCache(urlKey: String?) {
    try {        // key 캐시 찾아서 지운다.
        val cacheKey = "${this.cacheDir.absolutePath}/image_manager_disk_cache/$urlKey"
        if (File(cacheKey).exists()) {
            File(cacheKey).delete()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun restartApplication(context: Context) {
    ExitProcess.restartApp(context)
}

/**
 * Writes the string synchronously to externalCacheDir/subFolderPath/fileName, replacing earlier
 * content; getExternalCacheDir creates the subfolder first.
 */
fun String.saveJsonLocalFile(subFolderPath: String = "cache-data", fileName: String = "mainte") {
    val json = this
    File(
        subFolderPath.getExternalCacheDir(),
        fileName,
    ).writeText(json)
}

/**
 * Stores the current time as Gson JSON for readRequestTime to compare against later.
 */
fun saveRequestTime(fileName: String) {
    val gson = Gson()
    val writer = try {
        val file = File(
            DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath + "/comingsoonTime",
            fileName
        )

        file.delete()

        file.absolutePath.createFile()

        FileWriter(file)
    } catch (e: IOException) {
        e.printStackTrace()
        return
    }

    try {
        writer.use {
            it.write(gson.toJson(Date()))
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Sets password input type and an IME hint for English input.
 */
fun EditText.setPasswordEditTextAttr() {
    this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    this.setPrivateImeOptions("defaultInputmode=english;")

    if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia) {
        // setFilters replaces the whole filter array, so for the Korean type any filter set
        // earlier, such as a maxLength from XML, is dropped.
        this.setFilters(arrayOf<InputFilter>(CustomInputFilter()))
    }
}

/**
 * Only "popup" opens a dialog; "notification" and every other style show the top snackbar.
 */
fun Activity.showNotification(
    inAppNotification: InAppNotification
) {
    when (inAppNotification.presentationStyle) {
        "notification" -> showNotification(
            inAppNotification.category,
            inAppNotification.title,
            inAppNotification.message,
            inAppNotification.urlScheme
        )

        "popup" -> {
            InAppNotificationDialog(this, inAppNotification).show()
            // A popup whose category contains "mission" enables the mission-clear popup flag in
            // Config.
            if (inAppNotification.category.contains("mission")) {
                Config.enableMissionClearPopup = true
            }
        }

        else -> showNotification(
            inAppNotification.category,
            inAppNotification.title,
            inAppNotification.message,
            inAppNotification.urlScheme
        )
    }
}

/**
 * Attaches the notification to the activity's content root view.
 */
fun Activity.showNotification(
    category: String?,
    title: String?,
    message: String?,
    urlScheme: String? = null
) {
    val contentView: View = window.decorView.findViewById(android.R.id.content)
    contentView.showNotification(category, title, message, urlScheme)
}

/**
 * Shows a notification only when category equals the name of an entry in
 * NotificationCategorySet.values(); after the first match the loop returns.
 */
@SuppressLint("ResourceAsColor", "RestrictedApi")
fun View.showNotification(
    category: String?,
    title: String?,
    message: String?,
    urlScheme: String?
) {
    NotificationCategorySet.values().forEach {
        if (it.name == category) {
            try {
                // Cancels any running countDownTimer and closes an open bubble popup before the
                // notification appears.
                countDownTimer?.run {
                    cancel()
                    countDownTimer = null
                }
                BubblePopup.popupWindow?.run {
                    if (isShowing) this else null
                }?.dismiss()
                BubblePopup.popupWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Dismisses the previous notification so only one is on screen at a time.
            notificationBar?.run {
                dismiss()
                notificationBar = null
            }

            // The duration is a custom 5000 ms rather than one of the LENGTH constants.
            Snackbar.make(this, message ?: "", 5000).apply {
                val customView = this.context.getLayoutFromResource(R.layout.custom_snackbar)
                // The whole custom view opens urlScheme when tapped, but only if a scheme is
                // given.
                urlScheme?.run {
                    customView.safeClick {
                        customView.context.openScheme(this@run)

                        dismiss()
                    }
                }

                val titleTextView =
                    customView.findViewById(R.id.title) as TextView
                val bodyTextView = customView.findViewById(R.id.body) as TextView

                titleTextView.text = title
                bodyTextView.text = message

                val closeButton = customView.findViewById(R.id.close_btn) as ImageView
                closeButton.safeClick {
                    dismiss()
                }

                animationMode = Snackbar.ANIMATION_MODE_SLIDE

                val snackbarLayout = this.view
                val params = snackbarLayout.layoutParams
                // The cast needs the snackbar's parent to use FrameLayout params, as the
                // activity's content root does.
                val frame = params as FrameLayout.LayoutParams
                // Pins the bar to the top, full width, with a top margin of 10 converted through
                // toPx instead of Snackbar's default bottom placement.
                frame.setMargins(0, 10.toPx, 0, 0)
                frame.gravity = Gravity.TOP
                snackbarLayout.setPadding(0, 0, 0, 0)
                frame.width = FrameLayout.LayoutParams.MATCH_PARENT
                frame.height = FrameLayout.LayoutParams.WRAP_CONTENT
                snackbarLayout.layoutParams = frame

                if (snackbarLayout is Snackbar.SnackbarLayout) {
                    // Swaps Snackbar's own text and action views for the custom layout.
                    snackbarLayout.removeAllViews()
                    snackbarLayout.addView(customView)
                }

                show()

                // Saved only after show() so the next call can dismiss this one.
                notificationBar = this
            }
            return
        }
    }
}

fun View.showSnackbar(snackbarText: String, timeLength: Int) {
    Snackbar.make(this, snackbarText, timeLength).show()
}

/**
 * Creates T through a static newInstance() or newInstance(Bundle) found by reflection, then
 * replaces the content of this fragment's container with it and adds the change to the back stack;
 * getMethod throws NoSuchMethodException when no matching public static method exists.
 */
@SuppressLint("WrongConstant")
inline fun <reified T : BaseFragment> Fragment.stackFragment(bundle: Bundle? = null, backStack: String? = null) {
    val clz = T::class.java
    val instance = if (bundle == null) {
        val method = clz.getMethod("newInstance")
        method?.invoke(null) as T?
    } else {
        val method = clz.getMethod("newInstance", Bundle::class.java)
        method?.invoke(null, bundle) as T?
    }

    activity?.also {
        val fragmentTransaction: FragmentTransaction = it.supportFragmentManager.beginTransaction()

        instance?.run {
            fragmentTransaction.addToBackStack(backStack)

            // Enter, exit, pop-enter and pop-exit animations apply only to operations added after
            // this call, so it must come before replace.
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )

            fragmentTransaction.replace(
                this@stackFragment.id,
                this,
                this.getSimpleName
            ).commit()
        }
    }
}

/**
 * Same as stackFragment but returns the created instance, even when there is no activity to show
 * it in.
 */
@SuppressLint("WrongConstant")
inline fun <reified T : BaseFragment> Fragment.stackFragmentFromSlide(
    bundle: Bundle? = null,
    addToBackStack: String? = null
): T? {
    var instance: T? = null
    if (bundle == null) {
        val method = T::class.java.getMethod("newInstance")
        if (method != null) {
            instance = method?.invoke(null) as T?
        }

    } else {
        val method = T::class.java.getMethod("newInstance", Bundle::class.java)
        if (method != null) {
            instance = method?.invoke(null, bundle) as T?
        }
    }
    activity?.also {
        val fragmentTransaction: FragmentTransaction = it.supportFragmentManager.beginTransaction()

        instance?.run {
            fragmentTransaction.addToBackStack(addToBackStack)
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            fragmentTransaction.replace(
                this@stackFragmentFromSlide.id,
                this,
                this.getSimpleName
            ).commit()
        }
    }
    return instance
}

/**
 * Sends a DEBUG log entry with the client headers and the caller's file, class and method; entries
 * in header override those with the same key because putAll runs last.
 */
private fun toastLog(element: StackTraceElement, message: String?, header: Map<String, Any>) {
    val fileName = element.fileName
    val className = element.className.split(".").last()
    val methodName = element.methodName

    val hashMap = mutableMapOf<String, Any?>(
        "Accept-Language" to AppPreference.languageCode,
        "X-drasavia-client-os" to "aos",
        "X-drasavia-client-version" to "203",
        "X-drasavia-neoid-uid" to UserPreference.neoIdUid,
        "X-drasavia-access-token" to "***",
        "X-drasavia-client-uid" to AppPreference.uuid,
        "X-drasavia-client-adid" to AppPreference.advertiginId,
        "X-drasavia-client-immutable-uid" to AppPreference.deviceUid,
        "X-drasavia-timezone-id" to TimeZone.getDefault().id,
        "User-Agent" to AppPreference.drasaviaUserAgent,
        "OS" to "Android",
        "fileName" to fileName,
        "className" to className,
        "methodName" to methodName
    )

    hashMap.putAll(header)

    CynoVioLogger.log("drasavia-global-aos", LogLevel.DEBUG, message, hashMap)
}

/**
 * Fetches the server config; "forced" shows a blocking dialog whose two actions open the store
 * page or end the app, and func is not called in that case.
 */
fun updateCheck(context: Context, func: () -> Unit) {
    fun updateCheckDialog1(context: Context): () -> Unit = {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
    fun updateCheckDialog2(context: Context): () -> Unit = {
        ExitProcess.endApp(context)
    }
    send(Api.service.getConfig(), success = {
        when (it.data.version.updateRequired) {
            "forced" -> {
                CGDialog(context, false)
                    .set(
                        R.string.dialog_notice_title,
                        R.string.dialog_notice_body,
                        R.string.cancel,
                        R.string.update,
                        updateCheckDialog1(context),
                        updateCheckDialog2(context)
                    )
                    .setDisableCancel(false, false)
                    .setBlockDismiss(true)
                    .show()
            }

            "optional" -> {
                // An optional update sets a flag in Config and then continues like the default
                // branch.
                Config.optionalUpdate = true
                func()
            }

            else -> {
                func()
            }
        }
    })
}

/**
 * Clears notification tokens, database files, preferences, cached data and the Glide disk cache on
 * a background coroutine and returns at once.
 */
fun userReset() {
    fun userResetWork() {
        notificationTokenReset(false)
        notificationPopupTokenReset(true)
        // This inner launch is not awaited, so the database files may be deleted after close and
        // the preference removals below.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                getDBFileList("/${DrasaviaApplication.instance!!.packageName}/databases").let {
                    for (fileName in it) {
                        DrasaviaApplication.instance!!.deleteDatabase(fileName)
                    }
                }
            }
        }
        DrasaviaApplication.appDataBase.close()
        UserPreference.removeAll()
        AppPreference.removeAll()
        CacheDataSource.instance.removeAll()
    }

    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetWork()
            // Runs on a background dispatcher, as Glide requires for clearDiskCache.
            Glide.get(DrasaviaApplication.instance!!).clearDiskCache()
        }
    }
}

/**
 * Same reset as userReset, but the work ends the app after clearing preferences and cache; the
 * database deletion here runs on Main.
 */
fun userResetEndApplication(context: Context) {
    fun userResetEndApplicationWork(context: Context) {
        notificationTokenReset(false)
        notificationPopupTokenReset(true)
        CoroutineScope(Dispatchers.Main).launch {
            getDBFileList("/${DrasaviaApplication.instance!!.packageName}/databases").let {
                for (fileName in it) {
                    DrasaviaApplication.instance!!.deleteDatabase(fileName)
                }
            }
        }
        DrasaviaApplication.appDataBase.close()
        UserPreference.removeAll()
        AppPreference.removeAll()
        CacheDataSource.instance.removeAll()
        // 종료
        ExitProcess.endApp(context)
    }

    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetEndApplicationWork(context)
            Glide.get(DrasaviaApplication.instance!!).clearDiskCache()
        }
    }
}

/**
 * Reset for logging out as a guest; func runs on the background coroutine only after the reset and
 * Glide cache clearing finish, so UI work in it must switch threads.
 */
fun userResetLogOutEndRegisterGuest(func: () -> Unit) {
    fun userResetLogOutEndRegisterGuestWork() {
        notificationTokenReset(false)
        notificationPopupTokenReset(true)
        CoroutineScope(Dispatchers.Main).launch {
            getDBFileList("/${DrasaviaApplication.instance!!.packageName}/databases").let {
                for (fileName in it) {
                    DrasaviaApplication.instance!!.deleteDatabase(fileName)
                }
            }
        }

        DrasaviaApplication.appDataBase.close()
        UserPreference.removeAll()
        AppPreference.removeAll()
        // removeAll runs on a new CacheDataSource, then updateDate on the shared instance is set
        // from a new StoreInfo.
        CacheDataSource().removeAll()
        CacheDataSource.instance.updateDate = StoreInfo().updateDate
    }

    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetLogOutEndRegisterGuestWork()
            Glide.get(DrasaviaApplication.instance!!).clearDiskCache()
        }
        func()
    }
}

/**
 * Like userReset, but the shared CacheDataSource instance is also set to null.
 */
fun userResetRestartApplication(context: Context) {
    fun userResetRestartApplicationWork() {
        notificationTokenReset(false)
        notificationPopupTokenReset(true)
        CoroutineScope(Dispatchers.Main).launch {
            getDBFileList("/${DrasaviaApplication.instance!!.packageName}/databases").let {
                for (fileName in it) {
                    DrasaviaApplication.instance!!.deleteDatabase(fileName)
                }
            }
        }
        DrasaviaApplication.appDataBase.close()
        UserPreference.removeAll()
        AppPreference.removeAll()
        CacheDataSource.instance.removeAll()
        CacheDataSource.setInstance(null)
    }

    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetRestartApplicationWork()
            Glide.get(DrasaviaApplication.instance!!).clearDiskCache()
        }
    }

    // The restart starts on the caller's thread right away and does not wait for the reset
    // coroutine.
    ExitProcess.restartApp(context)
}

/**
 * Copies this string under the label "inviteUrl" through the application context and shows a
 * confirmation toast.
 */
fun String.copiedToClipboard() {
    val inviteUrl: String = this@copiedToClipboard
    val context = getContext()
    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("inviteUrl", inviteUrl)
    clipboard.setPrimaryClip(clip)
    inviteUrl.showToast(getToStringFromRes(R.string.notification_body_7))
}

/**
 * Uses the field's existing end drawable as the clear icon; with no end drawable nothing is set
 * up, and with isCompoundDrawables false the icon is hidden but tapping the right strip still
 * clears.
 */
fun EditText.makeClearableEditText(
    onIsNotEmpty: (() -> Unit)?,
    onCleared: (() -> Unit)?,
    isCompoundDrawables: Boolean
) {
    compoundDrawables[2]?.let {
        makeClearableEditText(
            onIsNotEmpty,
            onCleared,
            if (isCompoundDrawables) it else null
        )
    }
}

/**
 * The snackbar from the latest showNotification; it holds its view until the next notification
 * replaces it.
 */
var notificationBar: Snackbar? = null

/**
 * Returns the receiver if it is a Context, otherwise the application instance; get() on a fresh
 * WeakReference returns that same object.
 */
inline fun Any?.getContext(): Context? {
    val context: Context? = (this as? Context) ?: DrasaviaApplication.instance
    return WeakReference(context).get()
}

val String.checkPhoneNumber: Boolean
    get() = Pattern.matches("^01(?:0|1|[6-9])-(?:\\d{3}|\\d{4})-\\d{4}$", this)

/**
 * Groups digits by the device locale; with app language "en" the commas become spaces, so 1234567
 * reads "1 234 567" when the device locale groups with commas.
 */
val Int.coinsFormat: String
    get() = if (AppPreference.localeLanguageCode == "en") {
        NumberFormat.getNumberInstance(Locale.getDefault()).format(this).replace(",", " ")
    } else {
        NumberFormat.getNumberInstance(Locale.getDefault()).format(this)
    }

/**
 * "010-1234-5678" becomes "01012345678".
 */
val String.converterPhoneNumber: String
    get() = this.replace("-", "")

/**
 * Resolves a folder named by this string under externalCacheDir, creating one level with mkdir
 * when it is missing.
 */
fun String.getExternalCacheDir(): File {
    return File(this.getContext()?.externalCacheDir, this).also {
        if (!it.exists()) {
            it.mkdir()
        }
    }
}

/**
 * Strips the directory and the last extension: "a/b/photo.jpg" gives "photo", and "a/b/x.tar.gz"
 * gives "x.tar".
 */
val String.fileName: String
    get() {
        var file = this
        file = file.substring(file.lastIndexOf('/') + 1, file.length)

        return file.substring(0, file.lastIndexOf('.'))
    }

fun getLanguageType(): Locale {
    // Reads the first entry of the app configuration's LocaleList, which needs API 24.
    val type = DrasaviaApplication.instance?.resources?.configuration?.locales?.get(0)
    return type!!
}

/**
 * Text after the last slash: "a/b/c.png" gives "c.png", and a string without a slash is returned
 * whole.
 */
val String.lastPathSegment: String
    get() = substring(lastIndexOf('/') + 1, length)

val String.MD5CacheKey: String?
    get() {
        // Only the URL path goes into the hash, together with Config.diskCacheKey, so the scheme,
        // host and query do not affect the key.
        val path = Uri.parse(this).path
        return MD5.getHash(path!! + Config.diskCacheKey)
    }

fun getModeName(): String {
    // Mode 1 and mode 2 have their own labels; any other value uses the default label.
    return when (AppPreference.appMode) {
        1 -> getToStringFromRes(R.string.globalnavi_menu_15)
        2 -> getToStringFromRes(R.string.globalnavi_menu_28)
        else -> getToStringFromRes(R.string.common_activate_30)
    }
}

/**
 * time is in seconds and is shown in its largest non-zero whole unit, rounded down: 90000 gives 1
 * day, 3599 gives 59 minutes, and anything under 60 gives an empty string.
 */
fun Context.getQuantityTime(time: Long): String {
    val day = TimeUnit.DAYS.convert(time, TimeUnit.SECONDS)
    val hour = TimeUnit.HOURS.convert(time, TimeUnit.SECONDS)
    val minutes = TimeUnit.MINUTES.convert(time, TimeUnit.SECONDS)

    return when {
        day > 0 -> resources.getQuantityString(R.plurals.time_day, day.toInt(), day.toInt())
        hour > 0 -> resources.getQuantityString(R.plurals.time_hour, hour.toInt(), hour.toInt())
        minutes > 0 -> resources.getQuantityString(R.plurals.time_minute, minutes.toInt(), minutes.toInt())
        else -> ""
    }
}

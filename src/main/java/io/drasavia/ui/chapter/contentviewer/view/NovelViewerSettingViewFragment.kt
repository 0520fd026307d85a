/*
 * Bottom-sheet dialog where the reader picks page background, font family, font size and line
 * height for a Readium pager, and each pick is pushed to three places at once. setData loads saved
 * values from SharedPreferences into a Readium UserProperties set. When the sheet is shown,
 * createLayout wires the option views, and initSetting replays the stored picks through the same
 * selection methods that clicks use. Each selection method highlights its view, then a change
 * method updates the matching property, stores it under its ref in preferences, rewrites
 * UserProperties.json in the cached style folder, and sets the CSS variable on every R2WebView the
 * pager currently holds. setData and the resourcePager assignment must both happen before the
 * sheet is shown.
 */
package io.drasavia.ui.chapter.contentviewer.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatDelegate

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.databinding.ViewNovelSettingBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toDrawableFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.preferences.AppPreference

import java.io.File

import org.json.JSONArray
import org.readium.r2.navigator.R2BasicWebView
import org.readium.r2.navigator.R2WebView
import org.readium.r2.navigator.pager.R2ViewPager
import org.readium.r2.shared.Enumerable
import org.readium.r2.shared.Incremental
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.ReadiumCSSName
import org.readium.r2.shared.Switchable
import org.readium.r2.shared.UserProperties

class NovelViewerSettingViewFragment : BottomSheetDialogFragment() {
    /**
     * Built by setData; every change method reads and mutates the properties held here, and
     * makeJson serialises them.
     */
    private var userProperties: UserProperties? = null
    /**
     * Feeds the advanced-settings switch; nothing in this class assigns it, so it keeps its
     * initial false.
     */
    private var publisherDefaults = false
    /**
     * Set true by setData when the saved font family is not 0; changeFontFamily later keeps the
     * stored Switchable in step with the chosen family.
     */
    private var fontOverride = false
    /**
     * Index into appearanceValues and also into backgroundColorLayoutList, so both lists must keep
     * the same order and length, five entries each.
     */
    private var appearance = 0
    /**
     * Index 4 holds the night value and lines up with backgroundColor5 in createLayout.
     */
    private val appearanceValues = listOf<String>("backgroundColor1", "backgroundColor2", "backgroundColor3", "backgroundColor4", "readium-night-on")
    private var fontFamily = 0
    /**
     * Index 0 is the only family for which changeFontFamily turns fontOverride off.
     */
    private val fontFamilyValues = listOf<String>("Original", "NanumGothic", "NanumMyeongjo")
    /**
     * Defaults 100f and 1.7f equal the sizeT2 and reading2 options, so when nothing is saved those
     * two views are highlighted.
     */
    private var fontSize = 100f
    private var lineHeight = 1.7f


    /**
     * Assigned in setData; the update methods write each changed property into it.
     */
    lateinit var preferences: SharedPreferences
    /**
     * Must be set by the caller before the sheet is shown; background colours and CSS changes are
     * applied to its pages.
     */
    lateinit var resourcePager: R2ViewPager
    /**
     * Any entry for fontSize or lineHeight, whether true or false, blocks changes to that setting,
     * because the change methods only test for null.
     */
    lateinit var UIPreset: MutableMap<ReadiumCSSName, Boolean>

    var _binding: ViewNovelSettingBinding? = null
    /**
     * Non-null only after onCreateDialog inflates the layout; reading it earlier throws.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): NovelViewerSettingViewFragment {
            return NovelViewerSettingViewFragment()
        }
    }
    /**
     * Looks the property up by its ref, then hands the web view the property's CSS name and its
     * string form; setData must have run first, or the non-null assertion throws.
     */
    private fun applyCSS(view: R2BasicWebView, ref: String) {
        val property = userProperties?.getByRef(ref)
        view.setProperty(property?.name!!, property.toString())
    }
    /**
     * Rebuilds the whole property set from the current fields. In each add call the second-to-last
     * string is the ref used by getByRef and as the preferences key, and the last is the CSS
     * variable name that applyCSS sets.
     */
    private fun getUserSettings(): UserProperties {
        var userSettings = UserProperties()
        userSettings.addSwitchable(
            "readium-advanced-off",
            "readium-advanced-on",
            publisherDefaults,
            "advancedSettings",
            "--USER__advancedSettings"
        )
        userSettings.addSwitchable(
            "readium-font-on",
            "readium-font-off",
            fontOverride,
            "fontOverride",
            "--USER__fontOverride"
        )
        userSettings.addEnumerable(
            appearance,
            appearanceValues,
            "appearance",
            "--USER__appearance"
        )
        userSettings.addEnumerable(
            fontFamily,
            fontFamilyValues,
            "fontFamily",
            "--USER__fontFamily"
        )
        userSettings.addIncremental(
            fontSize,
            150f,
            230f,
            20f,
            "%",
            "fontSize",
            "--USER__fontSize"
        )
        userSettings.addIncremental(lineHeight, 1.5f, 2.4f, 0.25f, "", "lineHeight", "--USER__lineHeight")
        return userSettings
    }
    /**
     * Collects each property's json into one array for saveChanges; requires setData to have built
     * userProperties first.
     */
    private fun makeJson(): JSONArray {
        val properties = JSONArray()
        userProperties?.properties!!.forEach { property ->
            properties.put(property.json)
        }
        return properties
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Applies the app's saved night mode process-wide before the dialog is built, so the
        // dialog's theme follows that mode.
        AppCompatDelegate.setDefaultNightMode(AppPreference.appMode)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with the plain context because the dialog itself, not onCreateView, hosts this
        // layout.
        _binding = ViewNovelSettingBinding.inflate(LayoutInflater.from(context))
        binding.isPhone = Config.isPhone()
        // Phones and other devices get different dialog styles; the layout also reads isPhone
        // through data binding.
        if (Config.isPhone())
            setStyle(STYLE_NORMAL, 2131820559)
        else
            setStyle(STYLE_NORMAL, 2131820560)
        // Built after setStyle, so the dialog takes the style chosen above.
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setContentView(binding.root)

        // The reading page stays undimmed behind the sheet, so each change is visible while
        // picking.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Wiring runs on every show, so createLayout and initSetting rerun each time the dialog
        // appears.
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }

        return dialog
    }
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // The Material container that wraps the content view; if it is not found, no listeners are
        // attached and no saved choices are replayed.
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        if (bottomSheet != null) {

            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            // Wrap content lets the sheet shrink to the height of the options instead of a fixed
            // size.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            // Peek height is the screen height less 56.toPx, e.g. a 2000 px screen with toPx
            // giving 168 yields 1832, so the sheet opens almost fully expanded.
            BottomSheetBehavior.from(bottomSheet).peekHeight = screenHeight - 56.toPx

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Lets the user swipe the sheet away.
            behavior.isHideable = true
            createLayout()
        }
    }
    /**
     * The preference key is the property's ref, the same key setData reads back when the sheet is
     * next prepared.
     */
    private fun updateEnumerable(enumerable: Enumerable) {
        preferences.edit().putInt(enumerable.ref, enumerable.index).apply()
        saveChanges()
    }

    private fun updateIncremental(incremental: Incremental) {
        preferences.edit().putFloat(incremental.ref, incremental.value).apply()
        saveChanges()
    }

    private fun updateSwitchable(switchable: Switchable) {
        preferences.edit().putBoolean(switchable.ref, switchable.on).apply()
        saveChanges()
    }
    /**
     * Filled in createLayout; an option's position in its list is the index passed on, or its
     * paired value is the one applied.
     */
    var backgroundColorLayoutList: ArrayList<Triple<RelativeLayout, Int, String>> = ArrayList()
    var backgroundFontLayoutList: ArrayList<Pair<ImageView, Int>> = ArrayList()
    var backgroundFontSizeLayoutList: ArrayList<Pair<ImageView, Float>> = ArrayList()
    var backgroundLineSpaceLayoutList: ArrayList<Pair<ImageView, Float>> = ArrayList()

    /**
     * The lists are filled before initSetting because it walks them to find the stored selection;
     * the fade runs last.
     */
    fun createLayout() {
        // Each triple holds the swatch, the drawable it shows while unselected, and the hex colour
        // painted on the pager when it is chosen.
        backgroundColorLayoutList = arrayListOf(
            Triple(
                binding.backgroundColor1,
                2131165790,
                "#ffffff"
            )
            , Triple(
                binding.backgroundColor2,
                2131165791,
                "#f0eeec"
            )
            , Triple(
                binding.backgroundColor3,
                2131165792,
                "#f1e9d3"
            )
            , Triple(
                binding.backgroundColor4,
                2131165793,
                "#d0c1a5"
            ),Triple(
                binding.backgroundColor5,
                2131165794,
                "#191919"
            )
        )

        // The second value is the image restored on a font icon when another font is picked.
        backgroundFontLayoutList = arrayListOf(
            binding.font1 to 2131165701
            , binding.font2 to 2131165703
            , binding.font3 to 2131165705
        )
        // Font size options as percentages; 100f matches the fontSize field's default.
        backgroundFontSizeLayoutList = arrayListOf(
            binding.sizeT1 to 88f
            , binding.sizeT2 to 100f
            , binding.sizeT3 to 112f
            , binding.sizeT4 to 124f
            , binding.sizeT5 to 136f
        )
        // Line height options; 1.7f matches the lineHeight field's default.
        backgroundLineSpaceLayoutList = arrayListOf(
            binding.reading1 to 1.5f
            , binding.reading2 to 1.7f
            , binding.reading3 to 2.0f
            , binding.reading4 to 2.4f
        )
        // Clicks and initSetting go through the same selection methods, so a tap and a replayed
        // setting behave alike.
        binding.backgroundColor1.safeClick { setBackgroundColorView(it) }
        binding.backgroundColor2.safeClick { setBackgroundColorView(it) }
        binding.backgroundColor3.safeClick { setBackgroundColorView(it) }
        binding.backgroundColor4.safeClick { setBackgroundColorView(it) }
        binding.backgroundColor5.safeClick { setBackgroundColorView(it) }

        binding.font1.safeClick { setFontView(it) }
        binding.font2.safeClick { setFontView(it) }
        binding.font3.safeClick { setFontView(it) }

        binding.sizeT1.safeClick { setFontSizeView(it) }
        binding.sizeT2.safeClick { setFontSizeView(it) }
        binding.sizeT3.safeClick { setFontSizeView(it) }
        binding.sizeT4.safeClick { setFontSizeView(it) }
        binding.sizeT5.safeClick { setFontSizeView(it) }

        binding.reading1.safeClick { setLineHeightView(it) }
        binding.reading2.safeClick { setLineHeightView(it) }
        binding.reading3.safeClick { setLineHeightView(it) }
        binding.reading4.safeClick { setLineHeightView(it) }

        initSetting()
        displayView()
    }
    fun displayView(){
        // Fades the setting panel in
        binding.novelSettingBg.tween(from = 0f, to = 1f, duration = 200L)
    }
    /**
     * Replays saved choices through the selection methods, which also re-save them and push them
     * to the web views. Floats are matched by string form: a stored 112f gives "112.0", equal to
     * sizeT3's value, so that view is selected; a value matching no option leaves its group
     * unhighlighted.
     */
    fun initSetting() {
        // 글자 사이즈
        var fontSize = userProperties?.getByRef("fontSize") as Incremental?
        backgroundFontSizeLayoutList.forEach {
            val v = it.second.toString()
            val f = fontSize?.value.toString()
            if(f == v){
                setFontSizeView(it.first)
            }
        }
        // 줄 간격
        var lineHeight = userProperties?.getByRef("lineHeight") as Incremental?
        backgroundLineSpaceLayoutList.forEach {
            val v = it.second.toString()
            val f = lineHeight?.value.toString()
            if(f == v){
                setLineHeightView(it.first)
            }
        }
        // Background color
        val appearanceImage = userProperties?.getByRef("appearance") as Enumerable?
        backgroundColorLayoutList.forEachIndexed { index, item ->
            if(appearanceImage?.index == index){
                setBackgroundColorView(item.first)
            }
        }
        val fontFamilyImages = userProperties?.getByRef("fontFamily") as Enumerable?
        backgroundFontLayoutList.forEachIndexed { index, item ->
            if(fontFamilyImages?.index == index){
                setFontView(item.first)
            }
        }
    }
    /**
     * Each branch marks the tapped swatch, resets every other swatch to its own drawable with
     * child 0 hidden, then paints the pager and stores the index for the tapped one. A
     * RelativeLayout that is none of the five swatches changes nothing.
     */
    fun setBackgroundColorView(backgroundColor: RelativeLayout) {
        if (backgroundColor == binding.backgroundColor1) {
            binding.backgroundColor1.background = 2131165795.toDrawableFromRes
            binding.backgroundInnerColor1.visibility = View.VISIBLE

            backgroundColorLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundColor) {
                    item.first.background = item.second.toDrawableFromRes
                    item.first.getChildAt(0).visibility = View.GONE
                } else {
                    trace("### triple.third : ${item.third}")
                    // The colour is the triple's hex string parsed by Color.parseColor, e.g. the
                    // third entry when backgroundColor3 is tapped.
                    resourcePager.setBackgroundColor(Color.parseColor(item.third))
                    // The list index becomes the appearance index, e.g. backgroundColor5 at index
                    // 4 maps to the night value in appearanceValues.
                    changeBackgroundColor(index)
                }
            }
        } else if (backgroundColor == binding.backgroundColor2) {
            binding.backgroundColor2.background = 2131165795.toDrawableFromRes
            binding.backgroundInnerColor2.visibility = View.VISIBLE

            backgroundColorLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundColor) {
                    item.first.background = item.second.toDrawableFromRes
                    item.first.getChildAt(0).visibility = View.GONE
                } else {
                    trace("### triple.third : ${item.third}")
                    resourcePager.setBackgroundColor(Color.parseColor(item.third))
                    changeBackgroundColor(index)
                }
            }
        } else if (backgroundColor == binding.backgroundColor3) {
            binding.backgroundColor3.background = 2131165795.toDrawableFromRes
            binding.backgroundInnerColor3.visibility = View.VISIBLE

            backgroundColorLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundColor) {
                    item.first.background = item.second.toDrawableFromRes
                    item.first.getChildAt(0).visibility = View.GONE
                } else {
                    trace("### triple.third : ${item.third}")
                    resourcePager.setBackgroundColor(Color.parseColor(item.third))
                    changeBackgroundColor(index)
                }
            }
        } else if (backgroundColor == binding.backgroundColor4) {
            binding.backgroundColor4.background = 2131165795.toDrawableFromRes
            binding.backgroundInnerColor4.visibility = View.VISIBLE

            backgroundColorLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundColor) {
                    item.first.background = item.second.toDrawableFromRes
                    item.first.getChildAt(0).visibility = View.GONE
                } else {
                    trace("### triple.third : ${item.third}")
                    resourcePager.setBackgroundColor(Color.parseColor(item.third))
                    changeBackgroundColor(index)
                }
            }
        }else if (backgroundColor == binding.backgroundColor5) {
            binding.backgroundColor5.background = 2131165795.toDrawableFromRes
            binding.backgroundInnerColor5.visibility = View.VISIBLE

            backgroundColorLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundColor) {
                    item.first.background = item.second.toDrawableFromRes
                    item.first.getChildAt(0).visibility = View.GONE
                } else {
                    trace("### triple.third : ${item.third}")
                    resourcePager.setBackgroundColor(Color.parseColor(item.third))
                    changeBackgroundColor(index)
                }
            }
        }
    }

    /**
     * Resets the other icons to their own image and tint, then changes the family to the tapped
     * icon's list index and tints it with a source-atop filter.
     */
    fun setFontView(backgroundFont: ImageView) {

        if (backgroundFont == binding.font1) {
            backgroundFontLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundFont) {
                    item.first.setImageResource(item.second)
                    item.first.setColorRes(2131034293)
                } else {
                    // Index 0 (font1) turns fontOverride off; font2 and font3 turn it on.
                    changeFontFamily(index)
                    binding.font1.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                }
            }
        } else if (backgroundFont == binding.font2) {
            backgroundFontLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundFont) {
                    item.first.setImageResource(item.second)
                    item.first.setColorRes(2131034293)
                } else {
                    changeFontFamily(index)
                    binding.font2.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                }
            }
        } else if (backgroundFont == binding.font3) {
            backgroundFontLayoutList.forEachIndexed { index, item ->
                if (item.first != backgroundFont) {
                    item.first.setImageResource(item.second)
                    item.first.setColorRes(2131034293)
                } else {
                    changeFontFamily(index)
                    binding.font3.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                }
            }
        }
    }

    /**
     * One loop serves all five size views; the tapped view's paired float goes to changeFontSize,
     * and every other view gets the plain tint.
     */
    fun setFontSizeView(backgroundFont: ImageView) {
        with(binding) {
            backgroundFontSizeLayoutList.forEach { item ->
                if (item.first != backgroundFont) {
                    item.first.setColorRes(2131034293)
                } else {
                    // The highlight below is applied even when changeFontSize skips a size locked
                    // by UIPreset.
                    changeFontSize(item.second)
                    item.first.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                }
            }
        }
    }

    /**
     * Every branch runs the same loop, so the result depends only on which pair holds the tapped
     * view; a view outside the four options matches no branch and changes nothing.
     */
    fun setLineHeightView(lineHeightView: ImageView) {
        when (lineHeightView) {
            binding.reading1 -> {
                backgroundLineSpaceLayoutList.forEachIndexed { index, item ->
                    if (item.first != lineHeightView) {
                        item.first.setColorRes(2131034293)
                    } else {
                        changeLineHeight(item.second)
                        item.first.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                    }
                }
            }
            binding.reading2 -> {
                backgroundLineSpaceLayoutList.forEachIndexed { index, item ->
                    if (item.first != lineHeightView) {
                        item.first.setColorRes(2131034293)
                    } else {
                        changeLineHeight(item.second)
                        item.first.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                    }
                }
            }
            binding.reading3 -> {
                backgroundLineSpaceLayoutList.forEachIndexed { index, item ->
                    if (item.first != lineHeightView) {
                        item.first.setColorRes(2131034293)
                    } else {
                        changeLineHeight(item.second)
                        item.first.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                    }
                }
            }
            binding.reading4 -> {
                backgroundLineSpaceLayoutList.forEachIndexed { index, item ->
                    if (item.first != lineHeightView) {
                        item.first.setColorRes(2131034293)
                    } else {
                        changeLineHeight(item.second)
                        item.first.setColorFilter(PorterDuffColorFilter(2131034511.toColorFromRes, PorterDuff.Mode.SRC_ATOP));
                    }
                }
            }
        }
    }

    /**
     * Writes the index into the appearance Enumerable, persists it, rewrites the JSON and pushes
     * the appearance CSS to the attached pages; setData must have built the properties.
     */
    fun changeBackgroundColor(index: Int) {
        val i = userProperties?.getByRef("appearance") as Enumerable?
        i?.index = index
        updateEnumerable(i!!)
        updateViewCSS("appearance")
    }

    /**
     * Only position 0 keeps the publisher font; any other position turns fontOverride on, e.g. pos
     * 2 selects NanumMyeongjo with override on.
     */
    fun changeFontFamily(pos: Int) {
        val f = userProperties?.getByRef("fontFamily") as Enumerable?
        val fo = userProperties?.getByRef("fontOverride") as Switchable?
        f?.index = pos
        fo?.on = pos != 0
        // Each update call rewrites the JSON file, so this change writes it twice, and the
        // override CSS is sent to the pages before the family CSS.
        updateSwitchable(fo!!)
        updateEnumerable(f!!)
        updateViewCSS("fontOverride")
        updateViewCSS("fontFamily")
    }

    /**
     * Replaces the Incremental value directly with the chosen percentage, e.g. 124f when sizeT4 is
     * tapped.
     */
    fun changeFontSize(size: Float) {
        val f = userProperties?.getByRef("fontSize") as Incremental?
        // Only changed when the preset does not lock the font size
        if(UIPreset[ReadiumCSSName.fontSize] == null) {
            f?.value = size
            updateIncremental(f!!)
            updateViewCSS("fontSize")
        }
    }

    fun changeLineHeight(size: Float) {
        val f = userProperties?.getByRef("lineHeight") as Incremental?
        // Only changed when the preset does not lock the line height
        if(UIPreset[ReadiumCSSName.lineHeight] == null) {
            f?.value = size
            updateIncremental(f!!)
            updateViewCSS("lineHeight")
        }
    }

    /**
     * Must run before the dialog is shown: it sets preferences and UIPreset, loads saved values
     * with the current fields as defaults, and builds userProperties. Returns this so it can be
     * chained after newInstance.
     */
    fun setData(preferences: SharedPreferences, UIPreset: MutableMap<ReadiumCSSName, Boolean>): NovelViewerSettingViewFragment {
        this.UIPreset = UIPreset
        this.preferences = preferences
        appearance = preferences.getInt("appearance", appearance)
        fontFamily = preferences.getInt("fontFamily", fontFamily)
        // fontOverride is derived from the saved family rather than read from preferences.
        if (fontFamily != 0) fontOverride = true
        fontSize = preferences.getFloat("fontSize", fontSize)
        lineHeight = preferences.getFloat("lineHeight", lineHeight)
        userProperties = getUserSettings()
        return this
    }



    /**
     * Walks only the pager's current child views, finds each page's webView and applies the CSS
     * for that ref to those that are R2WebView; pages not attached at that moment get nothing from
     * this call.
     */
    fun updateViewCSS(ref: String) {
        for(i in 0 until resourcePager.childCount) {
            val item = resourcePager.getChildAt(i)
            val wv = item.findViewById<View>(R.id.webView)
            if(wv is R2WebView) {
                applyCSS(wv, ref)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Public entry that rewrites the JSON file from the current properties without changing any of
     * them.
     */
    fun updateSettingState(){
        saveChanges()
    }

    // Writes the current user properties as JSON into the cached style folder
    fun saveChanges() {
        val json = makeJson()
        // The folder is the cache directory plus the Injectable.Style raw value; mkdirs does
        // nothing when the folder already exists.
        val cssDir = File("""${requireContext().cacheDir.path}/${Injectable.Style.rawValue}/""")
        cssDir.mkdirs()
        val jsonFile = File(cssDir, "UserProperties.json")
        // printWriter truncates the file, so each save replaces the previous JSON rather than
        // appending, and use closes the writer even if writing throws.
        jsonFile.printWriter().use { out ->
            out.println(json)
        }
    }
}

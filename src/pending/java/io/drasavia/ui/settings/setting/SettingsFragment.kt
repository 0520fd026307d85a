/*
 * Builds the settings screen: it shows the size of Glide's disk image cache, an update notice,
 * push-notification switches, links to terms, privacy and license pages, and a language picker.
 * onActivityCreated wires every view once the activity exists. Cache sizing runs as a coroutine on
 * the default dispatcher that recursively sums file lengths and then writes the formatted total on
 * the main thread. Clearing the cache runs on the IO dispatcher and then starts a fresh count,
 * which replaces the task held in job so that onDestroy cancels the latest one. The switches and
 * the language dialog write their choices straight into BasePreferences.
 */
package io.drasavia.ui.settings.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.Group

import core.app.global.AppSettings

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.core.BasePreferences
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.util
import io.drasavia.model.LanguageItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.settings.MenuActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getContext

import java.io.File

import kotlinx.android.synthetic.main.fragment_settings.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsFragment : BaseFragment() {
    /**
     * Background scope for cache counting and clearing; onDestroy cancels only the task held in
     * job, not the scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the most recent cache-size count; it is reassigned after every cache clear.
     */
    var job: Deferred<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appbar.setup(true)
        appbar_title?.text = getString(R.string.settings_title)

        // cache
        job = scope.async {
            // Counts only Glide's image folder under the app cache directory, and context!!
            // expects the fragment to still be attached when the coroutine starts.
            val imageManager = File(context!!.cacheDir, "image_manager_disk_cache")
            getSizeCoroutineTask(arrayOf(imageManager))
        }

        // 업데이트 group
        val latestVersionId = BasePreferences.base.get("latestVersionId", 0) as Int
        // show group
        if (latestVersionId > 23) {
            // A Group has no click target of its own, so the extension below puts the listener on
            // each view the group references.
            update_group.setAllOnClickListener(View.OnClickListener {
                // storeUrl is read at tap time, so a value stored after the screen opened is still
                // used.
                val storeUrl = BasePreferences.base.get("storeUrl", "")
                val uri = Uri.parse(storeUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            })
        } else { // hide group
            // INVISIBLE keeps the text's layout space, so views constrained to it do not move.
            update_alert_text.visibility = View.INVISIBLE
        }

        // app version
        app_version_text.text = getString(R.string.app_version, "1.2.2")

        // switch
        update_noti_switch.isChecked = AppSettings.isUpdatePushEnabled()
        free_update_noti_switch.isChecked = AppSettings.isFreeUpdatePushEnabled()
        // The listeners are attached after the initial isChecked values are set, so those initial
        // values are not written back to preferences.
        update_noti_switch.setOnCheckedChangeListener { compoundButton, state ->
            BasePreferences.base.set("update_push", state)
        }

        free_update_noti_switch.setOnCheckedChangeListener { compoundButton, state ->
            BasePreferences.base.set("free_recovery_update_push", state)
        }

        // 이용약관
        util.safeClick(terms_of_use_layout) {
            // getBundle may return null, in which case an empty bundle is used; either way the
            // "FRAGMENT" extra names WebViewFragment for EmptyActivity.
            val bundle = WebViewFragment.getBundle(Config.linkTermsOfUse, R.string.menu_terms.toStringFromRes, true) ?: Bundle()
            bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            val context = getContext(this)
            if (context != null) {
                val intent = Intent(getContext(this), EmptyActivity::class.java)
                intent.putExtras(bundle)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the returned context is not
                // an Activity.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        // 개인정보 처리방침
        util.safeClick(privacy_policy_layout) {
            val bundle = WebViewFragment.getBundle(Config.linkPrivacyPolicy, R.string.menu_terms.toStringFromRes, true) ?: Bundle()
            bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            val context = getContext(this)
            if (context != null) {
                val intent = Intent(getContext(this), EmptyActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        // 오픈소스 라이선스
        util.safeClick(licenses_layout) {
            val intent = Intent(activity, OssLicensesMenuActivity::class.java)
            intent.putExtra("title", R.string.appbar_opensource_licences.toStringFromRes)
            startActivity(intent)
        }

        send(Api.service.getLanguage(), { model ->
            var arr: Array<String> = arrayOf()
            var checkedItem = 0

            // Example: languages [ko, en, ja] with stored code "en" give three labels, checkedItem
            // 1 and the English label in current_lang; with no match checkedItem stays 0 and
            // current_lang is left unchanged.
            model.data.language.forEachIndexed { index: Int, language: LanguageItem ->
                arr += language.label
                if (AppSettings.getLanguageCode() == language.code) {
                    checkedItem = index
                    current_lang.text = language.label
                }
            }

            // The listener is attached only after the language response arrives, so taps made
            // before then do nothing.
            language_layout.setOnClickListener {
                // Reset on each opening; confirming without tapping an item leaves selectLang
                // null, so nothing is saved.
                var selectLang: LanguageItem? = null
                MaterialAlertDialogBuilder(context, R.style.MaterialDialogTheme)
                        .setTitle(resources.getString(R.string.dialog_lang_title))
                        .setPositiveButton(resources.getString(R.string.dialog_lang_confirm)) { dialog, which ->
                            selectLang?.let { BasePreferences.base.set("languageCode", it.code) }
                        }.setNegativeButton("Cancel", null)
                        .setSingleChoiceItems(arr, checkedItem) { dialog, which ->
                            selectLang = model.data.language.getOrNull(which)
                        }
                        .show()
            }
        })

        util.safeClick(clear_cache_layout) {
            // Clears Glide's disk cache on the IO dispatcher, because Glide rejects
            // clearDiskCache on the main thread. The toast and the recount below run after it, so
            // they see the emptied folder.
            scope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO){
                    GlideApp.get(activity as MenuActivity).clearDiskCache()
                }
                // The fragment may have detached during the IO step; returning early skips the
                // toast and the recount.
                val activity = activity ?: return@launch
                util.showToast(activity, resources.getString(R.string.menu_clear_cache_complete))

                // The new count replaces job, so the cache size shown reflects the emptied folder.
                job = scope.async {
                    val imageManager = File(context!!.cacheDir, "image_manager_disk_cache")
                    getSizeCoroutineTask(arrayOf(imageManager))
                }
            }
        }
    }

    /**
     * Looks up each referenced id from rootView, so every referenced view must be in this view
     * hierarchy.
     */
    private fun Group.setAllOnClickListener(listener: View.OnClickListener) {
        referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener(listener) }
    }

    override fun onResume() {
        super.onResume()
        lcs(LCS.SEARCH)
        // Runs on every resume, so the left appbar icon is re-tinted each time the screen returns.
        appbar?.findViewById<ImageView>(R.id.appbar_item_left)?.setColor(R.color.color_333333)
    }

    override fun onDestroy() {
        super.onDestroy()
        job!!.cancel()
    }

    /**
     * Sums the given folders off the main thread and then switches to Main to write the formatted
     * byte count into cache_size.
     */
    suspend fun getSizeCoroutineTask(dir: Array<File>) {
        var folderSize = 0L
        withContext(Dispatchers.Main) {
        }
        // If an exception is thrown mid-loop, folderSize keeps the bytes counted so far, and that
        // partial total is what gets shown.
        try {
            for (file in dir) {
                folderSize += calculateSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        withContext(Dispatchers.Main) {
            // view draw and change text
            cache_size.text = Formatter.formatFileSize(cache_size.context, folderSize)
        }
    }

    /**
     * Recurses through directories adding file lengths; a null argument, or a directory whose
     * listFiles returns null, counts as 0. Example: a folder holding a.jpg of 500 bytes and
     * sub/b.jpg of 300 bytes gives 800.
     */
    private fun calculateSize(dir: File?): Long {
        var size: Long = 0
        if (dir == null) {
            return size
        }
        if (!dir.isDirectory) {
            size = dir.length()
        } else {
            val subFiles = dir.listFiles()
            if (subFiles != null) {
                for (file in subFiles) {
                    size += calculateSize(file)
                }
            }
        }
        return size
    }

    companion object {
        /**
         * Takes no arguments and sets none on the fragment.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}

/*
 * Builds a settings screen that reports how much disk space several cache folders use, clears
 * them, switches theme and app language, and opens legal and license pages. When the view is
 * created, a coroutine on a Default-dispatcher scope sums the folder sizes with the recursive
 * calculateSize, then writes the formatted total to cacheSize on the main thread. Clearing the
 * cache deletes on the IO dispatcher, shows a toast and reruns the same count. The latest of these
 * coroutines is kept in job, which onDestroy cancels. Choosing a new language from the
 * server-supplied list saves it and restarts the app; choosing a theme saves it and applies it
 * after a delay.
 */
package io.drasavia.ui.main.account.setting

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.ump.ConsentInformation
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.FragmentSettingsLayoutBinding
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BottomSheetDialogBuilder
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.ui.component.showLoadingMessage
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.GlideApp
import io.drasavia.utils.GoogleMobileAdsConsentManager
import io.drasavia.utils.clearAdvertisementFileAndData
import io.drasavia.utils.deleteDir
import io.drasavia.utils.getAdvertisementLocalSaveRoot
import io.drasavia.utils.getContext
import io.drasavia.utils.getDetailDataLocalSaveRoot
import io.drasavia.utils.getModeName
import io.drasavia.utils.moveTo
import io.drasavia.utils.restartApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SettingsFragment : BaseFragment() {
    private lateinit var consentInformation: ConsentInformation

    /**
     * Read in onCreate from the arguments key "isVisibleEmailNotifi", the same key that getBundle
     * writes, and false when that key is missing.
     */
    private var isVisibleEmailNotifi: Boolean = false

    /**
     * Each size count or cache clear overwrites this, so onDestroy can cancel only the most
     * recently started one.
     */
    private var job: Deferred<Unit>? = null

    /**
     * Built with no lifecycle owner, so its coroutines keep running after the view goes away
     * unless they are cancelled through job.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    var binding: FragmentSettingsLayoutBinding by autoCleared()

    /**
     * Returns 0 for null; for a plain file it returns length(), which is also 0 for a path that
     * does not exist, so missing folders add nothing. Directories are summed by recursion: a
     * folder holding a.txt (100 bytes) and sub/b.txt (50 bytes) yields 150. If listFiles returns
     * null, the loop throws and getSizeCoroutineTask catches the exception.
     */
    private fun calculateSize(dir: File?): Long {
        if (dir == null) {
            return 0
        }
        var size: Long = 0
        if (!dir.isDirectory) {
            size = dir.length()
        } else {
            val children = dir.listFiles()

            for (child in children) {
                size += calculateSize(child)
            }
        }
        return size
    }

    /**
     * The mode is stored first because the delayed lambda reads AppPreference.appMode when it
     * runs, 500 ms later. If this is called twice within that window, both runs apply the last
     * stored mode.
     */
    fun changeTheme(mode: Int) {
        AppPreference.appMode = mode

        delayed(
            {
                AppCompatDelegate.setDefaultNightMode(AppPreference.appMode)
            },
            500
        )
    }

    /**
     * Sums the given roots on the caller's dispatcher, which is Default when started from scope.
     * An exception stops the summing, and the partial total reached so far is still displayed.
     */
    suspend fun getSizeCoroutineTask(dirs: Array<File>) {
        withContext(Dispatchers.Main) {}
        var size: Long = 0
        try {
            for (dir in dirs) {
                size += calculateSize(dir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The binding is touched only on Main. Entering withContext here also checks for
        // cancellation, so a job cancelled in onDestroy stops before it writes to a destroyed
        // view.
        withContext(Dispatchers.Main) {
            val sizeDir = Formatter.formatFileSize(binding.cacheSize.context, size)
            binding.cacheSize.text = sizeDir
        }
    }

    /**
     * Gives every view referenced by the Group the same listener, looking each view up by id from
     * the group's root view.
     */
    private fun Group.setAllOnClickListener(listener: View.OnClickListener) {
        for (id in referencedIds) {
            rootView.findViewById<View>(id).setOnClickListener(listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment was created without arguments, the flag stays false.
        arguments?.let {
            isVisibleEmailNotifi = it.getBoolean("isVisibleEmailNotifi", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentSettingsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // calculateSize never checks for cancellation, so cancelling here takes effect at the next
        // suspension point inside the coroutine.
        job?.cancel()
        removeEventReceiver(this, "languageCode")
    }

    override fun onResume() {
        super.onResume()
        // Any exception from tinting the app bar icon is swallowed, and resume continues.
        try {
            binding.componentAppbar.appbarItemLeft.setColorRes(R.color.black)
        } catch (e: Exception) {
            e.toString()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.componentAppbar.appbar.setButton(
            isBack = true
        )
        binding.componentAppbar.appbarTitle.text = getString(R.string.drasavia_main_menu_settings_titlebar)

        try {

            // Counts six roots: four folders under cacheDir plus the detail-data and advertisement
            // save roots of the application instance.
            job = scope.async {
                val files = arrayOf(
                    File(requireContext().cacheDir, "data/file"),
                    File(requireContext().cacheDir, "image_manager_disk_cache"),
                    File(requireContext().cacheDir, "image_cache"),
                    File(requireContext().cacheDir, "/coil/image_cache"),
                    File(getDetailDataLocalSaveRoot(DrasaviaApplication.instance!!)!!),
                    File(getAdvertisementLocalSaveRoot(DrasaviaApplication.instance!!))
                )

                getSizeCoroutineTask(files)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.apply {
            notificationLayout.visibility = View.GONE
            notificationLayoutUnderbar.visibility = View.GONE
        }
        // This block runs after the one above, so both notification rows end up visible.
        binding.apply {
            notificationLayout.visibility = View.VISIBLE
            notificationLayoutUnderbar.visibility = View.VISIBLE
        }

        binding.notificationLayout.safeClick {
            moveTo<NotificationSettings>(NotificationSettings.getBundle())
        }

        binding.termsOfUseLayout.safeClick {
            // Only a guest on the kr_drasavia service type gets the guest terms link; every other
            // combination gets the regular terms link.
            val url: String =
                if (UserPreference.isGuest() && StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia) {
                    Config.linkGuestTermsOfUse
                } else {
                    Config.linkTermsOfUse
                }
            moveTo<WebViewFragment>(
                WebViewFragment.getBundle(
                    url,
                    getToStringFromRes(R.string.drasavia_account_settings_popup_title_terms_of_use),
                    true
                )
            )
        }

        binding.privacyPolicyLayout.safeClick {
            moveTo<WebViewFragment>(
                WebViewFragment.getBundle(
                    Config.linkPrivacyPolicy,
                    getToStringFromRes(R.string.drasavia_account_settings_popup_title_terms_of_use),
                    true
                )
            )
        }

        binding.licensesLayout.safeClick {
            // The "title" extra carries the localized heading for the license list screen.
            val intent = Intent(activity, OssLicensesMenuActivity::class.java)
            intent.putExtra("title", getToStringFromRes(R.string.open_source_licenses))
            startActivity(intent)
        }

        // The CPRA opt-out row and the consent-options row are shown only on the PocketComics
        // store.
        if (StoreInfo.instance.isPocketComics()) {
            binding.doNotShareInformation.apply {
                visibility = View.VISIBLE
                safeClick {
                    startActivity(
                        Intent(requireActivity(), ComposeActivity::class.java)
                            .putExtra("extra_composable_screen", ComposableScreen.SCREEN_CPRA_ONOFF)
                    )
                }
            }

            val gdprUserSettingLayout = binding.gdprUserSettingLayout
            val googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(requireActivity())
            // The consent row is visible only when the consent manager reports that privacy
            // options are required.
            gdprUserSettingLayout.setVisible(googleMobileAdsConsentManager.isPrivacyOptionsRequired)

            // This button allows the user to change their consent settings at any time.
            gdprUserSettingLayout.safeClick {
                // The form opens with an empty completion callback, so its result does not change
                // this screen.
                googleMobileAdsConsentManager.showPrivacyOptionsForm(
                    requireActivity()
                ) { }
            }

        }

        binding.specifiedCommercialLayout.setVisible(
            TermsKindsVisibility.SpecifiedCommercial.isVisibility()
        )
        binding.fundSettlementLawLayout.setVisible(
            TermsKindsVisibility.FundSettlementLaw.isVisibility()
        )

        binding.specifiedCommercialLayout.safeClick {
            moveTo<WebViewFragment>(
                WebViewFragment.getBundle(
                    Config.specialCommercialTransaction,
                    getToStringFromRes(R.string.drasavia_account_settings_popup_title_terms_of_use),
                    true
                )
            )
        }

        binding.fundSettlementLawLayout.safeClick {
            moveTo<WebViewFragment>(
                WebViewFragment.getBundle(
                    Config.fundSettlement,
                    getToStringFromRes(R.string.drasavia_account_settings_popup_title_terms_of_use),
                    true
                )
            )
        }

        binding.imageQualityLayout.safeClick {
            moveTo<ImageQualitySettingFragment>(ImageQualitySettingFragment.getBundle())
        }

        binding.viewerLayout.safeClick {
            moveTo<ViewerSettingFragment>(ViewerSettingFragment.getBundle())
        }

        // The row shows only when more than one language code is enabled; a store with a single
        // code hides it.
        binding.languageLayout.setVisible(StoreInfo.instance.enableLanguageCode.size > 1)

        // The row's click listener is installed only once the language list arrives, so tapping
        // the row before the response has no effect. Each item's index becomes its id, and the
        // sheet's which value maps back to the same entry through getOrNull.
        Api.service.getLanguage().send { languageModel ->

            val avatarItems = mutableListOf<BottomSheetDialogItem>()

            languageModel.data.language.forEachIndexed { index, item ->

                avatarItems.add(BottomSheetDialogItem(item.label, null, index))

                // If no entry matches the stored code, currentLang keeps its existing text.
                if (item.code == AppPreference.languageCode) {
                    binding.currentLang.text = item.label
                }
            }

            binding.languageLayout.setOnClickListener {
                val bottomSheet = BottomSheetDialogBuilder().run {
                    items = avatarItems
                    title = R.style.MagazineTocSheetTheme
                    build()
                }
                bottomSheet.setListener { _, which ->

                    languageModel.data.language.getOrNull(which!!)?.let { model ->

                        if (model.code != AppPreference.languageCode) {
                            AppPreference.languageCode = model.code
                            context?.let { ctx -> showLoadingMessage(ctx) }
                            delayed({ activity?.let { restartApplication(it) } })
                        }
                    }
                }
                bottomSheet.show(this)
            }
        }


        binding.clearCacheLayout.safeClick {
            // The deletions run off the main thread, and the toast and the recount below run
            // after every deletion has finished. If the Glide or epub step
            // throws, the directory deletions are skipped. A failure inside the inner block skips
            // only the deletions after it.
            job = scope.async {
                withContext(Dispatchers.IO) {
                    try {
                        GlideApp.get(requireContext()).clearDiskCache()
                        EpubUtil.deleteEpubFileAll(requireContext())
                        try {
                            deleteDir(requireContext().cacheDir.absolutePath + "/image_cache")
                            deleteDir(requireContext().cacheDir.absolutePath + "/coil/image_cache")

                            // Each of these steps is skipped when getContext() returns null.
                            getContext()?.let { getDetailDataLocalSaveRoot(it) }?.let {
                                deleteDir(it)
                            }

                            getContext()?.let { clearAdvertisementFileAndData(it) }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The toast is shown only after the whole IO block has returned, including when it
                // failed partway.
                withContext(Dispatchers.Main) {
                    activity?.showToast(resources.getString(R.string.drasavia_configurationoption_clean_up_title))
                }

                // The recount covers only these four cacheDir folders, not the detail-data and
                // advertisement roots used in the first count, so the shown size can differ from
                // the initial figure.
                val files = arrayOf(
                    File(requireContext().cacheDir, "data/file"),
                    File(requireContext().cacheDir, "image_manager_disk_cache"),
                    File(requireContext().cacheDir, "image_cache"),
                    File(requireContext().cacheDir, "/coil/image_cache"),
                )
                getSizeCoroutineTask(files)
            }
        }

        binding.darkModeLayout.safeClick {
            val bottomSheet = BottomSheetDialogBuilder().run {
                icon = R.menu.menu_dark_mode
                title = R.style.MagazineTocSheetTheme
                build()
            }

            // changeTheme is flagged on every selection, even when the same mode is picked again.
            bottomSheet.setListener { _, which ->
                AppPreference.changeTheme = true

                // The dark and light item ids force night mode on or off. Any other id falls back
                // to AppPreference.defaultMode.
                when (which) {
                    R.id.bottomSheetItemDark -> {
                        changeTheme(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                    R.id.bottomSheetItemLight -> {
                        changeTheme(AppCompatDelegate.MODE_NIGHT_NO)

                    }
                    else -> changeTheme(AppPreference.defaultMode)
                }
                // The label refreshes right away, while the theme change itself applies 500 ms
                // later inside changeTheme.
                binding.darkModeText.text = getModeName()
            }
            bottomSheet.show(this)
        }
        binding.darkModeText.text = getModeName()
        binding.darkModeLayout.visibility = View.VISIBLE

        // The ABJ link row is the reverse case: it shows only when the store is not PocketComics.
        if (!StoreInfo.instance.isPocketComics()) {
            binding.abjLayout.apply {
                visibility = View.VISIBLE
                safeClick {
                    moveTo<WebViewFragment>(
                        WebViewFragment.getBundle(
                            Config.abj,
                            getToStringFromRes(R.string.drasavia_account_settings_popup_title_terms_of_use),
                            true
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Writes the same key that onCreate reads, so the two must stay in sync.
         */
        @JvmStatic
        fun getBundle(isVisibleEmailNotifi: Boolean = false) =
            bundleOf(
                "isVisibleEmailNotifi" to isVisibleEmailNotifi
            )

        /**
         * Passing null leaves arguments unset, and onCreate then keeps isVisibleEmailNotifi false.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?) =
            SettingsFragment().apply {
                arguments = bundle
            }
    }
}

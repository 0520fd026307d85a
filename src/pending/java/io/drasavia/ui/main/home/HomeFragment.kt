/*
 * Builds the home screen: it sets up a collapsing app bar, a tab bar and a list, then asks the
 * server for languages to decide whether a HomeAppBar is installed or the default category is
 * loaded straight away. Home data fills the top banner, a HomeAdapter list and, when one is
 * enabled, a popup dialog. The continue-reading snackbar is built either at once or after the
 * popup sends HOME_POPUP_CLOSE. The scroll listener and setContent share appbarPositionTop and
 * isReadyComplete, so the collapsed styling can take hold only after content has been set.
 */
package io.drasavia.ui.main.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.analysis.screenEvent
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.CellHomeMenuBinding
import io.drasavia.databinding.FragmentHomeBinding
import io.drasavia.databinding.ItemSnackbarContinueBinding
import io.drasavia.library.extensions.EventBus
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showSnackBar
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.ContentType
import io.drasavia.model.HomeModel
import io.drasavia.model.item.MenuItem
import io.drasavia.model.item.MenuTabItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.PopupDialog
import io.drasavia.ui.component.a_2
import io.drasavia.ui.main.home.item.HomeTopBannerView
import io.drasavia.utils.openViewer
import io.drasavia.utils.schemeParser
import io.drasavia.utils.startActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * schemeType is passed only to HomeAppBar.setProvidedService, together with the language's
 * provided services.
 */
class HomeFragment(var schemeType: String = "") : BaseFragment() {
    /**
     * The enum constant's name is compared with each popup's area string, so it must match the
     * server value exactly.
     */
    enum class Area { home_popup }

    private lateinit var binding: FragmentHomeBinding
    /**
     * This flag is true only when the bar is scrolled near its top and content is ready; onResume
     * reads it to restore the button colour.
     */
    private var appbarPositionTop: Boolean = false
    /**
     * This flag is false from onActivityCreated until setContent finishes, and while it is false
     * the scroll listener cannot store a collapsed state.
     */
    private var isReadyComplete: Boolean = false
    /**
     * This flag is false while tabs are rebuilt and stays false when the menu is null or empty.
     */
    private var isReadyMenu: Boolean = false
    private var homeAppBar: HomeAppBar? = null
    private var homeMenuItems: List<MenuTabItem>? = null

    @SuppressLint("ResourceAsColor")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The attributes object is changed and then assigned back, because assigning it to the
        // window is what applies the new flag.
        activity?.window?.attributes?.also {
            it.flags = it.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        }?.also {
            activity?.window?.attributes = it
        }

        // Clearing the flag before any request keeps the scroll listener in the expanded style
        // until data arrives.
        this.isReadyComplete = false
        this.binding.appbar.visibleLogo = false
        CGAppBarLayout.a(this.binding.appbar, false, true, true, false, R.color.white, true, 25)
        this.binding.appbarKeyvisual.visibility = View.VISIBLE

        // Wrapping the existing params in CollapsingToolbarLayout params with pin mode keeps the
        // key visual fixed while the bar collapses; requestLayout applies the change.
        this.binding.appbarKeyvisual.layoutParams =
            CollapsingToolbarLayout.LayoutParams(this.binding.appbarKeyvisual.layoutParams).apply {
                this.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
            }
        this.binding.appbarKeyvisual.requestLayout()

        this.binding.appbarTabbar.run {
            // Zero height together with a transparent colour hides the selection indicator
            // entirely.
            this.setSelectedTabIndicatorHeight(0)
            this.setSelectedTabIndicatorColor(android.R.color.transparent.toColorFromRes)
            this.setTabMode(TabLayout.MODE_AUTO)
            this.setTabGravity(TabLayout.GRAVITY_CENTER)
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Reselecting routes the tab to clickHomeMenu as well, so tapping the current tab
                // runs its action again; tabs without a tag do nothing.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.tag?.also { clickHomeMenu(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.tag?.also { clickHomeMenu(it) }
                }
            })
        }

        // Only BaseActivity hosts get the primary colour on the status bar and on the collapsing
        // scrim.
        if (activity is BaseActivity) {
            (activity as BaseActivity).setStatusBarColor(
                (activity as BaseActivity).getColorFromRes(R.color.primary)
            )

            this.binding.appbarCollapsing.setContentScrimColor(
                (activity as BaseActivity).getColorFromRes(R.color.primary)
            )
        }

        this.binding.recyclerview.overScrollMode = View.OVER_SCROLL_NEVER
        this.binding.recyclerview.setHasFixedSize(true)
        this.binding.recyclerview.layoutManager =
            LinearLayoutManager(this.context)
        // The second spacing argument depends on the remote-config flag: 14dp when isTestHomeMenu
        // is set, otherwise 0.
        this.binding.recyclerview.addItemDecoration(
            SpaceItemDecoration(
                20.toPx,
                if (RemoteConfigSet.isTestHomeMenu) 14.toPx else 0
            )
        )

        // Both outcomes lead to content: on failure the default category is loaded through
        // getContent.
        Api.service.getLanguage().send(
            {
                // enableNovel is true when any language entry whose code passes c against the
                // saved language code offers more than one provided service.
                val enableNovel = it.data.language
                    .any { lang -> lang.code.c(AppPreference.languageCode) && lang.providedService.size > 1 }

                this.binding.appbar.addOnOffsetChangedListener(object :
                        AppBarLayout.OnOffsetChangedListener {
                        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                            val totalScrollRange = (appBarLayout?.totalScrollRange ?: 0)
                            // Example: with a totalScrollRange of 300 and an offset of -250 the
                            // sum is 50, so the bar counts as top; with an offset of -150 the sum
                            // is 150, so it does not.
                            val isTopPosition = ((totalScrollRange + verticalOffset) < 100)
                            // Before content is ready the stored value stays false, so every
                            // top-position event re-enters this block until isReadyComplete allows
                            // the switch.
                            if (isTopPosition != appbarPositionTop) {
                                appbarPositionTop = (isTopPosition && isReadyComplete)
                                binding.appbar.visibleLogo = appbarPositionTop && !enableNovel
                                CGAppBarLayout.a(
                                    binding.appbar, false, !appbarPositionTop, true, false,
                                    when (appbarPositionTop) {
                                        true -> R.color.text_3_3_41
                                        else -> R.color.white
                                    },
                                    true, 25
                                )
                                binding.appbarCustomLayout.setVisible(!binding.appbar.visibleLogo)

                                homeAppBar?.setPositionTop(appbarPositionTop)
                            }
                        }
                    })

                // This branch does not call getContent itself; when no language passes the filter,
                // no HomeAppBar is created and nothing is loaded here.
                if (enableNovel) {
                    it.data.language
                        .filter { v -> v.code.c(AppPreference.languageCode) }
                        .getOrNull(0)?.also { mainLanguage ->
                            this.homeAppBar = HomeAppBar(this)
                            this.homeAppBar?.also { bar -> this.binding.appbar.setCustomAppbar(bar) }
                            homeAppBar?.setProvidedService(mainLanguage.providedService, schemeType)
                        }
                } else {
                    this.getContent()
                }
            },
            {
                this.getContent()
            }
        )

        // At runtime the safe cast checks only for Pair, since generic types are erased; any other
        // payload is dropped.
        this.addEventReceiver("MAIN_SCHEME") { data ->
            (data as? Pair<Int, String>)?.also { mainSchemeListener(it) }
        }

        this.screenEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here, and onActivityCreated depends on it because the fragment
        // lifecycle runs onCreateView first.
        this.binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        // An empty stored service code falls back to "all_comic" for the LCS log.
        val serviceCode = when {
            AppPreference.providedServiceCode.isNotEmpty() -> AppPreference.providedServiceCode
            else -> "all_comic"
        }
        LCS.HOME.lcs(providedService = serviceCode)
        this.screenEvent()
        // The button colour is reapplied from the stored state, so returning to the screen keeps
        // the dark collapsed colour or the white expanded one.
        this.binding.appbar.setButtonColor(if (this.appbarPositionTop) R.color.text_3_3_41 else R.color.white)
    }

    override fun onPause() {
        super.onPause()
    }

    fun getContent(contentCategory: String = "all_comic") {
        // a_2.b runs before the request, and setContent calls a_2.a when the response arrives.
        context?.let { a_2.b(it, 10000L, false, 2) }

        // The category is stored so that onResume logs the same service later.
        AppPreference.providedServiceCode = contentCategory
        LCS.HOME.lcs(providedService = contentCategory)
        // Only a success handler is given, so on failure setContent never runs and isReadyComplete
        // stays false.
        Api.service.getHome(contentCategory).send({
            this.setContent(it)
        })
    }

    @SuppressLint("ResourceAsColor")
    fun setContent(model: HomeModel) {
        // With no context the whole update is skipped, including the ready flag.
        context?.let { context ->
            a_2.a()

            // Old banner views are removed so that a reload replaces the banner instead of
            // stacking a second one.
            this.binding.appbarKeyvisual.removeAllViews()
            this.binding.appbarKeyvisual.addView(HomeTopBannerView(context, model.data.topBanner))

            // Each load creates a new adapter, which replaces the list's previous contents.
            val adapter = HomeAdapter(context).also {
                this.binding.recyclerview.adapter = it
            }

            adapter.addItemList(model.data.sections, model.data.menuItem?.items, model.data.officialSNSAccounts)

            // The popup is the first home_popup entry that is enabled, or any entry when debug
            // display mode is on. first throws when nothing matches, and the catch turns that into
            // null; a null popups list also gives null.
            val popupModel =
                if (activity == null) null
                else try {
                    model.data.popups
                        ?.filter { it.area == Area.home_popup.name }
                        ?.first { it.enableOpenPopup || AppPreference.isDebugHomePopupBannerDisplayMode }
                } catch (e: Exception) {
                    null
                }

            try {
                // popupModel is non-null only if activity was present when it was computed; any
                // exception from showing the dialog is swallowed.
                if (popupModel != null) PopupDialog(activity!!, popupModel).show()
            } catch (e: Exception) {
            }

            // With a home popup, the continue-reading snackbar waits until the popup is closed
            if (popupModel != null) {
                // The observer is tied to the fragment's lifecycle and reacts only to the
                // HOME_POPUP_CLOSE event type.
                EventBus.event.observe(this, Observer { event ->
                    if (event.type.equals("HOME_POPUP_CLOSE")) {
                        continueSchemeListener()
                    }
                })
            } else {
                continueSchemeListener()
            }

            // Only after this line can the scroll listener store a collapsed state.
            this.isReadyComplete = true
        }
    }

    /**
     * Only main_home events reach homeAppBar, and nothing happens when no HomeAppBar was created.
     */
    fun mainSchemeListener(pair: Pair<Int, String>) {
        when (pair.first) {
            R.id.main_home -> {
                homeAppBar?.getHomeContent(pair.second)
            }
            else -> Unit
        }
    }

    /**
     * A null item or an empty item list returns early and leaves the existing tabs untouched.
     */
    fun setHomeMenu(item: MenuItem?) {
        this.isReadyMenu = false
        item?.also {
            if (it.items.size <= 0) return

            this.binding.appbarTabbar.run {
                this.removeAllTabs()
                this@HomeFragment.homeMenuItems = it.items
                // Each tab shows the label and carries the MenuTabItem as its tag, which the
                // selection listener passes to clickHomeMenu.
                it.items.forEachIndexed { _, tabItem ->
                    val cell = CellHomeMenuBinding.inflate(layoutInflater)
                    this.addTab(this.newTab().let { tab ->
                        tab.setText(tabItem.label)
                        tab.tag = tabItem
                        tab
                    })
                }

                // The tab bar height comes from n0.a_2.d applied to this view with 44.
                this.layoutParams.height = n0.a_2.d(this, 44)

                this@HomeFragment.isReadyMenu = true

                this@HomeFragment.binding.appbarTabbar.run {
                    this.setTabMode(TabLayout.MODE_AUTO)
                    this.visibility = View.VISIBLE
                }
            }
        }
    }

    fun clickHomeMenu(item: Any) {
        // The whole body runs inside unduplicateState with a value of 500.
        unduplicateState(500) {
            if (item is MenuTabItem) {
                // The novel id hides the logo and calls setHomeContent; home, webtoon and comic
                // ids call getHomeContent and then present; any other id is ignored.
                if (item.id == R.id.main_novel) {
                    binding.appbar.visibleLogo = false
                    homeAppBar?.setHomeContent(item.code)
                } else if (item.id == R.id.main_home || item.id == R.id.main_webtoon || item.id == R.id.main_comic) {
                    homeAppBar?.getHomeContent(item.code)
                    item.present()
                }
            }
        }
    }

    fun continueSchemeListener() {
        // The stored link is matched against a pattern whose placeholders are read back by name
        // from the parser result; when parsing yields null, the stored link is kept.
        Uri.parse(ContentPreference.continueScheme)?.also { uri ->
            uri.schemeParser("{contentType}/{contentId}/chapter/{chapterId}").apply {
                if (this != null) {
                    ContentPreference.continueScheme
                    // The link is cleared before the request, so it is used at most once even if
                    // the request fails.
                    ContentPreference.continueScheme = ""

                    val contentType: String = this["contentType"] ?: ""
                    // A missing id becomes 0, while a non-numeric one makes toInt throw.
                    val contentId: Int = this["contentId"]?.toInt() ?: 0
                    val chapterId: Int = this["chapterId"]?.toInt() ?: 0

                    // The snackbar is built only when the content exists, has a chapter with the
                    // stored id, and that chapter is readable.
                    Api.service.getContent(contentType, contentId).send({ contentModel ->
                        contentModel.getContentItem()?.also { content ->
                            content.chapters?.firstOrNull { chapter ->
                                chapter.id == chapterId
                            }?.also { chapterItem ->
                                if (chapterItem.enableReadChapter) {
                                    val contentTitle = content.name ?: ""
                                    val chapterName = chapterItem.name
                                    this@HomeFragment.context?.run {
                                        val layoutInflater =
                                            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                        val cell = ItemSnackbarContinueBinding.inflate(layoutInflater)
                                        cell.snackbarComicRoundimage.layoutParams =
                                            cell.snackbarComicRoundimage.layoutParams.also { params ->
                                                if (content.type == ContentType.comic.code) {
                                                    // Comic content gets a 76x60dp image; every other
                                                    // type gets 46x64dp.
                                                    params.width = 76.toPx
                                                    params.height = 60.toPx
                                                } else {
                                                    params.width = 46.toPx
                                                    params.height = 64.toPx
                                                }
                                            }

                                        // continueText is the snackbar_continue string formatted
                                        // with an empty argument; M and H are applied to it with
                                        // nextText followed by snackbarChapter.
                                        val nextText = R.string.next.toStringFromRes
                                        val snackbarChapter = R.string.snackbar_chapter.toStringFromRes
                                        var continueText = this@HomeFragment.getStringFromRes(R.string.snackbar_continue, "")
                                        val continueStartText = continueText.M(nextText + snackbarChapter)
                                        val continueEndText = continueText.H(nextText + snackbarChapter)

                                        cell.chapter = chapterItem
                                        cell.snackbarComicTitle.text = contentTitle
                                        cell.snackbarComicChapter.text = chapterName
                                        cell.snackbarComicChapterPrefix.text = ""
                                        // The prefix is the start text followed by bold nextText,
                                        // and the suffix is bold snackbarChapter followed by the
                                        // end text.
                                        cell.snackbarComicChapterPrefix.add(continueStartText)
                                        cell.snackbarComicChapterPrefix.add(nextText, TextType.BOLD)
                                        cell.snackbarComicChapterSuffix.text = ""
                                        cell.snackbarComicChapterSuffix.add(snackbarChapter, TextType.BOLD)
                                        cell.snackbarComicChapterSuffix.add(continueEndText)

                                        // The read-position lookup runs off the main thread,
                                        // and lastPage is fixed before the click handler
                                        // captures it.
                                        GlobalScope.launch(Dispatchers.Main) {
                                                // The read position is looked up on the IO
                                                // dispatcher: magazine content uses selectPage,
                                                // which also takes the content type, and other
                                                // content uses selectScrollPosition.
                                                var lastPage = withContext(Dispatchers.IO) {
                                                    if (content.isMagazineContent) {
                                                    DrasaviaApplication.appDataBase.magazineReadData()
                                                        .selectPage(
                                                            UserPreference.getUserId(),
                                                            content.type,
                                                            contentId,
                                                            chapterId,
                                                            AppPreference.languageCode
                                                        )
                                                } else {
                                                    DrasaviaApplication.appDataBase.comicReadDataDao()
                                                        .selectScrollPosition(
                                                            UserPreference.getUserId(),
                                                            contentId,
                                                            chapterId,
                                                            AppPreference.languageCode
                                                        )
                                                }
                                                }

                                                // The display event is logged as the snackbar is
                                                // built, separately from the click event.
                                                NClick.HOME_CONTINUE_DISPLAY.nclick(
                                                    contentId = contentId,
                                                    chapterId = chapterId,
                                                    contentType = contentType
                                                )

                                                cell.root.safeClick {
                                                    NClick.HOME_CONTINUE.nclick(
                                                        contentId = contentId,
                                                        chapterId = chapterId,
                                                        contentType = contentType
                                                    )
                                                    // A click opens ContentActivity and then the viewer,
                                                    // passing the negated isNovelContents value and the
                                                    // looked-up lastPage.
                                                    this@run.startActivity<ContentActivity>(
                                                        args = *arrayOf(
                                                            ContentActivity.INTENT_CONTENT_TYPE to contentType,
                                                            ContentActivity.INTENT_CONTENT_ID to contentId
                                                        )
                                                    )

                                                    openViewer(
                                                        this@run,
                                                        !content.isNovelContents,
                                                        contentType,
                                                        contentId,
                                                        chapterId,
                                                        lastPage
                                                    )
                                                }

                                                // The snackbar stays for 4000 ms with a bottom
                                                // padding taken from n0.a_2.f().
                                                this@HomeFragment.binding.homeLayout.showSnackBar(
                                                    view = cell.root,
                                                    duration = 4000,
                                                    padding = Rect(0, 0, 0, n0.a_2.f())
                                                )
                                        }

                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}

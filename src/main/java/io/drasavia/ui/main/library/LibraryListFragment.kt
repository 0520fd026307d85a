/*
 * Shows one library tab's titles as a paged RecyclerView, and picks a grid or list layout and an
 * empty view from the Library constant parsed from the "code" argument. getContent builds a
 * LibraryViewModel from apiPath and the saved order, cancels the previous collection and feeds
 * each paging emission into the current adapter. The model's size callback reaches
 * contentItemSize, which updates the header count and empty state and reports the count to the
 * parent. A header lets the user cycle the sort order or pick a category filter; both rewrite
 * shared state (the order preference, filterType, apiPath) and reload. Edit, done and delete-all
 * events from the parent fragment act only when their target string is contained in code. The
 * adapter cast in getContent relies on the adapter installed in onActivityCreated, which runs
 * before onResume starts loading.
 */
package io.drasavia.ui.main.library

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import io.drasavia.BR
import io.drasavia.R
import io.drasavia.analysis.nclick
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.NClick
import io.drasavia.core.BaseCategories.Companion.Library
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.BaseStoreInfo.LibraryOrderType
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ItemLibraryHeaderBinding
import io.drasavia.databinding.LayoutLibraryBinding
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setCompoundDrawablesTint
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.trace
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.ContentsModel
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.BottomSheetDialogBuilder
import io.drasavia.ui.main.library.paging.LibraryAdapter
import io.drasavia.ui.main.library.paging.LibraryViewModel
import io.drasavia.ui.main.library.paging.submitData

import java.text.NumberFormat

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import util.pxToDpInt

class LibraryListFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(key: Any?, current: String): LibraryListFragment {
            return LibraryListFragment().apply {
                arguments = bundleOf(
                    "code" to "$key",
                    "current" to current
                )
            }
        }
    }

    lateinit var binding: LayoutLibraryBinding
    var bindingHeader: ItemLibraryHeaderBinding? = null
    var isEditMode: Boolean = false
    /**
     * Library constant name from the arguments; it also serves as the event target matched by
     * contains, the filter-history key and the suffix of a filtered apiPath.
     */
    var code: String = ""
    private var totalCount: Int = 0
    var current: String = ""
    /**
     * Path handed to LibraryViewModel and getLibrary: either code alone or "filter/code", for
     * example "f/subscribed" when filterType is "f" and code is "subscribed".
     */
    var apiPath: String = ""
    /**
     * Category filter code for this tab, restored from LibraryFragment.mapFilterHistory and
     * changed from the bottom sheet.
     */
    var filterType: String = ""
    var libraryEnum = Library.subscribed
    var hasListItem: Boolean = false // 아이템있으면 true 아니면 false
    /**
     * Adapter created in onActivityCreated; the sort click later puts a new adapter on the
     * RecyclerView without updating this field.
     */
    var adapter: LibraryAdapter<*>? = null
    /**
     * Item clicks and deletes go to LibraryListFragmentLibraryListener: a click opens the title, or
     * in edit mode asks to delete it.
     */
    var libraryListener: OnLibraryListener = object : OnLibraryListener {
        override fun onItemClick(content: Context, item: ContentItem) {
            LibraryListFragmentLibraryListener(this@LibraryListFragment).onItemClick(content, item)
        }

        override fun onDelete(content: Context, item: ContentItem) {
            LibraryListFragmentLibraryListener(this@LibraryListFragment).onDelete(content, item)
        }

        // Scroll requests from items go straight to the RecyclerView, with no delegation.
        override fun scrollToPosition(pos: Int) {
            binding.recyclerview.scrollToPosition(pos)
        }
    }
    private var headerSortView: View? = null
    /**
     * Written only by saveRecyclerViewState; onResume reads it but loads content in either case.
     */
    private var recyclerViewState: Parcelable? = null // RecyclerView 의 상태
    /**
     * Holds the one running paging collection so getContent can cancel it before starting another.
     */
    private var contentJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle: Bundle? = arguments
        if (bundle != null) {
            code = bundle.getString("code") ?: ""
            current = bundle.getString("current") ?: ""

            apiPath = code
            // Enum valueOf throws IllegalArgumentException when the string matches no Library
            // constant; apiPath starts equal to code and may gain a filter prefix later.
            libraryEnum = Library.valueOf(apiPath)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutLibraryBinding.inflate(layoutInflater, container, false)
        binding.recyclerviewBg.visibility = View.GONE

        // recyclerview set custom margins
        val param = binding.recyclerview.layoutParams as ConstraintLayout.LayoutParams
        // 20dp converted to pixels by hand; on a density of 3 this gives 60px of side margin.
        val pixel = (20 * resources.displayMetrics.density).toInt()
        param.setMargins(pixel, 0, pixel, 0)
        binding.recyclerview.layoutParams = param

        // Temporary manager; onActivityCreated replaces it with a grid or a linear manager chosen
        // by the tab type.
        binding.recyclerview.layoutManager = LinearLayoutManager(context)

        binding.recyclerviewBg.setPadding(0.toPx, 0.toPx, 0.toPx, 0)
        binding.recyclerviewHeaderLayout.setPadding(20.toPx, 0.toPx, 20.toPx, 0)

        // Subscribed and recent tabs get the guide-style empty view with their own texts; every
        // other tab gets the download message.
        if (libraryEnum.isSubscribed || libraryEnum.isRecent) {
            val subscribed = R.string.library_subscribed_no_title                   // 구독
            val recent = R.string.library_recent_no_title                           // 최근 본 작품
            val subscribedMessage = R.string.library_subscribed_no_message
            val recentMessage = R.string.library_recent_no_message
            binding.emptyview?.setEmptyGuide(
                libraryEnum.noTitleIconId,
                if (libraryEnum.isSubscribed) subscribed else recent,
                if (libraryEnum.isSubscribed) subscribedMessage else recentMessage
            )
        } else {
            binding.emptyview?.setEmptyMessage(libraryEnum.noTitleIconId, R.string.library_download_no_title, R.string.library_download_no_message)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Both branches reload the content, so returning to the tab always refetches.
        if (recyclerViewState == null) {
            getContent()
            recyclerViewState = null
        } else {
            getContent()
        }
    }

    fun getContent() {
        val context: Context? = context
        if (context != null) {
            // The order preference is keyed by the Library constant name; the subscribed header
            // treats an empty value as the updated order.
            val order = ContentPreference.orderTypeLibrary(libraryEnum.name)
            // The trailing lambda receives the total item count and routes it to contentItemSize.
            val model = LibraryViewModel(Config.getPagedListPageSize(), apiPath, order) { size -> contentItemSize(size) }
            // Cancelling first stops a stream built with an older apiPath or order from submitting
            // pages into the adapter.
            contentJob?.cancel()
            contentJob = lifecycleScope.launch {
                // collectLatest abandons work on an older emission as soon as a newer one arrives.
                model.pagingData.collectLatest {
                    (binding.recyclerview.adapter as LibraryAdapter<*>).submitData(it)
                }
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Unlocked titles use a grid whose span count comes from resources; the other tabs use a
        // vertical list with 12dp spacing.
        if (libraryEnum.isUnlocked) {
            val spanCount = resources.getInteger(R.integer.span_count)
            val layoutManager = GridLayoutManager(context, spanCount)
            binding.recyclerview.addItemDecoration(SpaceItemDecoration(13.toPx, 20.toPx, spanCount))
            binding.recyclerview.layoutManager = layoutManager
        } else {
            binding.recyclerview.addItemDecoration(SpaceItemDecoration(0, 12.toPx))
            binding.recyclerview.layoutManager = LinearLayoutManager(context)
        }

        // 카드 header
        val cardTopMediumHeight = 56
        // The header row is a fixed 56dp, converted to pixels for its layout params.
        val heightPx = cardTopMediumHeight.toPx
        bindingHeader = ItemLibraryHeaderBinding.inflate(layoutInflater)

        // 최근 본 작품 카테고리 없으면 hide
        if (libraryEnum.isRecent && StoreInfo.instance.listContentCategory.size <= 1) {
            bindingHeader?.root?.visibility = View.GONE
        }

        headerSortView = bindingHeader?.root
        // The header root was just inflated, so this block runs whenever the header exists.
        headerSortView?.run {
            binding.recyclerviewBg.setVisible(true)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
            binding.recyclerviewHeaderLayout.addView(headerSortView, params)

            bindingHeader?.itemLibraryHeaderFilter?.run {
                // On first creation filterType has not yet been restored, so this pass gives the
                // outlined style; the same styling is applied again after the saved filter is
                // read.
                if (filterType.isEmpty()) {
                    setBackgroundDrawable(android.R.color.transparent, R.color.library_filter_stroke, 1, 100f)
                    setCompoundDrawablesTint(R.color._b4b4b4)
                    setTextColor(R.color._b4b4b4.toColorFromRes)
                } else {
                    setBackgroundDrawable(R.color._b4b4b4, radius = 100f)
                    setCompoundDrawablesTint(R.color._181a1c)
                    setTextColor(R.color._181a1c.toColorFromRes)
                }
            }
            bindingHeader?.itemLibraryHeaderSort?.setVisible(false)
            if (libraryEnum.isSubscribed) {
                bindingHeader?.itemLibraryHeaderSort?.setVisible(true) // 업데이트순 / 내서재에 담은순
                // Captured by the click lambda as a var, so each click advances from the last
                // chosen order instead of the stored one.
                var orderType = ContentPreference.orderTypeLibrary(libraryEnum.name)
                val orderList = arrayListOf(LibraryOrderType.recent, LibraryOrderType.updated)
                if (orderType.isEmpty()) {
                    orderType = LibraryOrderType.updated.code
                }
                val items = mutableListOf<LibraryOrderType>()
                // Finds the enum entry whose code matches the stored order, to label the sort
                // button.
                LibraryOrderType.values().forEach {
                    if (it.code == orderType)
                        items.add(it)
                }
                items.getOrNull(0)?.run {
                    bindingHeader?.itemLibraryHeaderSort?.text = this.resId.toStringFromRes
                }

                bindingHeader?.itemLibraryHeaderSort?.safeClick {
                    dispatcherEvent(this@LibraryListFragment, LibraryFragment.TYPE_ACTION_DONE, code)

                    val listItem = mutableListOf<LibraryOrderType>()
                    LibraryOrderType.values().forEach {
                        if (it.code == orderType)
                            listItem.add(it)
                    }

                    listItem.getOrNull(0)?.run {
                        var index = orderList.indexOf(this)
                        // Cycles through orderList: recent (index 0) goes to updated (1), updated
                        // wraps to recent, and a code missing from orderList (index -1) goes to
                        // recent.
                        index = if (index + 1 < orderList.size) index + 1 else 0
                        orderList.getOrNull(index)?.run {
                            orderType = this.code
                            bindingHeader?.itemLibraryHeaderSort?.text = this.resId.toStringFromRes
                            ContentPreference.orderTypeLibrary(libraryEnum.name, orderType)
                            nclick(NClick.LIBRARY_ORDER, value = orderType)
                            this@LibraryListFragment.context?.run {
                                // A fresh list adapter makes sure pages loaded under the old order
                                // are not shown before the new load arrives.
                                binding.recyclerview.adapter = LibraryAdapter(this, R.layout.itemview_content_library_list, 7, Pair(BR.itemListener, libraryListener))
                            }
                            getContent()
                        }
                    }
                }
            }
            // The filter chip appears only with more than one category; otherwise the plain count
            // text takes its place.
            val isShowFilter = StoreInfo.instance.listContentCategory.size > 1
            bindingHeader?.itemLibraryHeaderFilter?.setVisible(isShowFilter)
            bindingHeader?.itemLibraryHeaderText?.setVisible(!isShowFilter)
            if (isShowFilter) {
                // mapFilterHistory lives on LibraryFragment, so the chosen filter outlasts this
                // fragment instance.
                val savedOrder = LibraryFragment.mapFilterHistory.get(code)
                filterType = savedOrder.orEmpty()
                if (filterType.isNotEmpty()) {
                    // Only a saved, non-empty filter changes apiPath; the default "all" code set
                    // below changes the label and style but not the path.
                    apiPath = "$filterType/$code"
                }
                if (filterType.isEmpty()) {
                    filterType = BaseStoreInfo.ProvidedContentCategory.all.code
                }
                // ProvidedContentCategory.valueOf throws for an unknown code; the exception is
                // swallowed and the chip keeps its current text.
                try {
                    BaseStoreInfo.ProvidedContentCategory.valueOf(filterType)?.run {
                        bindingHeader?.itemLibraryHeaderFilter?.text = this.resId.toStringFromRes
                    }
                } catch (ignored: Exception) {
                }

                bindingHeader?.itemLibraryHeaderFilter?.run {
                    if (filterType.isEmpty()) {
                        setBackgroundDrawable(android.R.color.transparent, R.color.library_filter_stroke, 1, 100f)
                        setCompoundDrawablesTint(R.color._b4b4b4)
                        setTextColor(R.color._b4b4b4.toColorFromRes)
                    } else {
                        setBackgroundDrawable(R.color._b4b4b4, radius = 100f)
                        setCompoundDrawablesTint(R.color._181a1c)
                        setTextColor(R.color._181a1c.toColorFromRes)
                    }
                }

                // Sending the done action first takes every tab out of edit mode before the sheet
                // opens.
                bindingHeader?.itemLibraryHeaderFilter?.safeClick {
                    dispatcherEvent(this@LibraryListFragment, LibraryFragment.TYPE_ACTION_DONE, code)
                    val items = arrayListOf<BottomSheetDialogItem>()
                    // Each sheet item's position equals its index in listContentCategory, which
                    // onSelected uses to look the category up again.
                    StoreInfo.instance.listContentCategory.forEachIndexed { index, code ->
                        items += BottomSheetDialogItem(code.resId.toStringFromRes, null, index)
                    }

                    val builder = BottomSheetDialogBuilder(0)
                    builder.items = items
                    builder.titleRes = R.style.BottomSheetDialogTheme
                    builder.build().also {
                        it.onSelected = { position: Int ->
                            StoreInfo.instance.listContentCategory.getOrNull(position)?.let { category ->
                                LibraryFragment.mapFilterHistory[code] = category.code
                                filterType = category.code
                                apiPath = "$filterType/$code"
                                bindingHeader?.itemLibraryHeaderFilter?.text = category.resId.toStringFromRes
                                getContent()
                            }
                        }
                        it.show(this@LibraryListFragment)
                    }
                }
            } else {
                // Without a filter, the whole header area is hidden on the recent tab and shown on
                // the others.
                binding.recyclerviewHeaderLayout.visibility = if (libraryEnum.isRecent) View.GONE else View.VISIBLE
            }
        }
        (binding.recyclerview.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        context?.run {
            // Unlocked tabs bind vertical cards and the others bind list rows; both pass
            // libraryListener to the item layouts.
            adapter = if (libraryEnum.isUnlocked) LibraryAdapter(this, R.layout.itemview_content_vertical_card, 7, Pair(BR.itemListener, libraryListener)) else LibraryAdapter(this, R.layout.itemview_content_library_list, 7, Pair(BR.itemListener, libraryListener))

            binding.recyclerview.adapter = adapter
            // Removing the animator entirely also drops the change animations disabled just above.
            binding.recyclerview.setItemAnimator(null)
        }

        // A first argument of true skips the reload; no argument, or false, reloads.
        addEventReceiver(this, "REGIST_ACCOUNT_INFO") { args ->
            val onViewCreated = args.isNotEmpty() && args[0] as Boolean
            if (!onViewCreated)
                getContent()
        }
        addEventReceiver(this, "CHANGE_ACCOUNT_INFO") { getContent() }
        parentFragment?.let {
            // Each parent action carries a target string in args[0] that the matching handler
            // checks against code.
            addEventReceiver(it, LibraryFragment.TYPE_ACTION_EDIT) { args ->
                val target = args[0] as String
                editModeStartListener(target)
            }
        }
        parentFragment?.let {
            addEventReceiver(it, LibraryFragment.TYPE_ACTION_DONE) { args ->
                val target = args[0] as String
                editModeEndListener(target)
            }
        }
        parentFragment?.let {
            addEventReceiver(it, LibraryFragment.TYPE_ACTION_DELETE_ALL) { args ->
                val target = args[0] as String
                deleteAllListener(target)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        trace("onSaveInstanceState ")
    }

    fun editModeStartListener(target: String) {
        // The match is by substring, so a target contained in code enables edit mode here; the
        // parent switches mode whether or not it matches.
        if (code.contains(target)) {
            editModeChange(true)
        }
        (parentFragment as? LibraryFragment)?.setEditMode()
    }

    fun editModeEndListener(target: String) {
        // The state-change event goes out before edit mode is cleared on this tab.
        dispatcherEvent(this, LibraryFragment.TYPE_ACTION_STATECHANGE, null)
        if (code.contains(target)) {
            editModeChange(false)
        }
        (parentFragment as? LibraryFragment)?.setDefaultMode()
    }

    fun editModeChange(isEditMode: Boolean) {
        if (binding.recyclerview == null) return
        binding.recyclerview?.adapter?.let { adapter ->
            if (adapter is LibraryAdapter<*>) {
                // map is used only for its side effect: each loaded snapshot item gets the new
                // mode, and then the full range is rebound so rows redraw.
                adapter.snapshot().items.map {
                    it.setEditModeFromLibrary(isEditMode)
                }
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isPhone = Config.isPhone()
        if (isPhone) {
            // On phones an empty subscribed tab shows the compose section and its divider again;
            // on other devices both are hidden.
            if (totalCount == 0 && libraryEnum.isSubscribed) {
                binding.composeView.visibility = View.VISIBLE
                binding.emptyComposeDivider.visibility = View.VISIBLE
            }
        } else {
            binding.composeView.visibility = View.GONE
            binding.emptyComposeDivider.visibility = View.GONE
        }
    }


    fun deleteAllListener(target: String) {
        // Only the tab whose code contains the target reacts; after confirmation deleteRecentAll
        // runs, a success reloads the list and a failure is ignored.
        if (!code.contains(target)) return
        context?.run {
            CGDialog(this, false).set(
                R.string.library_alert_title,
                R.string.library_subscribed_alert_delete_message,
                R.string.library_subscribed_alert_delete_confirm, R.string.library_alert_cancel,
                {
                    Api.service.deleteRecentAll().send({ getContent() }, { })
                }
            ).show()
        }
    }

    /**
     * Callbacks bound into each item layout through libraryListener.
     */
    interface OnLibraryListener {
        fun onItemClick(content: Context, item: ContentItem)
        fun onDelete(content: Context, item: ContentItem)
        fun scrollToPosition(pos: Int)
    }

    fun contentItemSize(size: Int?) {
        // A null size counts as 0; the parent receives the pair (code, count) so it can show
        // per-tab totals.
        totalCount = size ?: 0
        dispatcherEvent(this, LibraryFragment.TYPE_RESULT_COUNT, Pair(code, totalCount))
        binding.recyclerview.adapter?.run {
            (this as? LibraryAdapter<*>)?.setItemTotalCount(totalCount)
            // ALLOW lets the RecyclerView restore saved scroll state now that data is present.
            setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW)
        }
        if (libraryEnum.isSubscribed) {
            ga4UserProperty(Ga4Property.COUNT_OF_SUBSCRIBED, totalCount.toString())
        }
        if (totalCount > 0) {
            binding.recyclerviewBg.visibility = View.VISIBLE
            binding.emptyview?.setVisible(false)
            binding.composeView.visibility = View.GONE
            binding.emptyComposeDivider.visibility = View.GONE
            hasListItem = true
            // The plural form is chosen by the count, and the number is formatted with the default
            // locale, so 1234 shows as "1,234" in an English locale.
            bindingHeader?.itemLibraryHeaderText?.text = context?.resources?.getQuantityString(R.plurals.item_library_header_count, totalCount, NumberFormat.getInstance().format(totalCount))
        } else {
            hasListItem = false
            binding.emptyview?.visibility = View.VISIBLE
            if (libraryEnum.isSubscribed) {
                // Only on phones, for an empty subscribed tab whose background is taller than
                // 520dp, the same apiPath is fetched again; the compose section appears only if
                // its first section has the "content_basic" UI type.
                if (binding.recyclerviewBg.measuredHeight.pxToDpInt() > 520) {
                    if (Config.isPhone()) {
                        binding.recyclerviewBg.setPadding(0.toPx, 0.toPx, 0.toPx, 0)
                        binding.recyclerviewHeaderLayout.setPadding(20.toPx, 0.toPx, 20.toPx, 0)
                        binding.recyclerviewBg.visibility = View.VISIBLE
                        Api.service.getLibrary(apiPath, "", 0, 10).send({ model: ContentsModel ->
                            val first = model.data.sections?.firstOrNull()
                            first?.run {
                                if (elementUiType == "content_basic") {
                                    binding.composeView.visibility = View.VISIBLE
                                    binding.emptyComposeDivider.visibility = View.VISIBLE
                                    binding.composeView?.setContent {
                                        libraryContentBasic(first)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Stores the layout manager's scroll state, which onResume checks later.
     */
    fun saveRecyclerViewState() {
        val layoutManager = binding.recyclerview.layoutManager
        recyclerViewState = layoutManager?.onSaveInstanceState()
    }

    fun setSavedRecyclerViewState() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each receiver registered in onActivityCreated is unregistered by the same event name and
        // owner; the parent-scoped ones only while a parent fragment is attached.
        removeEventReceiver(this, "REGIST_ACCOUNT_INFO") { _ ->
            getContent()
        }
        removeEventReceiver(this, "CHANGE_ACCOUNT_INFO") { _ ->
            getContent()
        }
        parentFragment?.let {
            removeEventReceiver(it, LibraryFragment.TYPE_ACTION_EDIT) { args ->
                val target = args[0] as String
                editModeStartListener(target)
            }
        }
        parentFragment?.let {
            removeEventReceiver(it, LibraryFragment.TYPE_ACTION_DONE) { args ->
                val target = args[0] as String
                editModeEndListener(target)
            }
        }
        parentFragment?.let {
            removeEventReceiver(it, LibraryFragment.TYPE_ACTION_DELETE_ALL) { args ->
                val target = args[0] as String
                deleteAllListener(target)
            }
        }
    }
}

/*
 * Builds a row of menu tabs from MenuTabItem values and opens an item's URL scheme when its tab is
 * tapped. init wires selection and reselection to clickHomeMenu through each tab's tag, and
 * setContent rebuilds the tabs and sizes the strip. isReadyMenu stays false while tabs are added,
 * so the selection TabLayout fires for the first added tab neither logs nor opens anything.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.CellHomeMenuBinding
import io.drasavia.library.extensions.getLayoutInflater
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.model.item.MenuTabItem
import io.drasavia.ui.component.ScalableTabLayout
import io.drasavia.utils.load
import io.drasavia.utils.openScheme

@StabilityInferred(parameters = 0)
class HomeMenuView(var context: Context) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_home_menu, null)) {

    private var isReadyMenu = false
    private var homeMenuItems: List<MenuTabItem>? = null

    init {
        itemView?.findViewById<ScalableTabLayout>(R.id.tabLayout)?.apply {
            setSelectedTabIndicatorHeight(0)
            setSelectedTabIndicatorColor(getToColorFromRes(android.R.color.transparent))
            tabMode = TabLayout.MODE_AUTO
            tabGravity = TabLayout.GRAVITY_CENTER
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Reselection is routed too, so tapping the tab that is already selected opens its
                // scheme again.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.tag?.let { clickHomeMenu(it) }
                }
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.tag?.let { clickHomeMenu(it) }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    fun setContent(items: List<MenuTabItem>) {
        val tabLayout = itemView.findViewById<ScalableTabLayout>(R.id.tabLayout)
        tabLayout.removeAllTabs()
        isReadyMenu = false
        homeMenuItems = items
        // Tab strip height in dp; taller when any menu has an icon
        var tabLayoutHeight = 44
        // The height is only ever raised to 98, so a single item with an icon makes the whole
        // strip tall, while plain items keep a text-only tab.
        items.forEach { item ->
            val binding = CellHomeMenuBinding.inflate(tabLayout.context.getLayoutInflater())
            var tab = tabLayout.newTab().setText(item.label)
            item.iconFileUrl?.let {
                binding.cellHomeMenuIcon.load(it)
                binding.cellHomeMenuText.text = item.label
                // The custom view carries its own label, so the text set on the replaced tab is
                // not used.
                tab = tabLayout.newTab().setCustomView(binding.root)
                tabLayoutHeight = 98
            }
            tab.tag = item
            tabLayout.addTab(tab)
        }
        // Converts dp to px, rounding to the nearest pixel: 44 dp at density 1.33 gives 58.52 +
        // 0.5 = 59.02, which becomes 59 px.
        tabLayout.layoutParams.height = (tabLayoutHeight * tabLayout.resources.displayMetrics.density + 0.5).toInt()
        isReadyMenu = true
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.visibility = View.VISIBLE
    }

    /**
     * Tags are typed Any, so a tag that is not a MenuTabItem is ignored.
     */
    fun clickHomeMenu(item: Any) {
        unduplicateState(500) {
            if (item is MenuTabItem) {
                if (isReadyMenu) {
                    nclick(NClick.HOME_MENU, item = item.code)
                    openScheme(context, item.urlScheme)
                }
            }
        }
    }

    fun onDestroy() {
    }
}

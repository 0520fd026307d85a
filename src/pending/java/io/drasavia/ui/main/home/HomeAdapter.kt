/*
 * Adapts the home screen into a RecyclerView. addItemList flattens the inputs into (AdapterType,
 * payload) pairs in a fixed order: an optional menu entry, then the sections, then an optional SNS
 * entry. getItemViewType turns each pair into an integer. onCreateViewHolder picks a holder class
 * and layout for that integer. onBindViewHolder passes only SectionItem payloads on to the
 * holders. Menu (6) and bottom (12) rows have no matching branch, so they get a hidden
 * HomeBannerImageView and are never bound.
 */
package io.drasavia.ui.main.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.HomeSnsItem
import io.drasavia.model.item.MenuTabItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.main.home.item.HomeBannerImageView
import io.drasavia.ui.main.home.item.HomeBannerSwipeView
import io.drasavia.ui.main.home.item.HomeSectionView
import io.drasavia.ui.screens.home.model.MainHomeModel

@StabilityInferred(parameters = 0)
class HomeAdapter constructor(
    var context: Context,
    var isBlackTheme: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class AdapterType {
        menu, section, bottom
    }

    /**
     * This list is the single source for the count, the view types and the bindings. Each entry's
     * payload type depends on its AdapterType.
     */
    private var listAdapter: ArrayList<Pair<AdapterType, Any>> = arrayListOf()

    internal fun addItemList(
        list: List<SectionItem>?,
        menu: List<MenuTabItem>? = null,
        snsData: List<HomeSnsItem>? = null
    ) {
        // Each call replaces the whole list. Nothing here notifies the RecyclerView, so the caller
        // must do that after calling it.
        listAdapter = arrayListOf()
        listAdapter.also { array ->
            menu?.also {
                array.add(AdapterType.menu to it)
            }
            list?.filter {
                try {
                    // valueOf throws when elementUiType is not an ElementType name. For example, a
                    // section typed "foo" is dropped, and later sections move up one position.
                    MainHomeModel.ElementType.valueOf(it.elementUiType)
                    true
                } catch (e: Exception) {
                    false
                }
            }?.also {
                it.forEach { item ->
                    array.add(AdapterType.section to item)
                }
            }
            if (snsData != null) {
                // A non-null snsData is added even when it is empty.
                listAdapter.add(AdapterType.bottom to snsData)
            }
        }
    }

    override fun getItemCount(): Int {
        return listAdapter.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list fall through to view type 0.
        listAdapter.getOrNull(position)?.let { pair ->
            when (pair.first) {
                AdapterType.menu -> return 6
                AdapterType.bottom -> return 12
                else -> {
                    (pair.second as? SectionItem)?.also { vo ->
                        if (vo.elementUiType == "content_big") {
                            return 1
                        }
                        // The view type is the ElementType ordinal. Reordering that enum changes
                        // which layout each section gets.
                        return MainHomeModel.ElementType.values().filter { type ->
                            type.name == vo.elementUiType
                        }.firstOrNull()?.ordinal ?: 0
                    }
                }
            }
        }
        return 0 // default view type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SectionItem payloads are bound. The menu and SNS lists fail the cast and leave
        // their holders untouched.
        listAdapter.getOrNull(position)?.let { pair ->
            pair.second.let { obj ->
                if (holder is HomeBannerImageView) {
                    (obj as? SectionItem)?.also { vo ->
                        holder.setContent(vo)
                    }
                } else if (holder is HomeSectionView) {
                    (obj as? SectionItem)?.also { vo ->
                        holder.setContent(vo)
                    }
                } else if (holder is HomeBannerSwipeView) {
                    (obj as? SectionItem)?.also { vo ->
                        holder.setContent(vo)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Types 1, 2, 3, 5 and 9 all use HomeSectionView, differing only in the layout passed in.
        // isBlackTheme is read when each holder is created.
        val holder = if (viewType == 1) {
            HomeSectionView(
                context,
                R.layout.cell_home_section_rank,
                isBlackTheme
            )
        } else if (viewType == 2) {
            HomeSectionView(
                context,
                R.layout.cell_home_section_ranking_label,
                isBlackTheme
            )
        } else if (viewType == 9) {
            HomeSectionView(
                context,
                R.layout.cell_home_section_title_avatar,
                isBlackTheme
            )
        } else if (viewType == 3) {
            HomeSectionView(
                context,
                R.layout.cell_home_section_tabmenu,
                isBlackTheme
            )
        } else if (viewType == 5) {
            HomeSectionView(
                context,
                R.layout.cell_home_section_notice,
                isBlackTheme
            )
        } else if (viewType == 8) {
            // Type 8 is the swiping banner.
            HomeBannerSwipeView(context)
        } else if (viewType == 4) {
            // Type 4 is a visible single-image banner.
            HomeBannerImageView(FlexibleImageView(context))
        } else {
            // Every other type, including 0, 6 and 12, gets an image view hidden up front.
            HomeBannerImageView(
                FlexibleImageView(context).apply {
                    this.setVisible(false)
                }
            )
        }
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only image banners get their release hook called on recycling; other holder types are
        // passed over here.
        if (holder is HomeBannerImageView) {
            holder.onDestroy()
        }
    }

    fun setAnimation(view: View, position: Int) {
        // Loads the platform's slide_in_left animation and sets it as the view's animation.
        AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left).apply {
            view.animation = this
        }
    }
}

/*
 * Feeds a RecyclerView with one header row followed by one row per chapter. The add methods only
 * store their lists and call no notify method, so the caller must refresh the adapter after
 * setting data. addComicItem supplies both the header content and the chapter list. Until it is
 * called, binding does nothing, although the count still reports the header row.
 */
package io.drasavia.ui.comic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.list.ChapterListHeader
import io.drasavia.ui.comic.list.ChapterListItem

class ContentListAdapter(
    val context: Context,
    val comicId: Int,
    val headerListener: ContentActivity.OnHeaderListener,
    val clickChapter: ContentActivity.OnClickChapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for position 0 only; every other position uses TYPE_ITEM.
     */
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private var contentData: ContentItem? = null
    private var listData: List<ChapterItem>? = null
    private var bannerData: List<BannerItem>? = null
    private var promotionData: List<BannerItem>? = null

    init {
        setHasStableIds(true)
    }

    internal fun addBannerItem(banners: List<BannerItem>) {
        this.bannerData = banners
    }

    internal fun addPromotion(promotions: List<BannerItem>) {
        this.promotionData = promotions
    }

    internal fun addComicItem(content: ContentItem) {
        this.contentData = content
        // The chapter list comes from the content item and replaces any earlier list.
        this.listData = content.getChapterList
    }

    // One extra row for the header
    override fun getItemCount(): Int {
        // For example, three chapters give four rows, and a null list gives one header-only row.
        return (listData?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        contentData?.let { contentData ->
            when (holder) {
                is ChapterListHeader -> {
                    holder.setContent(contentData, bannerData, promotionData, headerListener)
                }
                is ChapterListItem -> {
                    // Row 0 is the header, so position 1 binds chapter index 0.
                    listData?.let { listData ->
                        listData[position - 1]?.let { item ->
                            holder.setContent(contentData, item, clickChapter)
                        }
                    }
                }
            }
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            ChapterListHeader(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.cell_chapter_header,
                    parent,
                    false
                )
            )
        } else {
            ChapterListItem(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.cell_chapter_list,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Ids equal positions. With stable ids enabled, a row's id therefore follows its position
     * rather than the chapter shown in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

/*
 * Backs a comic's chapter list. Position 0 is a header bound to the comic and its banners; each
 * later position shows the chapter at index position-1. The add methods only store data and don't
 * notify the adapter. Until a comic item is set, onBindViewHolder binds nothing.
 */
package io.drasavia.ui.comic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ComicItem
import io.drasavia.ui.comic.list.ChapterListHeader
import io.drasavia.ui.comic.list.ChapterListItem

class ComicAdapter(
    val context: Context,
    val comicId: Int,
    val headerListener: ComicActivity.OnHeaderListener,
    val clickChapter: ComicActivity.OnClickChapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private var comicData: ComicItem? = null
    private var listData: List<ChapterItem>? = null
    private var bannerData: List<BannerItem>? = null

    /**
     * With stable ids on, RecyclerView keys views by getItemId, which here is just the position.
     */
    init {
        setHasStableIds(true)
    }

    internal fun addComicItem(comic: ComicItem) {
        comicData = comic
    }

    internal fun addListItem(data: List<ChapterItem>) {
        listData = data
    }

    internal fun addBannerItem(banners: List<BannerItem>) {
        bannerData = banners
    }

    override fun getItemCount(): Int {
        // Always at least one row for the header, even with no chapters.
        return (listData?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER
        else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders stay unbound until comic data arrives, since both row types need it.
        comicData?.let { comicData ->
            when (holder) {
                is ChapterListHeader -> holder.setContent(
                    comicData,
                    bannerData,
                    headerListener
                )
                is ChapterListItem -> {
                    // Offset by one for the header row: position 3 shows chapter index 2.
                    val chapterItem = listData?.get(position - 1)
                    chapterItem?.let{
                        holder.setContent(comicData, chapterItem, clickChapter)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            // Inflates the header layout through data binding, not attached to the parent;
            // RecyclerView attaches it.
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

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

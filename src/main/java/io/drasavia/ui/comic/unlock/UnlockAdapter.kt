/*
 * Shows chapters as rows in a RecyclerView, built on the cell_unlocked_list layout. addListItem
 * swaps in a new list and redraws every row. onBindViewHolder first sizes the row's thumbnail
 * frame, then hands the chapter to UnlockListItem.setContent for the rest of the row.
 */
package io.drasavia.ui.comic.unlock

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellUnlockedListBinding
import io.drasavia.library.extensions.toPx
import io.drasavia.model.item.ChapterItem

class UnlockAdapter(
    val context: Context
) : RecyclerView.Adapter<UnlockListItem>() {

    init {
        setHasStableIds(true)
    }

    /**
     * Ids are row positions, not chapters, so after addListItem swaps the list the same id can
     * name a different chapter.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private var listData: MutableList<ChapterItem>? = null

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up on the next
     * bind.
     */
    internal fun addListItem(data: MutableList<ChapterItem>) {
        this.listData = data
        notifyDataSetChanged()
    }

    /**
     * With no list set yet, the adapter reports zero rows.
     */
    override fun getItemCount() = listData?.size ?: 0
    override fun onBindViewHolder(holder: UnlockListItem, position: Int) {
        listData?.let { content ->
            val item = content[position]
            holder.binding.unlockedCellImageview?.let {
                val params = it.layoutParams
                // Magazine rows start from a 50x70 dp frame; all other rows start from 94x70 dp.
                when {
                    item.isMagazine -> {
                        params.width = 50.toPx
                        params.height = 70.toPx
                    }
                    else -> {
                        params.width = 94.toPx
                        params.height = 70.toPx
                    }
                }
                // A positive aspect replaces the preset width with height / aspect: a 210 px
                // height and aspect 1.5 give 140 px. A null, zero or negative aspect keeps the
                // preset width.
                item.thumbnailAspect?.toFloat()?.takeIf { it > .0F }?.run {
                    params.width = (params.height / this).toInt()
                }
                // The params are assigned back so the view picks up the new size.
                it.layoutParams = params
            }
            holder.setContent(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnlockListItem {
        val layoutInflater = LayoutInflater.from(context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.cell_unlocked_list, parent, false)
        return UnlockListItem(binding as CellUnlockedListBinding)
    }
}

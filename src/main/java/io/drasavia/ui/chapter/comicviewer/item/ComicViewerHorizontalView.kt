/*
 * Sets up a row holder whose layout holds a horizontal, snapping RecyclerView, and defines the
 * adapter that binds a list of HomeContentItem to cell_home_comic_basic cells. The holder only
 * configures the list's layout manager and snapping; the adapter is built separately, filled
 * through addItem and then read by RecyclerView through getItemCount and onBindViewHolder.
 */
package io.drasavia.ui.chapter.comicviewer.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.R
import io.drasavia.databinding.CellHomeComicBasicBinding
import io.drasavia.library.extensions.toPx
import io.drasavia.model.SectionItem
import io.drasavia.model.item.HomeContentItem

class ComicViewerHorizontalView(itemView: View, isRanking: Boolean = false) : RecyclerView.ViewHolder(itemView) {

    init {

        itemView.findViewById<RecyclerView>(R.id.recyclerview).run {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // LinearSnapHelper settles the list so that one item lines up with the center after a
        // fling.
        LinearSnapHelper().attachToRecyclerView(itemView.findViewById(R.id.recyclerview))
        itemView.findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(false)
    }

    fun setContent(vo: SectionItem) {
    }

    class RecyclerAdapter(val context: Context): RecyclerView.Adapter<RecyclerAdapter.ItemViewHolder>() {
        /**
         * Stays null until addItem runs, so getItemCount reports 0 and onBindViewHolder binds
         * nothing.
         */
        private var listData: List<HomeContentItem>? = null

        /**
         * Replaces the whole list reference instead of appending, and sends no change notification
         * from here.
         */
        internal fun addItem(data: List<HomeContentItem>) {
            listData = data
        }

        override fun getItemCount(): Int {
            return listData?.size ?: 0
        }

        override fun onBindViewHolder(holder: ComicViewerHorizontalView.RecyclerAdapter.ItemViewHolder, position: Int) {
            listData?.run {
                holder.binding.data = this[position]
                val lp = holder.itemView.layoutParams as? RecyclerView.LayoutParams

                lp?.run {
                    // Both margins are reset first because holders are recycled; otherwise a
                    // holder once bound at position 0 would keep its 20dp left inset at a middle
                    // position.
                    leftMargin = 0
                    rightMargin = 0
                    // With 5 items, position 0 gets a 20dp left margin and position 4 a 20dp right
                    // margin; with a single item the else-if means only the left margin is set.
                    if (position == 0) {
                        leftMargin = 20.toPx
                    } else if (position == itemCount - 1) {
                        rightMargin = 20.toPx
                    }
                    // Setting layoutParams again, instead of only changing the fields, makes the
                    // view request a new layout with the new margins.
                    holder.itemView.layoutParams = lp
                }
            }
        }

        @NonNull
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicViewerHorizontalView.RecyclerAdapter.ItemViewHolder {
            val binding = DataBindingUtil.inflate<CellHomeComicBasicBinding>(
                LayoutInflater.from(context), R.layout.cell_home_comic_basic, parent, false
            )
            return ItemViewHolder(binding)
        }

        inner class ItemViewHolder(val binding: CellHomeComicBasicBinding) : RecyclerView.ViewHolder(binding.root) {
        }
    }

}

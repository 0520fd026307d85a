package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.ItemNovelSheetDialogBinding
import io.drasavia.epub.BaseEpubDatas.Navi
import io.drasavia.library.extensions.safeClick

class TocAdapter(private val onClick: (Navi?) -> Unit) :
    ListAdapter<Pair<Int, Navi>, TocAdapter.TocViewHolder>(DIFF) {

    var onItemClickListener: OnItemClickListener<Navi>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TocViewHolder {
        val binding = ItemNovelSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TocViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TocViewHolder, position: Int) {
        val (index, navi) = getItem(position)
        holder.binding.tocTitle.text = navi.title
        holder.binding.root.safeClick { view ->
            onItemClickListener?.onItemClicked(view, navi, index) ?: onClick(navi)
        }
    }

    class TocViewHolder(val binding: ItemNovelSheetDialogBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Pair<Int, Navi>>() {
            override fun areItemsTheSame(oldItem: Pair<Int, Navi>, newItem: Pair<Int, Navi>) =
                oldItem.first == newItem.first

            override fun areContentsTheSame(oldItem: Pair<Int, Navi>, newItem: Pair<Int, Navi>) =
                oldItem.second.href == newItem.second.href && oldItem.second.title == newItem.second.title
        }
    }
}

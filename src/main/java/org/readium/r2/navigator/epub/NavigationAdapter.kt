/*
 * Shows a flattened table of contents as a RecyclerView list in which each item pairs a nesting
 * depth with a Link. The depth sets the width of a left spacer and the Link supplies the row
 * title. Tapping a row passes its Link to the onLinkSelected callback given at construction. Row
 * ids are taken from list positions.
 */
package org.readium.r2.navigator.epub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.ItemNovelSheetDialogBinding
import io.drasavia.library.extensions.trace
import org.readium.r2.navigator.extensions.outlineTitle
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

class NavigationAdapter(private val onLinkSelected: (Link) -> Unit) : ListAdapter<Pair<Int, Link>, NavigationAdapter.ViewHolder>(NavigationDiff()) {

    private var onItemClickListener : OnItemClickListener<Locator>? = null

    inner class ViewHolder(val binding: ItemNovelSheetDialogBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: Pair<Int, Link>){
            trace("### item.second.outlineTitle : ${item.second.outlineTitle}")
            binding.tocTitle.text = item.second.outlineTitle
            // The spacer width is depth times 50 pixels, so a level-2 entry is indented by 100
            // pixels and a top-level entry not at all.
            binding.indentation.layoutParams = ConstraintLayout.LayoutParams(item.first*50, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
    }
    
    init {
        setHasStableIds(true)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<Locator>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: Pair<Int, Link> = getItem(position)
        holder.bind(item)
        // The click listener is set again on every bind, so a recycled view always reports the
        // Link it currently shows.
        holder.itemView.setOnClickListener {
            onLinkSelected(item.second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNovelSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Because ids equal positions, stable ids follow list slots rather than particular entries.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

/*
 * Shows a list of BottomSheetDialogItem rows in a RecyclerView. The public items list sets the row
 * count, and each row is inflated into a BottomSheetItemViewHolder and bound from the item at its
 * position. A tap on any row passes the adapter itself to listener, not the item or its position.
 */
package io.drasavia.ui.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.iap.SdkCallbackHolder
import io.drasavia.databinding.ItemBottomSheetDialogBinding
import io.drasavia.library.extensions.setVisible

class BottomSheetDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<BottomSheetDialogItem> = ArrayList<BottomSheetDialogItem>()
    var listener: SdkCallbackHolder<BottomSheetDialogAdapter?>? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBottomSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomSheetItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds BottomSheetItemViewHolder
        // instances.
        val viewHolder = holder as BottomSheetItemViewHolder
        val item = items[position]
        val icon = item?.iconDrawable
        val binding: ItemBottomSheetDialogBinding = viewHolder.binding
        // Both branches set visibility because a recycled row keeps the previous item's icon
        // state.
        if (icon == null) binding.icon.setVisible(false) else {
            binding.icon.setVisible(true)
            binding.icon.setImageDrawable(icon)
        }
        binding.textView.setText(item?.title)

        holder.itemView.setOnClickListener { v -> listener!!.onInvoke(this@BottomSheetDialogAdapter) }
    }
}

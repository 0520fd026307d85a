/*
 * Holds the inflated row binding so the adapter can reach its icon and text views.
 */
package io.drasavia.ui.component

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.ItemBottomSheetDialogBinding

class BottomSheetItemViewHolder(val binding: ItemBottomSheetDialogBinding) :
    RecyclerView.ViewHolder(binding.root) {
}

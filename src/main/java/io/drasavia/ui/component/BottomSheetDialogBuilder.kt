package io.drasavia.ui.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.ItemBottomSheetDialogBinding
import io.drasavia.library.extensions.setVisible

/**
 * Collects the rows, title and theme of a bottom sheet list; [type] is kept for the sheet's owner.
 */
class BottomSheetDialogBuilder(val type: Int = 0) {
    var items: List<BottomSheetDialogItem> = emptyList()

    @StyleRes
    var themeRes: Int = 0

    @StringRes
    var title: Int = 0

    @DrawableRes
    var icon: Int = 0

    fun build(): BottomSheetListDialog = BottomSheetListDialog().also {
        it.items = items
        it.themeRes = themeRes
        it.titleRes = title
        it.iconRes = icon
    }
}

/**
 * A bottom sheet listing rows; a tap reports the row's position and item id to [onSelected] and
 * closes the sheet.
 */
class BottomSheetListDialog : BottomSheetDialogFragment() {
    var items: List<BottomSheetDialogItem> = emptyList()
    var themeRes: Int = 0
    var titleRes: Int = 0
    var iconRes: Int = 0
    var onSelected: ((position: Int, itemId: Int?) -> Unit)? = null

    val dialogTag: String
        get() = javaClass.simpleName

    override fun getTheme(): Int = if (themeRes != 0) themeRes else super.getTheme()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        if (titleRes != 0) {
            layout.addView(TextView(inflater.context).apply {
                setText(titleRes)
                setPadding(48, 32, 48, 16)
                if (iconRes != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            })
        }
        items.forEachIndexed { position, item ->
            val binding = ItemBottomSheetDialogBinding.inflate(inflater, layout, false)
            binding.textView.text = item.title
            binding.icon.setVisible(item.iconDrawable != null)
            item.iconDrawable?.let { binding.icon.setImageDrawable(it) }
            binding.root.setOnClickListener {
                onSelected?.invoke(position, item.id)
                dismiss()
            }
            layout.addView(binding.root)
        }
        return layout
    }

    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, dialogTag)
    }
}

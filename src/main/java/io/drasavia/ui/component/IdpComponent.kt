package io.drasavia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.drasavia.databinding.CellIdpListBinding
import io.drasavia.ui.main.account.myaccount.IdpProcessListener

/**
 * The list of sign-in providers on the account screen, one cell_idp_list row per item.
 */
class IdpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val listLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    init {
        addView(listLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setItems(items: List<IdpListItem>, listener: IdpProcessListener?) {
        listLayout.removeAllViews()
        items.forEach { item ->
            val binding = CellIdpListBinding.inflate(LayoutInflater.from(context), listLayout, false)
            binding.setData(item)
            binding.setListener(listener)
            binding.executePendingBindings()
            listLayout.addView(binding.root)
        }
    }

    fun setIdpList(items: List<IdpListItem>, listener: IdpProcessListener?) {
        setItems(items, listener)
    }
}

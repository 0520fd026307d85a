package kotlinx.android.synthetic.main.fragment_member_my_account_edit

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.drasavia.R
import io.drasavia.ui.component.CGAppBarLayout

val Fragment.appbar_title: TextView
    get() = requireView().requireViewById<TextView>(R.id.appbar_title)

val Fragment.edit_bot_caption: TextView
    get() = requireView().requireViewById<TextView>(R.id.edit_bot_caption)

val Fragment.edit_bot_edit: EditText
    get() = requireView().requireViewById<EditText>(R.id.edit_bot_edit)

val Fragment.edit_group: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.edit_group)

val Fragment.edit_group_bottom: TextView
    get() = requireView().requireViewById<TextView>(R.id.edit_group_bottom)

val Fragment.edit_group_mid: TextView
    get() = requireView().requireViewById<TextView>(R.id.edit_group_mid)

val Fragment.edit_mid_caption: TextView
    get() = requireView().requireViewById<TextView>(R.id.edit_mid_caption)

val Fragment.edit_mid_edit: EditText
    get() = requireView().requireViewById<EditText>(R.id.edit_mid_edit)

val Fragment.edit_top_caption: TextView
    get() = requireView().requireViewById<TextView>(R.id.edit_top_caption)

val Fragment.edit_top_edit: EditText
    get() = requireView().requireViewById<EditText>(R.id.edit_top_edit)

val Fragment.input_warring_text: TextView
    get() = requireView().requireViewById<TextView>(R.id.input_warring_text)

val Fragment.appbar_item_text: TextView
    get() = requireView().requireViewById<TextView>(R.id.appbar_item_text)

val Fragment.appbar: CGAppBarLayout
    get() = requireView().requireViewById<CGAppBarLayout>(R.id.appbar)

package kotlinx.android.synthetic.main.fragment_inquiry

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.drasavia.R
import io.drasavia.ui.component.CGAppBarLayout

val Fragment.inquiry_email: EditText
    get() = requireView().requireViewById<EditText>(R.id.inquiry_email)

val Fragment.appbar_item_text: TextView
    get() = requireView().requireViewById<TextView>(R.id.appbar_item_text)

val Fragment.appbar_title: TextView
    get() = requireView().requireViewById<TextView>(R.id.appbar_title)

val Fragment.appbar: CGAppBarLayout
    get() = requireView().requireViewById<CGAppBarLayout>(R.id.appbar)

val Fragment.category: Spinner
    get() = requireView().requireViewById<Spinner>(R.id.category)

val Fragment.questions: EditText
    get() = requireView().requireViewById<EditText>(R.id.questions)

package kotlinx.android.synthetic.main.fragment_signup

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.drasavia.R
import io.drasavia.ui.component.CGAppBarLayout

val Fragment.appbar_title: TextView
    get() = requireView().requireViewById<TextView>(R.id.appbar_title)

val Fragment.privacy_policy: TextView
    get() = requireView().requireViewById<TextView>(R.id.privacy_policy)

val Fragment.retype_password: EditText
    get() = requireView().requireViewById<EditText>(R.id.retype_password)

val Fragment.signup_email: Button
    get() = requireView().requireViewById<Button>(R.id.signup_email)

val Fragment.signup_error_message: TextView
    get() = requireView().requireViewById<TextView>(R.id.signup_error_message)

val Fragment.terms_of_use: TextView
    get() = requireView().requireViewById<TextView>(R.id.terms_of_use)

val Fragment.appbar: CGAppBarLayout
    get() = requireView().requireViewById<CGAppBarLayout>(R.id.appbar)

val Fragment.email: EditText
    get() = requireView().requireViewById<EditText>(R.id.email)

val Fragment.password: EditText
    get() = requireView().requireViewById<EditText>(R.id.password)

val Fragment.nickname: EditText
    get() = requireView().requireViewById<EditText>(R.id.nickname)


val Fragment.password_visible: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.password_visible)

val Fragment.retype_password_visible: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.retype_password_visible)

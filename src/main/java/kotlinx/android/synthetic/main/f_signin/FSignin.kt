package kotlinx.android.synthetic.main.f_signin

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.drasavia.R
import io.drasavia.ui.component.CGAppBarLayout

val Fragment.appbar_title: TextView
    get() = requireView().requireViewById<TextView>(R.id.appbar_title)

val Fragment.error_message: TextView
    get() = requireView().requireViewById<TextView>(R.id.error_message)

val Fragment.find_password_button: TextView
    get() = requireView().requireViewById<TextView>(R.id.find_password_button)

val Fragment.login_email: EditText
    get() = requireView().requireViewById<EditText>(R.id.login_email)

val Fragment.login_email_button: TextView
    get() = requireView().requireViewById<TextView>(R.id.login_email_button)

val Fragment.login_password: EditText
    get() = requireView().requireViewById<EditText>(R.id.login_password)

val Fragment.signup_button: TextView
    get() = requireView().requireViewById<TextView>(R.id.signup_button)

val Fragment.signup_group: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.signup_group)

val Fragment.container: FrameLayout
    get() = requireView().requireViewById<FrameLayout>(R.id.container)

val Fragment.appbar: CGAppBarLayout
    get() = requireView().requireViewById<CGAppBarLayout>(R.id.appbar)

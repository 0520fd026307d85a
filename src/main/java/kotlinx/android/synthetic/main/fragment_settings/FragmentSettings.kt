package kotlinx.android.synthetic.main.fragment_settings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import io.drasavia.R
import io.drasavia.ui.component.CGAppBarLayout

val Fragment.app_version_text: TextView
    get() = requireView().requireViewById<TextView>(R.id.app_version_text)

val Fragment.appbar_title: TextView
    get() = requireView().requireViewById<TextView>(R.id.appbar_title)

val Fragment.cache_size: TextView
    get() = requireView().requireViewById<TextView>(R.id.cache_size)

val Fragment.clear_cache_layout: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.clear_cache_layout)

val Fragment.current_lang: TextView
    get() = requireView().requireViewById<TextView>(R.id.current_lang)

val Fragment.free_update_noti_switch: SwitchCompat
    get() = requireView().requireViewById<SwitchCompat>(R.id.free_update_noti_switch)

val Fragment.language_layout: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.language_layout)

val Fragment.licenses_layout: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.licenses_layout)

val Fragment.privacy_policy_layout: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.privacy_policy_layout)

val Fragment.terms_of_use_layout: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.terms_of_use_layout)

val Fragment.update_alert_text: TextView
    get() = requireView().requireViewById<TextView>(R.id.update_alert_text)

val Fragment.update_group: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.update_group)

val Fragment.update_noti_switch: SwitchCompat
    get() = requireView().requireViewById<SwitchCompat>(R.id.update_noti_switch)

val Fragment.appbar_item_left: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.appbar_item_left)

val Fragment.appbar: CGAppBarLayout
    get() = requireView().requireViewById<CGAppBarLayout>(R.id.appbar)

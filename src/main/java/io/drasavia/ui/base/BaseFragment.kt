/*
 * Base for the app's fragments. On create it applies the stored locale to the host context, and it
 * offers default app bar setup with a back button and an auto-sized title. It removes event
 * receivers on destroy and the back-press callback on detach, and it records multi-window state in
 * a flag shared by all fragments.
 */
package io.drasavia.ui.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import io.drasavia.databinding.ComponentAppbarBinding
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.autoSizeTextTypeForDip

abstract class BaseFragment : Fragment() {

    /**
     * Subclasses can assign a back-press callback here; it is removed in onDetach so it ends with
     * the attachment.
     */
    var callback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        val context = context

        // Skipped when the fragment has no context yet.
        context?.let {
            AppPreference.localeWrap(it, it.applicationContext)
        }
    }

    open fun setupAppBarTitle(
        componentAppbar: ComponentAppbarBinding,
        closeLeft: Boolean = true,
        visibleBorderBottom: Boolean = false,
        title: String = ""
    ) {
        // The button setup is fixed as back-only, whatever arguments are passed.
        componentAppbar.appbar.setButton(
            isBack = true,
            isClose = false,
            color = null,
        )
        componentAppbar.appbarTitle.text = title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Auto-sizing is applied only on API 26 and above; older devices keep the fixed text
            // size.
            componentAppbar.appbarTitle.autoSizeTextTypeForDip(24, 1, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.removeEventReceiver()
    }

    override fun onDetach() {
        super.onDetach()
        callback?.remove()
    }

    private var parentActivity: BaseActivity? = null

    /**
     * Derived from the host activity on each call; null when detached or hosted by an activity
     * that is not a BaseActivity.
     */
    fun getParentActivity(): BaseActivity? {
        if (activity is BaseActivity) {
            return activity as BaseActivity
        }
        return null
    }

    fun setParentActivity(parentActivity: BaseActivity?) {
        this.parentActivity = parentActivity
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
    }

    open fun resultActivity(requestCode: Int, resultCode: Int, data: Intent?){

    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        // A single static flag for every fragment, so the most recent change from any fragment
        // wins.
        Companion.isInMultiWindowMode = isInMultiWindowMode
    }

    companion object {
        var isInMultiWindowMode: Boolean = false
    }
}

/*
 * Shows a non-dismissable, fully expanded bottom sheet with a purchase result title and
 * description, offering sign-in, sign-up or close actions. newInstance stores a bundle as the
 * fragment arguments, onCreate copies its strings into title and description, and onViewCreated
 * writes them into the bound layout. Sign-in and sign-up start AccountActivity with different
 * extras, then dismiss the sheet. Back presses, handled by a callback registered in onCreate and
 * removed in onDestroy, dismiss the sheet and finish the host activity, as cancelling does; the
 * close action only dismisses.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.drasavia.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.drasavia.databinding.FragmentPurchaseResultSheetDialogBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.FragmentIntentValue
import io.drasavia.utils.getContext

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class PurchaseSuccessSheetDialog : BottomSheetDialogFragment() {

    /**
     * Both default to an empty string and keep it when arguments are null or lack the key.
     */
    var title: String = ""
    var description: String = ""
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    private var _binding: FragmentPurchaseResultSheetDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(SHEET_TITLE, "")
            description = it.getString(SHEET_DESCRIPTION, "")
        }
        // Created enabled, so it takes back presses as soon as its lifecycle owner is started.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
                // Finishing the activity after dismissing makes back leave the whole screen, not
                // just the sheet.
                activity?.finish()
            }
        }
        // Passing this fragment as lifecycle owner limits the callback to this fragment's active
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super.onCreateDialog builds the dialog, or it would not
        // apply to it.
        setStyle(STYLE_NORMAL, 2131951628)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keep the sheet fully expanded and not dismissable by dragging or tapping outside
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            val d = dialogInterface as? BottomSheetDialog ?: return@setOnShowListener
            // If the sheet view cannot be found, the listener returns early and the default drag
            // and outside-tap behaviour stays.
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            // With hiding disabled, dragging the sheet down cannot hide it.
            behaviour.isHideable = false
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            d.setCanceledOnTouchOutside(false)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })

            // The flag is added on every show of the dialog.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPurchaseResultSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing it stops the activity's dispatcher from routing back presses to a destroyed
        // fragment.
        onBackPressedCallback.remove()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        binding.stateTitle.text = title
        binding.stateDescription.text = description
        binding.onItemClick = object : OnItemTypeClickListener {
            // Opens AccountActivity on the SIGNIN value with IS_SHOW_SIGNUP false; if getContext
            // gives null, no activity starts but the sheet still dismisses.
            override fun onSignInClicked(view: View) {
                this.getContext()?.apply {
                    Intent(this, AccountActivity::class.java).apply {
                        replaceExtras(
                            bundleOf(
                                AccountActivity.FRAGMENT_INTENT_KEY to FragmentIntentValue.SIGNIN.name,
                                AccountActivity.IS_SHOW_SIGNUP to false,
                                AccountActivity.IS_SHOW_WARRING_POPUP to true,
                            ),
                        )
                        // NEW_TASK lets startActivity succeed even when the context is not an
                        // Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
                dismiss()
            }

            // Differs from sign-in only in the SIGNUP value and IS_SHOW_SIGNUP set to true.
            override fun onSignUpClicked(view: View) {
                this.getContext()?.apply {
                    Intent(this, AccountActivity::class.java).apply {
                        replaceExtras(
                            bundleOf(
                                AccountActivity.FRAGMENT_INTENT_KEY to FragmentIntentValue.SIGNUP.name,
                                AccountActivity.IS_SHOW_SIGNUP to true,
                                AccountActivity.IS_SHOW_WARRING_POPUP to true,
                            ),
                        )
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
                dismiss()
            }

            override fun onCloseClicked(view: View) {
                // Unlike back or cancel, closing leaves the host activity open.
                dismiss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, unlike a direct dismiss call, also finishes the host activity.
        activity?.finish()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun show(fragment: Fragment) {
        // Uses the given fragment's child fragment manager, so the sheet is attached to that
        // fragment, tagged with getSimpleName.
        show(fragment.childFragmentManager, Companion.getSimpleName)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): PurchaseSuccessSheetDialog {
            val fragment = PurchaseSuccessSheetDialog()
            fragment.arguments = bundle
            return fragment
        }

        const val SHEET_TITLE = "SHEET_TITLE"
        const val SHEET_DESCRIPTION = "SHEET_DESCRIPTION"
    }
}

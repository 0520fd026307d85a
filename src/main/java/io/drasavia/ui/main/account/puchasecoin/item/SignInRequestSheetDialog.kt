/*
 * Shows a bottom sheet that asks the user to sign in and sends the choice to AccountActivity.
 * newInstance stores the bundle as arguments, onCreate copies SHEET_TITLE and SHEET_DESCRIPTION
 * into the fields, and onViewCreated writes them into the inflated binding. The arguments
 * therefore must be set before the fragment is created. When the dialog shows, onDialogShown locks
 * the sheet expanded and ignores outside taps, so the user leaves through the buttons, back or
 * cancel. Back and cancel also finish the host activity, while the buttons only dismiss the sheet.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.drasavia.R
import io.drasavia.databinding.FragmentPurchaseResultSheetDialogBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.utils.context

import java.lang.ref.WeakReference

class SignInRequestSheetDialog : BottomSheetDialogFragment() {
    private var _binding: FragmentPurchaseResultSheetDialogBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    var title: String = ""
    var description: String = ""
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    companion object {
        const val SHEET_TITLE = "SHEET_TITLE"
        const val SHEET_DESCRIPTION = "SHEET_DESCRIPTION"

        @JvmStatic
        fun newInstance(
            bundle: Bundle?,
        ): SignInRequestSheetDialog {
            // A null bundle leaves arguments null, so title and description stay empty strings.
            return SignInRequestSheetDialog().apply {
                arguments = bundle
            }
        }

        @JvmStatic
        fun onDialogShown(dialog: Dialog, di: DialogInterface?) {
            // Returns without changes when the interface is not a BottomSheetDialog or its
            // design_bottom_sheet container is not found.
            val bottomSheetDialog = di as? BottomSheetDialog ?: return
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return

            BottomSheetBehavior.from(bottomSheet).apply {
                // With hiding off and the state set to expanded, the sheet cannot be dragged down
                // to close or left half open.
                isHideable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            bottomSheetDialog.setCanceledOnTouchOutside(false)
            BottomSheetBehavior.from(bottomSheet)
                .setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })

            // Requests a translucent status bar for the dialog's window.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to empty strings, so the text views get empty text rather
            // than null.
            title = it.getString(SHEET_TITLE, "")
            description = it.getString(SHEET_DESCRIPTION, "")
        }
        // Initialize the callback
        onBackPressedCallback = object : OnBackPressedCallback(true) { // true for enabled
            override fun handleOnBackPressed() {
                dismiss()
                activity?.finish()
            }
        }
        // Add the callback to the fragment's activity or lifecycle
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, which builds the dialog with the
        // chosen theme.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs onDialogShown each time the dialog is shown, passing both the dialog and the
        // interface the listener receives.
        dialog.setOnShowListener { di -> onDialogShown(dialog, di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentPurchaseResultSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback, so later back presses no longer dismiss the sheet or finish
        // the activity through this fragment.
        onBackPressedCallback.remove()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    // Back on the sheet cancels the dialog; finish the host activity as the back callback does.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Plain dismiss calls, such as those from the buttons, do not come through here, so they
        // leave the host activity open.
        activity?.finish()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Ties the binding to this fragment's lifecycle, so data-bound expressions in the
            // layout follow it.
            lifecycleOwner = this@SignInRequestSheetDialog
            stateTitle.text = title
            stateDescription.text = description

            setOnItemClick(object : OnItemTypeClickListener {
                override fun onCloseClicked(view: View) {
                    // Only closes the sheet; the host activity stays open.
                    dismiss()
                }

                override fun onSignInClicked(view: View) {
                    // Uses the imported context extension. If it yields null, no activity starts,
                    // but the sheet is still dismissed below.
                    WeakReference(this.context).get()?.let {
                        val fragment = "SIGNIN"
                        it.startActivity(Intent(it, AccountActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putString(AccountActivity.FRAGMENT_INTENT_KEY, fragment)
                                    // The extras tell AccountActivity to open sign-in, with
                                    // IS_SHOW_SIGNUP false and the warning popup flag on. The
                                    // sign-up handler differs only in passing "SIGNUP" and
                                    // IS_SHOW_SIGNUP true.
                                    putBoolean(AccountActivity.IS_SHOW_SIGNUP, false)
                                    putBoolean(AccountActivity.IS_SHOW_WARRING_POPUP, true)
                                },
                            )
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context
                            // is not an Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }
                    dismiss()
                }

                override fun onSignUpClicked(view: View) {
                    WeakReference(this.context).get()?.let {
                        val fragment = "SIGNUP"
                        it.startActivity(Intent(it, AccountActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putString(AccountActivity.FRAGMENT_INTENT_KEY, fragment)
                                    putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
                                    putBoolean(AccountActivity.IS_SHOW_WARRING_POPUP, true)
                                },
                            )
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        )
                    }
                    dismiss()
                }
            })
        }
    }

    fun show(fragment: Fragment) = try {
        // Shows the sheet through the fragment's child fragment manager, tagged with
        // Companion.getSimpleName. Any exception, such as from showing after state is saved, is
        // printed instead of thrown.
        show(fragment.childFragmentManager, Companion.getSimpleName)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    fun show(fragmentManager: androidx.fragment.app.FragmentManager) = try {
        // Same as the overload above, but with a fragment manager the caller supplies.
        show(fragmentManager, Companion.getSimpleName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

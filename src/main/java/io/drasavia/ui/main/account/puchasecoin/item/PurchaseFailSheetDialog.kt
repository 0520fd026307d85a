/*
 * Shows a bottom sheet reporting a failed purchase, using an error code and message passed in
 * through newInstance arguments. onCreate reads those arguments back. onCreateDialog applies the
 * theme and opens the sheet fully when it is shown. onViewCreated fills the data binding with the
 * view model and a message line. Either button in the sheet finishes the hosting activity instead
 * of only closing the sheet.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.drasavia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.FragmentPurchaseFailSheetDialogBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel

class PurchaseFailSheetDialog : BottomSheetDialogFragment() {
    private var _binding: FragmentPurchaseFailSheetDialogBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModels<ItemTypeSelectViewModel>()
    var errorCode : String? = null
    var errorMessage : String? = null

    /**
     * Any exception from dismiss is printed and swallowed, so callers need not check the
     * fragment's state first.
     */
    fun dialogDismiss() {
        try {
            dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorCode = it.getString("errorCode")
            errorMessage = it.getString("errorMessage")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, io.drasavia.R.style.CustomBottomSheetDialogTheme)
        return super.onCreateDialog(savedInstanceState).apply {
            // Runs each time the dialog is shown: it finds the sheet container and opens it fully
            // expanded, while still letting it be swiped away.
            this.setOnShowListener {
                (it as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?.let { view ->
                        BottomSheetBehavior.from(view).apply {
                            isHideable = true

                            state = BottomSheetBehavior.STATE_EXPANDED

                        }
                        // Here this is the dialog, not the behavior, so the flag goes on the
                        // dialog's window.
                        this.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        _binding = FragmentPurchaseFailSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this

        // Copied into the view model before the model is bound, so the first binding pass already
        // sees it.
        errorCode?.let { viewModel.coinText = it }

        binding.viewmodel = viewModel

        // With no usable message, a fixed prompt is shown with the code appended; a null code
        // appears as the text null.
        if(errorMessage.isNullOrBlank()){
            binding.errorCodeMessage = "실패 사유를 확인하신 후 다시 시도하십시오. " +
                    "실패 코드: $errorCode"
        }else{
            binding.errorCodeMessage = errorMessage
        }

        binding.onItemClick = object : OnItemTypeClickListener {
            override fun onItemClicked(view: View, type: PurchaseItemType) {

                // Both actions finish the hosting activity; nothing happens if the fragment is no
                // longer attached.
                this@PurchaseFailSheetDialog.activity?.finish()
            }

            override fun onCloseClicked(view: View) {

                this@PurchaseFailSheetDialog.activity?.finish()
            }

        }
    }

    fun show(fragment: Fragment) {
        // Skips showing when a fragment with this tag is already in the child manager, so repeated
        // calls add only one sheet.
        if (fragment.childFragmentManager.findFragmentByTag(PurchaseSuccessSheetDialog.getSimpleName) == null) {
            show(fragment.childFragmentManager, PurchaseSuccessSheetDialog.getSimpleName)
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(errorCode : String, errorMessage: String) =
            PurchaseFailSheetDialog().apply {
                val args = Bundle()

                args.putString("errorCode", errorCode)
                args.putString("errorMessage", errorMessage)
                // Arguments survive recreation, so onCreate can restore the code and message from
                // here.
                this.arguments = args
            }
    }
}

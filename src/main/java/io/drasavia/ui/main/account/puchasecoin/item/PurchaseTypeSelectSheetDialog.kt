/*
 * Shows a bottom sheet where the user picks a payment method for one coin product and reports the
 * choice to a purchase listener. newInstance stores the product sequence and two display texts in
 * the fragment arguments, and onCreate reads them back into fields. onViewCreated copies the texts
 * into the view model, binds the click handler and fills the gift-voucher dropdown. The click
 * handler keeps a single button checked by hand, and on confirm it turns the checked type into an
 * item code passed to iapApproval. The show(fragment, listener) overload sets the listener that
 * the confirm step calls.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import io.drasavia.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView

import io.drasavia.databinding.FragmentPurchaseSelectSheetDialogBinding
import io.drasavia.library.extensions.bold
import io.drasavia.library.extensions.getDrawableFromRes
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toDrawableFromRes
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel

import kotlin.jvm.JvmStatic

import purchase.PurchaseListener as IapEventListener

class PurchaseTypeSelectSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; the binding getter throws if it is read before that.
     */
    private var _binding: FragmentPurchaseSelectSheetDialogBinding? = null
    private val binding: FragmentPurchaseSelectSheetDialogBinding get() = _binding!!

    private val viewModel: ItemTypeSelectViewModel by viewModels()

    var iapEventListener: IapEventListener? = null
    var productSeq: String? = null
    var coinText: String? = null
    var coinPriceText: String? = null
    /**
     * Index chosen in the gift-voucher dropdown, -1 until the user picks one. On confirm it is
     * matched against PurchaseGiftType ordinals, so the dropdown order must follow that enum's
     * declaration order.
     */
    var giftTypePosition: Int = -1


    /**
     * Any exception from dismiss is printed, not thrown, so the confirm and close paths can call
     * this without guarding it.
     */
    fun dialogDismiss() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the keys written by newInstance. Without arguments the fields keep whatever values
     * they already had.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productSeq = it.getString("productSeq")
            coinText = it.getString("coinText")
            coinPriceText = it.getString("coinPriceText")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the dialog created there picks it
        // up.
        setStyle(STYLE_NORMAL, 2131951628)
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container only exists once the dialog is shown. If it is not found the
        // listener returns and the default behavior is left in place; otherwise the sheet opens
        // fully expanded.
        dialog.setOnShowListener { di ->
            val sheetDialog = di as? BottomSheetDialog
            val bottomSheet =
                sheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentPurchaseSelectSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts are pushed into the view model before it is attached to the binding, so the first
        // binding pass already sees them.
        binding.lifecycleOwner = this
        coinText?.apply {
            viewModel.coinText = this
        }
        coinPriceText?.apply {
            viewModel.coinPriceText = this
            // The button label is the price with a fixed suffix after a space, e.g. "1000" becomes
            // "1000 결제하기".
            viewModel.coinPurchaseButtonText = this.plus(" 결제하기")
        }
        binding.viewmodel = viewModel
        // Pairs each selectable button with its type. This one list drives both the manual
        // one-checked-at-a-time logic and the lookup on confirm.
        val buttonArray = mutableListOf(
            Pair(binding.typePayco, PurchaseItemType.payco),
            Pair(binding.typeIap, PurchaseItemType.iap),
            Pair(binding.typeCredit, PurchaseItemType.credit),
            Pair(binding.typeMobilePayment, PurchaseItemType.mobile),
            Pair(binding.typeGiftVoucherPayment, PurchaseItemType.gift),
        )
        binding.onItemClick = object : OnItemTypeClickListener {
            override fun onItemClicked(view: View, type: PurchaseItemType) {
                // The Payco row layout, not only its button, selects Payco and hides the dropdown
                // field.
                if (view == binding.typePaycoLayout) {
                    binding.typePayco.isChecked = true
                    buttonArray.forEach {
                        if (it.first != binding.typePayco) {
                            it.first.isChecked = false
                        }
                    }
                    binding.contextMenuTv.visibility = View.GONE
                } else if (view == binding.purchaseConfirm) {
                    // Every checked button in the list is handled. The selection branches leave
                    // exactly one checked.
                    buttonArray.forEach {
                        if (it.first.isChecked) {
                            var item = it.second.code
                            when (it.second) {
                                PurchaseItemType.gift -> {
                                    // With no voucher chosen it shows a toast, and return@forEach
                                    // skips the approval call for this entry only.
                                    if (giftTypePosition == -1) {
                                        showToast("상품권을 선택해 주세요.")
                                        return@forEach

                                    } else {
                                        // Maps the dropdown index to a gift type code by ordinal.
                                        // For example, position 0 gives the code of the first
                                        // PurchaseGiftType constant.
                                        PurchaseGiftType.values().forEach { it ->
                                            if (it.ordinal == giftTypePosition) {
                                                item = it.code
                                            }
                                        }
                                        // Records the gift button id in the view model, then
                                        // unchecks the button before closing.
                                        viewModel.radioType = MutableLiveData(io.drasavia.R.id.type_gift_voucher_payment)
                                        binding.typeGiftVoucherPayment.isChecked = false
                                        dialogDismiss()
                                    }
                                }
                                PurchaseItemType.iap -> {
                                    dialogDismiss()
                                    // The iap and payco branches send an empty item. The other
                                    // branches keep the code of their own type, or of the gift
                                    // type.
                                    item = ""
                                }
                                PurchaseItemType.payco -> {
                                    viewModel.radioType = MutableLiveData(it.first.id)
                                    dialogDismiss()
                                    item = ""
                                }
                                else -> {
                                    viewModel.radioType = MutableLiveData(it.first.id)
                                    dialogDismiss()

                                }
                            }

                            // The second argument is true only when the checked type's code equals
                            // the iap code.
                            iapEventListener?.iapApproval(
                                productSeq!!,
                                it.second.code == PurchaseItemType.iap.code,
                                item
                            )
                        }
                    }
                } else if (view == binding.typeGiftVoucherPayment) {
                    (view as RadioButton).isChecked = true
                    buttonArray.forEach {
                        if (it.first != view) {
                            it.first.isChecked = false
                        }
                    }
                    // Only the gift-voucher choice shows the dropdown field.
                    binding.contextMenuTv.visibility = View.VISIBLE
                } else {
                    (view as RadioButton).isChecked = true
                    buttonArray.forEach {
                        if (it.first != view) {
                            it.first.isChecked = false
                        }
                    }
                    binding.contextMenuTv.visibility = View.GONE
                }
            }

            // Closing sends nothing to the listener.
            override fun onCloseClicked(view: View) {
                dialogDismiss()
            }
        }

        // A single entry, so the only position the dropdown can report is 0.
        val list = listOf("문화상품권(컬쳐랜드)")

        val adapter =
            NoPaddingArrayAdapter(
                requireContext(),
                R.layout.purchase_type_dropdown_item,
                list,
                binding.filledExposedDropdown
            )

        // Moves the hint from the outer field to the inner dropdown, where it is shown with the
        // hint color.
        val hint = binding.contextMenuTv.hint
        binding.contextMenuTv.hint = null
        binding.filledExposedDropdown.apply {
            setAdapter(adapter)
            setHint(hint)
            setHintTextColor(R.color.hint_text.toColorFromRes)
            setDropDownBackgroundDrawable(this.getDrawableFromRes(R.color.dropdown_background))
            setBackgroundDrawable(R.drawable.bg_dropdown_field.toDrawableFromRes)
            // Only the position is stored; the row id is ignored.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, id ->
                giftTypePosition = position
            }
            invalidate()

        }
        binding.filledExposedDropdown.invalidate()
    }

    /**
     * Bolds the row whose text equals the text currently in the dropdown field, marking the chosen
     * entry in the list.
     */
    open class NoPaddingArrayAdapter(
        context: Context,
        @LayoutRes layoutResource: Int,
        items: List<String>,
        private val materialAutoCompleteTextView: MaterialAutoCompleteTextView
    ) : ArrayAdapter<String>(context, layoutResource, items) {
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // The row layout's root must be a TextView for the cast below to work.
            val rowView = super.getView(position, convertView, parent)
            (rowView as TextView).text.apply {
                if (this == materialAutoCompleteTextView.text.toString()) {
                    rowView.bold()
                }
            }

            return rowView
        }
    }

    /**
     * Use this overload instead of the plain show so that iapEventListener is set before any
     * confirm click. The simple name serves as the fragment tag.
     */
    fun show(
        fragment: Fragment,
        listener: IapEventListener
    ) {
        iapEventListener = listener
        show(fragment.childFragmentManager, Companion.getSimpleName)
    }

    companion object {
        /**
         * Builds an instance whose arguments carry the keys that onCreate reads.
         */
        @JvmStatic
        fun newInstance(
            itemId: String,
            coinText: String,
            coinPriceText: String
        ): PurchaseTypeSelectSheetDialog {
            val fragment = PurchaseTypeSelectSheetDialog()
            val args = Bundle()
            args.putString("productSeq", itemId)
            args.putString("coinText", coinText)
            args.putString("coinPriceText", coinPriceText)
            fragment.arguments = args
            return fragment
        }
    }
}

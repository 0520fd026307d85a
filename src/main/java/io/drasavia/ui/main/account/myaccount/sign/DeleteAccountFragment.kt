/*
 * Runs the account-withdrawal screen. It shows the user's id and nickname, fills a reason spinner
 * from a fetched config category, and enables the app-bar button only when a reason past the first
 * entry is picked. Tapping the button shows the guest-login guide to guests; for other users it
 * asks for confirmation and then sends a member-delete request with the code at the spinner's
 * position. On success a dialog leads to a reset that ends the application, and on failure the
 * server message is shown as a toast.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.databinding.FragmentDeleteAccountLayoutBinding
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CategoryModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.ui.settings.setting.NoPaddingArrayAdapter
import io.drasavia.utils.userResetEndApplication

class DeleteAccountFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    var binding by autoCleared<FragmentDeleteAccountLayoutBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Gates the app-bar button on the chosen reason: any position above 0 turns the label orange
     * and makes it clickable, while position 0 greys it out and makes it unclickable, so the first
     * spinner entry never allows submission. For example, picking position 2 enables the button,
     * and going back to 0 disables it again.
     */
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        when {
            p2 > 0 -> {
                binding.componentAppbar.appbar.setButtonLabelColor(
                    binding.componentAppbar.getColorFromRes(R.color.orange)
                )
                binding.componentAppbar.appbarItemText.isClickable = true
            }
            else -> {
                binding.componentAppbar.appbar.setButtonLabelColor(
                    binding.componentAppbar.getColorFromRes(R.color.colorWhite_7)
                )
                binding.componentAppbar.appbarItemText.isClickable = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteAccountLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var componentAppbar = binding.componentAppbar
        setupAppBarTitle(
            componentAppbar,
            closeLeft = true,
            title = getString(R.string.withdrawal)
        )

        // Guests see the login guide at once; cancelling it leaves the screen through a back
        // press, while confirming keeps them here.
        if (UserPreference.isGuest) {
            context?.let {
                CGDialog(it, false).set(
                    R.string.guide_guest_login_desc, R.string.guide,
                    R.string.common_ok, R.string.common_cancel,
                    cancelAction = {
                        activity?.onBackPressed()
                    }
                ).show()
            }
        }

        componentAppbar = binding.componentAppbar
        componentAppbar.appbar.setButtonLabel(getToStringFromRes(R.string.complete)) {
            // The guest check is repeated at tap time and shows the guide again without a cancel
            // action, so a guest tap never reaches the delete request.
            if (UserPreference.isGuest) {
                context?.let {
                    CGDialog(it, false).set(
                        R.string.guide_guest_login_desc, R.string.guide,
                        R.string.common_ok, R.string.common_cancel
                    ).show()
                }
            } else {
                CGDialog(requireContext(), false).set(
                    R.string.withdrawal_title,
                    R.string.withdrawal_desc, R.string.withdrawal, R.string.cancel_label,
                    {
                        // Labels and codes are used as parallel lists, so position 3 sends the
                        // fourth code. A null codes list skips the request, but the button is
                        // still disabled below.
                        categoryModel.data.category.deleteAccountCodes?.get(binding.reasonSpinner.selectedItemPosition)
                            ?.let {
                                sendWithMessage(
                                    Api.service.memberDelete(it),
                                    {
                                        // On success, cancelling the result dialog resets the user
                                        // and ends the application.
                                        context?.let { context ->
                                            CGDialog(context, false).set(
                                                R.string.withdrawal_succes_title,
                                                R.string.withdrawal_succes_desc,
                                                R.string.common_ok, R.string.common_cancel,
                                                cancelAction = {
                                                    activity?.let { it1 ->
                                                        userResetEndApplication(it1)
                                                    }
                                                }
                                            ).setDisableCancel(false, false).show()
                                        }
                                    }, { _, _, message ->
                                        activity?.showToast(message)
                                    }
                                )
                            }

                        // This runs right after the request is issued, not after its reply, so the
                        // button is greyed out whatever the outcome; picking another reason
                        // enables it again through onItemSelected.
                        componentAppbar.appbar.setButtonLabelColor(
                            componentAppbar.getColorFromRes(R.color.colorWhite_7)
                        )
                        componentAppbar.appbarItemText.isClickable = false
                    },
                    {
                    }
                ).show()
            }
        }

        binding.deleteAccountUserNo.setText(UserPreference.userId)
        binding.deleteAccountNickname.setText(UserPreference.nickname)

        // The listener is attached before the adapter exists. The adapter is set only when the
        // config response arrives, and that same response stores the category model the confirm
        // action reads.
        binding.reasonSpinner.onItemSelectedListener = this
        Api.service.getConfigCategory().send {
            context?.run {
                NoPaddingArrayAdapter(
                    this,
                    R.layout.spinner_text_view,
                    it.data.category.deleteAccountLabels!!
                )
            }.apply {
                this?.setDropDownViewResource(R.layout.spinner_dropdown_item)
            }.let { array ->
                binding.reasonSpinner.adapter = array
            }
            categoryModel = it
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    companion object {
        /**
         * This field is shared by every instance through the companion and is set only when the
         * config response arrives; reading it before then throws, so a deletion depends on that
         * fetch having completed.
         */
        lateinit var categoryModel: CategoryModel

        fun newInstance(): DeleteAccountFragment {
            return DeleteAccountFragment()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): DeleteAccountFragment {
            val f = DeleteAccountFragment()
            f.arguments = bundle
            return f
        }

        @JvmStatic
        fun getBundle() = bundleOf()
    }
}

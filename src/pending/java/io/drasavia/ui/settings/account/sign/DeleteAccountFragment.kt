/*
 * Shows an account-deletion screen with the user number and nickname from the session, and fills a
 * reason spinner with labels loaded from the server. The app bar's text button starts grey and
 * unclickable, and onItemSelected enables it only for a position above 0. The loaded CategoryModel
 * is kept in the companion so that the button handler can turn the spinner position into a
 * deletion code. When the session reports deletion as restricted, an error dialog appears on open
 * and again on each tap instead of a delete. A successful delete ends in a dialog that resets the
 * user and ends the app, and a failure shows the server message as a toast.
 */
package io.drasavia.ui.settings.account.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import core.app.global.SessionState
import common.app.ui.widget.spinner.adapter.SpinnerItemAdapter
import io.drasavia.R
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.CategoryModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.CGDialog
import io.drasavia.utils.userResetEndApplication

/**
 * Registered below as the spinner's listener, so each selection change toggles the app bar button.
 */
class DeleteAccountFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { _ -> }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_delete_account_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<CGAppBarLayout>(R.id.appbar).setButtons(homeButtonShow = true)
        requireView().findViewById<TextView>(R.id.appbar_title)
            .apply { this.text = getString(R.string.appbar_title_delete_account) }

        // Checked once on open, and the positive action leaves the screen.
        if (SessionState.session.isAccountDeletionRestricted()) {
            CGDialog(context!!)
                .set(
                    R.string.delete_account_error_title,
                    R.string.delete_account_error_message,
                    R.string.ok,
                    R.string.cancel,
                    positiveCallback = {
                        activity!!.onBackPressed()
                    }
                ).show()
        }

        requireView().findViewById<CGAppBarLayout>(R.id.appbar)
            ?.setTextButton(R.string.delete_account_title.toStringFromRes) {
                // Checked again at tap time. This dialog has no callback, so the user stays on the
                // screen.
                if (SessionState.session.isAccountDeletionRestricted()) {
                    CGDialog(context!!)
                        .set(
                            R.string.delete_account_error_title,
                            R.string.delete_account_error_message,
                            R.string.ok,
                            R.string.cancel
                        ).show()
                } else {
                    // deleteAccountCodes is indexed by the same position as deleteAccountLabels,
                    // so the label at position 2 maps to the code at position 2. If the code list
                    // is null, nothing is sent.
                    categoryModel.data.category.deleteAccountCodes?.get(
                        requireView().findViewById<Spinner>(R.id.reason_spinner).selectedItemPosition
                    )?.let {
                        Api.service.memberDelete(it)
                            .sendWithMessage({
                                CGDialog(context!!)
                                    .set(
                                        R.string.delete_account_finish_title,
                                        R.string.delete_account_finish_message,
                                        R.string.ok,
                                        R.string.cancel,
                                        positiveCallback = {
                                            activity!!.userResetEndApplication()
                                        }
                                    ).show()
                            }) { _, _, message ->
                                activity!!.showToast(message)
                            }
                    }
                }
            }

        // Starting state, in force until a reason above position 0 is chosen. This matches the
        // else branch of onItemSelected.
        requireView().findViewById<CGAppBarLayout>(R.id.appbar).setButtonLabelColor(this.getColorFromRes(R.color.gray_v2))
        requireView().findViewById<CGAppBarLayout>(R.id.appbar).findViewById<TextView>(R.id.appbar_item_text).setClickable(false)



        requireView().findViewById<TextView>(R.id.delete_account_user_no).text = SessionState.session.userNo()
        requireView().findViewById<TextView>(R.id.delete_account_nickname).text = SessionState.session.nickname()

        requireView().findViewById<Spinner>(R.id.reason_spinner).onItemSelectedListener = this

        // The adapter is attached and the model stored only after this request succeeds, so the
        // spinner stays empty until then. deleteAccountLabels must be non-null here.
        Api.service.getConfigCategory()
            .send({ categoryModel ->
                SpinnerItemAdapter(
                    context!!,
                    R.layout.item_action_bar_simple,
                    categoryModel.data.category.deleteAccountLabels!!
                ).let { categoryAdapter ->
                    categoryAdapter.setDropDownViewResource(R.layout.item_action_bar_simple_drop_down)
                    requireView().findViewById<Spinner>(R.id.reason_spinner).adapter = categoryAdapter
                    // This is stored in the companion, which is shared by every instance of this
                    // fragment. The button handler reads its codes from here.
                    Companion.categoryModel = categoryModel
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 counts as no reason chosen. For example, position 0 greys out the button and
        // makes it unclickable, while position 3 makes it white and clickable.
        if (position > 0) {
            requireView().findViewById<CGAppBarLayout>(R.id.appbar)
                ?.setButtonLabelColor(this.getColorFromRes(R.color.white))
            requireView().findViewById<CGAppBarLayout>(R.id.appbar).findViewById<TextView>(R.id.appbar_item_text).setClickable(
                true
            )
        } else {
            requireView().findViewById<CGAppBarLayout>(R.id.appbar)
                ?.setButtonLabelColor(this.getColorFromRes(R.color.gray_v2))
            requireView().findViewById<CGAppBarLayout>(R.id.appbar).findViewById<TextView>(R.id.appbar_item_text).setClickable(
                false
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object {

        /**
         * Assigned only in the success callback of getConfigCategory.
         */
        lateinit var categoryModel: CategoryModel

        @JvmStatic
        fun getBundle(
        ): Bundle {
            // Holds no keys, since this screen reads no arguments.
            val args = bundleOf()
            return args
        }

        @JvmStatic
        fun newInstance(args: Bundle?): DeleteAccountFragment {
            // The given args, null included, become the fragment's arguments unchanged.
            val fragment = DeleteAccountFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

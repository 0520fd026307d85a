/*
 * Lets the user send an inquiry made of a category, an email address and a question. The category
 * spinner is filled from the cached Config.inquiryList, or from a network fetch when that is
 * absent. CategoryItems holds parallel lists: inquiryLabels fill the spinner, and inquiryCodes at
 * the same position give the value that is sent. Position 0 is treated as "no choice": the app-bar
 * button is gray and not clickable there, and validate refuses to send. Pressing the button runs
 * validate, and after the send completes the fragment shows a toast and navigates back.
 */
package io.drasavia.ui.settings.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import core.app.global.SessionState
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.util
import io.drasavia.model.CategoryItems
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.CGDialog
import kotlinx.android.synthetic.main.fragment_inquiry.*
import kotlin.jvm.JvmStatic

class InquiryFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Category sent when looking up the code for the selected position throws.
         */
        const val defaultCategory = "other"

        fun newInstance() = InquiryFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?) = InquiryFragment().apply {
            arguments = bundle
        }

        @JvmStatic
        fun getBundle() = bundleOf()
    }

    /**
     * Stays null until the cached config is found or the fetch returns. While it is null, validate
     * passes but sends nothing.
     */
    private var categoryItems: CategoryItems? = null

    /**
     * Email and question are read from the fields at call time. The completion callback may run
     * after the fragment is detached, where requireActivity throws, so the toast and back
     * navigation are wrapped in a try block.
     */
    private fun sendInquiry(categoryStr: String) {
        Api.id.sendInquiry(
            category = categoryStr,
            email = inquiry_email.text.toString(),
            text = questions.text.toString()
        ).send {
            try {
                util.showToast(requireActivity(), R.string.inquiry_complete)
                requireActivity().onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The spinner's closed view and its dropdown rows use two different layout resources.
     */
    private fun setSpinner(spinner: Spinner, labels: List<String>?) {
        val adapter = NoPaddingArrayAdapter(requireContext(), 2131427394, labels!!)
        adapter.setDropDownViewResource(2131427395)
        spinner.adapter = adapter
    }

    /**
     * Checks run in order: category, then email, then question. The first one that fails shows a
     * single dialog and stops, so only one problem is reported at a time.
     */
    private fun validate(spinner: Spinner) {
        if (spinner.selectedItemPosition == 0) {
            CGDialog(requireContext()).set(
                resources.getText(R.string.inquiry_category_title).toString(),
                resources.getText(R.string.inquiry_title_NG).toString(),
                "",
                resources.getText(R.string.ok).toString()
            ).show()
        } else if (this.inquiry_email.text.toString().isEmpty()) {
            CGDialog(requireContext()).set(
                resources.getText(R.string.inquiry_category_title).toString(),
                resources.getText(R.string.inquiry_mail_NG).toString(),
                "",
                resources.getText(R.string.ok).toString()
            ).show()
        } else if (this.questions.text.toString().isEmpty()) {
            CGDialog(requireContext()).set(
                resources.getText(R.string.inquiry_category_title).toString(),
                resources.getText(R.string.inquiry_question_NG).toString(),
                "",
                resources.getText(R.string.ok).toString()
            ).show()
        } else {
            // Example: selecting position 2 sends inquiryCodes[2]. If categoryItems or
            // inquiryCodes is null, nothing is sent. If the lookup throws, defaultCategory is sent
            // instead.
            try {
                categoryItems?.inquiryCodes?.get(spinner.selectedItemPosition)?.let {
                    sendInquiry(it)
                }
            } catch (e: Exception) {
                sendInquiry(defaultCategory)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_inquiry, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appbar.setAppBarStyle(customTitle = true)
        val titleText = appbar.findViewById<TextView>(R.id.appbar_title)
        titleText.text = getString(R.string.inquiry)

        category.onItemSelectedListener = this

        // The cached list is used at once. Otherwise the config category is fetched and stored in
        // categoryItems.
        if (util.isNotNull(Config.inquiryList)) {
            categoryItems = Config.inquiryList
            setSpinner(category, categoryItems?.inquiryLabels)
        } else {
            Api.service.getConfigCategory().send {
                categoryItems = it.data.category
                // The response can arrive after the view is destroyed, when the synthetic category
                // spinner is no longer available, so the spinner is filled only while the fragment
                // is added and has a view.
                if (isAdded && view != null) {
                    setSpinner(category, categoryItems?.inquiryLabels)
                }
            }
        }

        appbar.also {
            it?.setButton(getToStringFromRes(R.string.enter)) {
                validate(category)
            }
        }
        // The button starts disabled. onItemSelected or an edit to the question enables it.
        appbar.setButtonLabelColor(util.getColorFromRes(this, R.color.drasavia_darkgray))
        appbar.findViewById<TextView>(R.id.appbar_item_text).isClickable = false

        // Any edit enables the button, even one that empties the text. validate still rejects an
        // empty question.
        questions.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                appbar.also {
                    it?.setButtonLabelColor(util.getColorFromRes(this@InquiryFragment, R.color.drasavia_title_green))
                }
                appbar.findViewById<TextView>(R.id.appbar_item_text).isClickable = true

            }

            override fun beforeTextChanged(p0: CharSequence?, s: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, s: Int, before: Int, count: Int) {
            }
        })

        // Prefills the email from the session account, which the user can edit.
        inquiry_email.setText(SessionState.accountInfo.email())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the fragment is first shown.
        lcs(LCS.INQUIRY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Example: i = 0, the placeholder, gives a gray, non-clickable button. i = 3 gives a green,
     * clickable button.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        if (i > 0) {
            appbar.also {
                it?.setButtonLabelColor(util.getColorFromRes(this, R.color.drasavia_title_green))
            }
            appbar.findViewById<TextView>(R.id.appbar_item_text).isClickable = true
        } else {
            appbar.also {
                it?.setButtonLabelColor(util.getColorFromRes(this, R.color.drasavia_darkgray))
            }
            appbar.findViewById<TextView>(R.id.appbar_item_text).isClickable = false
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

}

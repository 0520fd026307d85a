/*
 * Shows a report screen where the user picks one reason from a list and types a description, then
 * sends a chapter report. The reasons come from Config.inquiryList?.contentIssues and are shown
 * through ReportAdapter. Tapping a row stores its index in checkPosition and posts true to
 * selectedReason. That observer and the text watcher together enable the submit label only when a
 * reason is picked and the text is not blank. Submitting sends the chosen issue's code with the
 * ids read from arguments, then shows a toast and finishes the activity after a delay.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.databinding.CellReportCategoryBinding
import io.drasavia.databinding.ViewCommentReportBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CategoryItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import kotlin.reflect.KFunction

@StabilityInferred(parameters = 0)
class ContentReportFragment : BaseFragment() {

    /**
     * Soft input mode captured before onCreate changes it, so onDestroy can put it back; it stays
     * null when there is no activity or window, and then nothing is restored.
     */
    private var originalMode: Int? = null
    /**
     * Assigned only when arguments exist, so reading it on submit without arguments throws.
     */
    lateinit var contentType: String
    /**
     * Defaults to 0 when the argument key is missing, as does chapterId.
     */
    var contentId: Int = 0
    var chapterId: Int = 0

    /**
     * Non-null from onCreateView until onDestroy; the binding getter throws outside that span.
     */
    var _binding: ViewCommentReportBinding? = null

    val binding: ViewCommentReportBinding
        get() = _binding!!

    /**
     * Enables or disables the appbar label used as the submit button, setting both its
     * clickability and its label colour.
     */
    fun controlSubmitButton(isActive: Boolean) {
        binding.componentAppbarInclude.appbarItemText.isClickable = isActive
        binding.componentAppbarInclude.appbar.buttonLabelColor =
            getColorFromRes(
                if (isActive) R.color.tertiaryText
                else R.color.disabledBackgroundDark
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            contentType = getString("contentType", "")
            contentId = getInt("contentId", 0)
            chapterId = getInt("chapterId", 0)
        }
        // Below API 30 the window is set to resize for the keyboard; from API 30 on,
        // setDecorFitsSystemWindows(true) is used instead, which onDestroy does not undo.
        originalMode = activity?.window?.attributes?.softInputMode
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            activity?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_comment_report,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        originalMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        lcs(LCS.INQUIRY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title spans the space between the close button and the label, so a long title cannot
        // overlap either control.
        binding.componentAppbarInclude.also { appbar ->
            appbar.appbarTitle.layoutParams = RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.LEFT_OF, R.id.appbar_item_text)
                addRule(RelativeLayout.RIGHT_OF, R.id.appbar_close)
            }
            appbar.appbarTitle.setPadding(0, 0, 0, 0)
            appbar.appbar.setButton(
                isClose = true
            )
            appbar.appbarTitle.text = getToStringFromRes(R.string.menu_inquiry_title)
        }

        val reportAdapter = ReportAdapter(requireContext())
        // Enables submit only when a reason is chosen and the text is not blank; for example, a
        // reason tapped with an empty field keeps the button disabled.
        reportAdapter.selectedReason.observe(viewLifecycleOwner) { isSelected ->
            controlSubmitButton(
                if (isSelected) {
                    binding.inquiryEditText.text.isNotBlank()
                } else false
            )
        }

        binding.reportReasonText.text = getToStringFromRes(R.string.report_report_reason)

        binding.inquiryEditText.also {
            it.hint = getToStringFromRes(R.string.report_report_reson_enter_hint)
            // Lets a long description scroll inside the field.
            it.movementMethod = ScrollingMovementMethod()
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                // Same rule as the observer above; selectedReason is null until the first tap, so
                // typing alone never enables submit.
                override fun afterTextChanged(s: Editable?) {
                    controlSubmitButton(
                        if (reportAdapter.selectedReason.value == true) {
                            !s.isNullOrBlank()
                        } else false
                    )
                }
            })
        }
        // The "not required" note is hidden because submit needs non-blank text.
        binding.reportDescriptionNotRequired.visibility = View.GONE

        binding.componentAppbarInclude.appbar.setButtonLabel(getToStringFromRes(R.string.menu_inquiry_complete_button)) {
            // -1 means no reason was picked; getOrNull skips sending when the index is past the
            // current list, and a null code also sends nothing.
            if (reportAdapter.checkPosition >= 0) {
                Config.inquiryList?.contentIssues
                    ?.getOrNull(reportAdapter.checkPosition)
                    ?.code?.let { id ->
                        Api.service.setChapterReport(
                            contentType,
                            contentId,
                            chapterId,
                            id,
                            binding.inquiryEditText.text.toString()
                        ).send {
                            // Any exception from the toast or from scheduling finish is printed
                            // and swallowed.
                            try {
                                showToast(getToStringFromRes(R.string.inquiry_message_success), 0)
                                delayed {
                                    activity?.finish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
            }
        }
        // The screen starts with submit disabled.
        controlSubmitButton(false)

        binding.recyclerview.also {
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = reportAdapter
            it.scheduleLayoutAnimation()
            it.visibility = View.VISIBLE
        }

        // A null issue list gives an adapter with zero rows.
        reportAdapter.addListItem(Config.inquiryList?.contentIssues)
        reportAdapter.notifyDataSetChanged()
    }

    /**
     * Binds one reason row: its data, whether it is checked, and a click that reports its position
     * back to the adapter.
     */
    @StabilityInferred(parameters = 0)
    class ReportItem(var binding: CellReportCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setContent(
            categoryItem: CategoryItem,
            position: Int,
            checkPosition: Int,
            notifyDataSetChangedUpdate: KFunction<Unit>
        ) {
            binding.categoryCellButton.also {
                // Only the row whose position equals the adapter's checkPosition shows as checked.
                it.isChecked = position == checkPosition
                // The passed function takes an Int, so the cast matches its real signature; the
                // position is the one captured at bind time, which stays current because every
                // selection rebinds all rows.
                it.setOnClickListener { (notifyDataSetChangedUpdate as (Int) -> Unit)(position) }
            }
            binding.data = categoryItem
        }
    }

    /**
     * Single-choice adapter over the reason list; the selection lives in checkPosition and is
     * announced through selectedReason.
     */
    @StabilityInferred(parameters = 0)
    class ReportAdapter(context: Context) : RecyclerView.Adapter<ReportItem>() {

        /**
         * Only ever set to true in this adapter; postValue delivers it to observers on the main
         * thread after the current work.
         */
        var selectedReason = MutableLiveData<Boolean>()
        val context: Context = context
        private var listData: List<CategoryItem>? = null
        var checkPosition: Int = -1

        init {
            // Stable ids are the row positions, as getItemId returns.
            setHasStableIds(true)
        }

        /**
         * Rebinds every row so that the old choice clears; for example, with row 0 checked,
         * tapping row 2 sets checkPosition to 2 and row 0 unchecks.
         */
        private fun notifyDataSetChangedUpdate(position: Int) {
            checkPosition = position
            selectedReason.postValue(true)
            notifyDataSetChanged()
        }

        /**
         * Replaces the list but keeps checkPosition, which may then point past the new list's end.
         */
        internal fun addListItem(data: List<CategoryItem>?) {
            listData = data
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = listData?.size ?: 0

        override fun onBindViewHolder(holder: ReportItem, position: Int) {
            listData?.let { it ->
                holder.setContent(it[position], position, checkPosition, ::notifyDataSetChangedUpdate)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItem {
            return ReportItem(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.cell_report_category,
                    parent,
                    false
                )
            )
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    companion object {
            /**
             * Returns an empty bundle; callers must add contentType, contentId and chapterId for
             * onCreate to read.
             */
            @JvmStatic
        fun getBundle(): Bundle = bundleOf()

        @JvmStatic
        fun newInstance(bundle: Bundle?): ContentReportFragment {
            val f = ContentReportFragment()
            f.arguments = bundle
            return f
        }
    }
}

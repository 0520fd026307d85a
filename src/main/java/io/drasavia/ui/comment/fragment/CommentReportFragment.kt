/*
 * Builds a screen for reporting a comment. It reads a content type, comment id and list position
 * from its arguments and shows the comment issue categories from Config.inquiryList as a
 * single-choice list. It then posts the chosen category code and the typed text through
 * Api.service.postReportComment. ReportAdapter holds the chosen index in checkPosition: a tap in a
 * ReportItem calls back into the adapter, which stores the index, posts true to selectedReason and
 * rebinds every row. The fragment observes selectedReason to turn on the appbar submit label,
 * which starts gray and unclickable. On success it dispatches COMMENT_RELOAD with the position,
 * shows a toast and finishes the activity after 500 ms.
 */
package io.drasavia.ui.comment.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.databinding.CellReportCategoryBinding
import io.drasavia.databinding.ViewCommentReportBinding
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CategoryItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import kotlin.reflect.KFunction1

class CommentReportFragment : BaseFragment() {
    companion object {
        fun newInstance(): CommentReportFragment = CommentReportFragment()

        /**
         * The bundle is expected to carry "contentType", "commentId" and "position"; onCreate
         * reads them with defaults of empty strings and -1.
         */
        @JvmStatic fun newInstance(bundle: Bundle?): CommentReportFragment {
            val fragment = CommentReportFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Each read returns a new, empty Bundle.
         */
        @JvmStatic val bundle: Bundle
            get() = bundleOf()
    }

    /**
     * Soft input mode of the host window before this screen changed it; onDestroy puts it back.
     */
    private var originalMode: Int? = null

    /**
     * Set in onCreateView and cleared in onDestroy, so binding throws if read outside that span.
     */
    var _binding: ViewCommentReportBinding? = null
    val binding: ViewCommentReportBinding
        get() = _binding!!

    /**
     * Assigned only when arguments is non-null; without arguments, reading these in the submit
     * handler throws UninitializedPropertyAccessException.
     */
    lateinit var contentType: String
    lateinit var commentId: String
    /**
     * Sent back with the COMMENT_RELOAD event, and -1 when the arguments lack it.
     */
    var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            contentType = it.getString("contentType", "")
            commentId = it.getString("commentId", "")
            position = it.getInt("position", -1)
        }

        // Captured before the change below so it can be restored later.
        originalMode = activity?.window?.attributes?.softInputMode

        // Below API 30 the window resizes for the keyboard; from API 30 the decor is set to fit
        // system windows instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            activity?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.view_comment_report, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores only a mode that was captured; null skips the restore.
        originalMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        lcs(LCS.INQUIRY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Stretches the title between the close button and the appbar, with padding removed.
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.appbar)
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.appbarClose)

            componentAppbarInclude.appbarTitle.layoutParams = layoutParams
            componentAppbarInclude.appbarTitle.setPadding(0, 0, 0, 0)

            val appbar = componentAppbarInclude.appbar
            appbar.setButton(true)
            componentAppbarInclude.appbarTitle.text = R.string.DrasaviaReport_Button_Action1.getToStringFromRes()

            val adapter = ReportAdapter(requireContext())
            // Only a true value changes the button; the adapter only ever posts true, so once
            // enabled it stays enabled.
            adapter.selectedReason.observe(viewLifecycleOwner, { isEnable ->
                if (isEnable) {
                    binding.componentAppbarInclude.appbarItemText.isClickable = true
                    binding.componentAppbarInclude.appbar.setButtonLabelColor(this@CommentReportFragment.getColorFromRes(R.color.colorPrimary100))
                }
            })

            // The red asterisk marks the reason choice as required.
            binding.requiredText.text = Html.fromHtml("<font color=\"Red\">*</font> ${R.string.DrasaviaReport_Page_Note.getToStringFromRes()}")
            binding.requiredText.visibility = View.VISIBLE
            binding.reportReasonText.text = Html.fromHtml("${R.string.DrasaviaReport_Button_Action2.getToStringFromRes()} <font color=\"Red\">*</font>")

            componentAppbarInclude.appbar.setButtonLabel(R.string.DrasaviaReport_Button_Submit.getToStringFromRes()) {
                // Submit does nothing while no row is chosen (checkPosition is -1). The code is
                // taken from commentIssues at the chosen row's index. If the list is null or the
                // index is out of range, no request is sent.
                if (adapter.checkPosition >= 0) {
                    Config.inquiryList?.commentIssues?.getOrNull(adapter.checkPosition)?.code?.let { id ->
                        Api.service.postReportComment(contentType, commentId, id, binding.inquiryEditText.text.toString())
                            .sendWithMessage(success = {
                                try {
                                    // Lets the comment list reload the entry at position.
                                    dispatcherEvent(this@CommentReportFragment, "COMMENT_RELOAD", position)
                                    this@CommentReportFragment.showToast(
                                        R.string.DrasaviaReport_Cmt_Success.getToStringFromRes(), Toast.LENGTH_SHORT)

                                    // The activity finishes 500 ms after the toast is shown.
                                    delayed({
                                        activity?.finish()
                                    }, 500L)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }, error = { _, statusCode, message ->
                                // 304 is silently ignored
                                when (statusCode) {
                                    304 -> {
                                    }
                                    else -> statusCode.showToast(message, Toast.LENGTH_SHORT)
                                }
                            })
                    }
                }
            }
            // Initial state is a gray, unclickable label until selectedReason emits true.
            binding.componentAppbarInclude.appbar.setButtonLabelColor(this@CommentReportFragment.getColorFromRes(R.color.drasavia_gray))
            componentAppbarInclude.appbarItemText.isClickable = false

            recyclerview.let {
                it.overScrollMode = View.OVER_SCROLL_NEVER
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = adapter
                it.scheduleLayoutAnimation()
                it.visibility = View.VISIBLE
            }

            // addListItem already notifies the adapter, so the next line repeats that refresh.
            adapter.addListItem(Config.inquiryList?.commentIssues)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Marks its cell checked only when its position equals the checkPosition handed in at bind
     * time.
     */
    class ReportItem(var binding: CellReportCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setContent(categoryItem: CategoryItem, position: Int, checkPosition: Int, notifyDataSetChangedUpdate: KFunction1<Int, Unit>) {

            val cell = binding.categoryCellButton
            cell.isChecked = position == checkPosition
            // Reports the bound position back through the callback, which is the adapter's
            // notifyDataSetChangedUpdate.
            cell.safeClick {
                notifyDataSetChangedUpdate(position)
            }
            binding.data = categoryItem
        }
    }

    class ReportAdapter(val context: Context) : RecyclerView.Adapter<ReportItem>() {

        /**
         * Keeps a single choice. For example, with row 0 checked, tapping row 2 sets checkPosition
         * to 2, and the full rebind unchecks row 0 and checks row 2. postValue hands the value to
         * observers on the main thread later, not at once.
         */
        fun notifyDataSetChangedUpdate(position: Int) {
            checkPosition = position
            selectedReason.postValue(true)
            notifyDataSetChanged()
        }

        private var listData: List<CategoryItem>? = null
        var selectedReason: MutableLiveData<Boolean> = MutableLiveData()
        var checkPosition: Int = -1

        internal fun addListItem(data: List<CategoryItem>?) {
            listData = data
            notifyDataSetChanged()
        }

        init {
            // Stable ids come from getItemId, where each id equals the row index.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemCount(): Int {
            // Zero rows while no list has been set.
            return listData?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItem {
            // The cast holds because this layout's generated binding class is
            // CellReportCategoryBinding.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.cell_report_category, parent, false) as CellReportCategoryBinding
            return ReportItem(binding)
        }

        override fun onBindViewHolder(holder: ReportItem, position: Int) {
            // Skips binding when listData is null.
            listData?.let { holder.setContent(it[position], position, checkPosition, ::notifyDataSetChangedUpdate) }
        }

    }

}

/*
 * Shows a table of contents in a bottom sheet and reports the entry the user taps. newInstance
 * stores the chapter name and entry list in arguments, and onCreate copies them into the public
 * fields. When the dialog is shown, the sheet is stretched to full height. onViewCreated pairs
 * each entry with its index and hands the list to TocAdapter. A tap calls onItemClickListener and
 * then dismisses the sheet; that listener is not stored in arguments, so the caller must assign
 * it.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.R
import io.drasavia.databinding.FragmentNovelSheetDialogBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.BaseEpubDatas.Navi
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.toPx

class MdCustomSheetDialog : BottomSheetDialogFragment() {
    private var _binding: FragmentNovelSheetDialogBinding? = null
    /**
     * Throws if read while _binding is null, which is the case before onCreateView has run.
     */
    private val binding get() = _binding!!
    private lateinit var navAdapter: TocAdapter

    var chapterName: String? = null
    var tocList: ArrayList<BaseEpubDatas.Navi>? = null
    /**
     * Read from "IS_PORTRAIT" and defaults to true when the key is absent; newInstance does not
     * write this key.
     */
    var isPortrait = true
    var onItemClickListener: ((toc: BaseEpubDatas.Navi?) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(chapterName: String?, naviList: ArrayList<BaseEpubDatas.Navi>) =
            MdCustomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString("CHAPTER_NAME", chapterName)
                    putParcelableArrayList("NAVI_LIST", naviList)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, the fields keep whatever the caller assigned directly.
        arguments?.let { b ->
            chapterName = b.getString("CHAPTER_NAME", null)
            tocList = b.getParcelableArrayList("NAVI_LIST")
            isPortrait = b.getBoolean("IS_PORTRAIT", true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        /**
         * ボトムシートの開け閉めの大きさの設定
         */
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ContentViewDialog)
        // setStyle is called before super.onCreateDialog so the created dialog picks up the
        // ContentViewDialog theme.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing is done on show, when the sheet container is looked up; if the dialog is not a
        // BottomSheetDialog, nothing is changed.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog ?: return@setOnShowListener
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { bg ->
                bg.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                // Peek height is the screen height minus 56.toPx; for example, on a 2400 px screen
                // where 56.toPx is 168, the sheet peeks at 2232 px.
                BottomSheetBehavior.from(bg).peekHeight =
                    Resources.getSystem().displayMetrics.heightPixels - 56.toPx

                BottomSheetBehavior.from(bg).isHideable = true
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNovelSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both this constructor callback and the onItemClickListener below forward the entry and
        // then dismiss.
        navAdapter = TocAdapter { toc ->
            onItemClickListener?.invoke(toc)
            dialogDismiss()
        }

        // Pair each entry with its position in the table of contents
        val list = ArrayList<Pair<Int, Navi>>().apply {
            // A null tocList yields an empty list, so the sheet shows only its title.
            tocList?.forEachIndexed { i, it ->
                add(Pair(i, it))
            }
        }

        navAdapter.onItemClickListener =
            OnItemClickListener { _: View, item: Navi?, _: Int ->
                onItemClickListener?.invoke(item)
                dialogDismiss()
            }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = navAdapter
        }
        binding.sheetTitle.text = chapterName
        // Submitted after the adapter is attached, with pairs of (index, entry), for example (0,
        // first entry).
        navAdapter.submitList(list)
    }

    fun dialogDismiss() {
        dismiss()
    }

    fun show(fragment: Fragment) {
        // Uses the given fragment's child fragment manager, tagged with getSimpleName.
        show(fragment.childFragmentManager, Companion.getSimpleName)
    }
}

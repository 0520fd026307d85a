/*
 * Shows a table of contents as a bottom-sheet dialog stretched to full height. newInstance packs
 * the chapter name and navigation list into arguments, and onCreate reads them back. onViewCreated
 * pairs each entry with its index, binds the pairs to a TocAdapter and sets the title. Picking an
 * entry hands it to onItemClickListener and then dismisses the sheet.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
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
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.FragmentNovelSheetDialogBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.toPx

class MagazineTocSheetDialog : BottomSheetDialogFragment() {

    private var _binding: FragmentNovelSheetDialogBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var navAdapter: TocAdapter
    var chapterName: String? = null
    var tocList: ArrayList<BaseEpubDatas.Navi>? = null
    var isPortrait = true
    /**
     * Set by the caller; it receives the chosen entry, or null if the adapter reports none.
     */
    var onItemClickListener: ((BaseEpubDatas.Navi?) -> Unit)? = null

    fun dialogDismiss() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults: no title, no list, and portrait true.
        arguments?.let {
            chapterName = it.getString(KEY_CHAPTER_NAME, null)
            tocList = it.getParcelableArrayList(KEY_NAVI_LIST)
            isPortrait = it.getBoolean(KEY_IS_PORTRAIT, true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(DialogFragment.STYLE_NORMAL, io.drasavia.R.style.MagazineTocSheetTheme)

        return super.onCreateDialog(savedInstanceState).apply {
            // Sizing waits for the show callback, when the bottom-sheet container can be found in
            // the dialog.
            setOnShowListener { di -> configureBottomSheet(this, di) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNovelSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navAdapter = TocAdapter { link ->
            onItemClickListener?.invoke(link)
            dialogDismiss()
        }
        // Each entry is paired with its position in tocList, so the third entry becomes (2, navi);
        // a null tocList leaves the list empty.
        var list = arrayListOf<Pair<Int, BaseEpubDatas.Navi>>()

        tocList?.forEachIndexed { index, navi ->
            list.add(Pair(index, navi))
        }

        // Clicks reported here take the same path as the constructor callback: forward the entry,
        // then dismiss.
        navAdapter.setOnItemClickListener(object : OnItemClickListener<BaseEpubDatas.Navi> {
            override fun onItemClicked(view: View, locator: BaseEpubDatas.Navi?, position: Int) {
                onItemClickListener?.invoke(locator)
                dialogDismiss()
            }
        })
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = navAdapter
        }
        binding.sheetTitle.text = chapterName
        navAdapter.submitList(list)
    }

    fun show(fragment: Fragment) {
        // Shown through the given fragment's child fragment manager and tagged with the
        // companion's simple name.
        show(fragment.childFragmentManager, Companion.getSimpleName)
    }

    companion object {
        const val KEY_CHAPTER_NAME = "CHAPTER_NAME"
        const val KEY_NAVI_LIST = "NAVI_LIST"
        const val KEY_IS_PORTRAIT = "IS_PORTRAIT"

        @JvmStatic
        fun newInstance(chapterName: String?, naviList: ArrayList<BaseEpubDatas.Navi>): MagazineTocSheetDialog {
            return MagazineTocSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_CHAPTER_NAME, chapterName)
                    putParcelableArrayList(KEY_NAVI_LIST, naviList)
                }
            }
        }

        @JvmStatic
        fun configureBottomSheet(dialog: Dialog, di: DialogInterface) {
            // Returns with no changes if the dialog is not a BottomSheetDialog or has no sheet
            // container.
            val bottomSheetDialog = (di as? BottomSheetDialog) ?: return
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            val deviceHeight = Resources.getSystem().displayMetrics.heightPixels
            BottomSheetBehavior.from(bottomSheet).apply {
                // Peek height is the display height minus 56.toPx, e.g. 2000 - 168 = 1832 pixels
                // when 56.toPx is 168; isHideable lets a drag down hide the sheet.
                peekHeight = deviceHeight - 56.toPx
                isHideable = true
            }
            // The translucent status flag lets the window draw beneath the status bar.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}

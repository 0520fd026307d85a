/*
 * Presents a publication's table of contents in a bottom sheet and reports the reader's choice.
 * newInstance stores the publication and an optional chapter name in the fragment arguments, and
 * onCreate reads them back into the public fields. onViewCreated then flattens the contents into
 * depth-tagged links, gives them to NavigationAdapter, and routes a selection to
 * onItemClickListener before dismissing the sheet. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package org.readium.r2.navigator.epub

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.FragmentNovelSheetDialogBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.toPx
import com.google.android.material.R
import org.readium.r2.shared.extensions.getPublicationOrNull
import org.readium.r2.shared.extensions.putPublication
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class NovelCustomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: FragmentNovelSheetDialogBinding? = null
    private val binding get() = _binding!!

    private lateinit var navAdapter : NavigationAdapter
    var onItemClickListener : ((Locator) -> Unit)? = null
    var publication: Publication? = null
    var chapterName: String? = null

    companion object {
        @JvmStatic
        fun newInstance(chapterName: String?, publication: Publication) =
            NovelCustomSheetDialog()
                .apply {
                    arguments = Bundle().apply {
                        putPublication(publication)
                        putString("chapterName", chapterName)
                    }
                }
    }

    /**
     * Walks a contents entry depth-first and returns every descendant but not the entry itself,
     * each tagged one level deeper than its parent. For a level-0 entry whose child A has child B,
     * the result is [(1, A), (2, B)]. A leaf entry yields an empty list.
     */
    fun childrenOf(parent: Pair<Int, Link>) : List<Pair<Int, Link>>{
        val tocLevel = parent.first+1
        val result = mutableListOf<Pair<Int, Link>>()
        parent.second.children.forEachIndexed { index, link ->
            result.add(tocLevel to link)
            result.addAll(childrenOf(tocLevel to link))
        }
        return result
    }

    fun dialogDismiss(){
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chapterName = it.getString("chapterName", null)
            publication = it.getPublicationOrNull()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.setStyle(STYLE_NORMAL, 2131820556)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing waits until the dialog is shown, because the sheet frame is looked up in the
        // shown dialog. If the frame is not found, nothing is changed.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as? BottomSheetDialog
            bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { parent ->
                parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val displayMetrics = Resources.getSystem().displayMetrics
                BottomSheetBehavior.from(parent).apply {
                    // The peek height is the screen height less 56.toPx, so the sheet opens nearly
                    // fully expanded.
                    peekHeight = displayMetrics.heightPixels - 56.toPx
                }
                BottomSheetBehavior.from(parent).apply {
                    // Making the sheet hideable lets a downward drag close it.
                    isHideable = true
                }
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNovelSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navAdapter = NavigationAdapter{
            // onLinkSelected() turns the tapped Link into a Locator before it reaches the caller,
            // and the sheet then closes.
            onItemClickListener?.invoke(it.onLinkSelected())
            dialogDismiss()
        }

        val listData = mutableListOf<Pair<Int, Link>>()
        // A contents entry is listed only when its href is a suffix of some reading-order href. It
        // appears at level 0 and is followed by its flattened children. An entry with no match is
        // dropped together with its subtree. With no publication, the list stays empty.
        publication?.let{
            it.tableOfContents?.forEach { toc ->
                publication?.readingOrder?.forEach { ch ->
                    if (ch.href.endsWith(toc.href)){
                        listData.add(0 to toc).run {
                            listData.addAll(childrenOf(0 to toc))
                        }
                    }
                }
            }
        }

        navAdapter.setOnItemClickListener(object : OnItemClickListener<Locator>{
            override fun onItemClicked(view: View, item: Locator, position: Int) {
                onItemClickListener?.invoke(item)
                dialogDismiss()
            }
        })

        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = navAdapter
        }

        // The chapter name given to newInstance takes precedence over the publication title.
        binding.sheetTitle.text = chapterName ?: publication?.metadata?.title

        navAdapter.submitList(listData)
    }

    /**
     * The sheet is added through the given fragment's child fragment manager, with a tag from
     * Companion.getSimpleName.
     */
    fun show(fragment: Fragment){
        show(fragment.childFragmentManager, Companion.getSimpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so it does not outlive the view, and reading binding after this
        // point throws.
        _binding = null
    }
}

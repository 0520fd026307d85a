/*
 * Feeds a ViewPager2 with one page fragment per EPUB item. Each item's first path segment picks
 * the page type: an author-comment page, a closing page, or an ordinary content page. Content
 * pages get the decryptor and EPUB flag from the owning magazine fragment.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.drasavia.epub.BaseEpubDatas
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.novelviewer.novel.NovelAuthorCommentPageFragment

/**
 * isTrial is fixed when the adapter is built, so later changes on the fragment are not seen here.
 */
class MagazineViewerMainFragmentEpubAdapter constructor(
    fragment: Fragment,
    private val magazineFragment: MagazineViewerMainFragment,
    private val contents: ArrayList<BaseEpubDatas.Item>,
    private val model: ContentViewerViewModel,
    private val isTrial: Boolean
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return contents.size
    }

    /**
     * Checks path[0], so every item needs a non-empty path, or indexing throws.
     */
    override fun createFragment(position: Int): BaseFragment {
        val fragment: BaseFragment
        when {
            (contents[position] as BaseEpubDatas.Item).path[0] == "authorComment" -> {
                val intPage = NovelAuthorCommentPageFragment.newInstance()
                fragment = intPage
                // The landscape flag is true only when the fragment has a context and landscape
                // orientation; when detached it falls back to false.
                intPage.setData(model, magazineFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
            }
            (contents[position] as BaseEpubDatas.Item).path[0] == "last" -> {
                val lastPage = MagazineLastPageFragment.newInstance()
                fragment = lastPage
                lastPage.setDataModel(model, isTrial, magazineFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
            }
            else -> {
                // For example, an item whose path[0] is neither "authorComment" nor "last" ends up
                // here as a regular content page.
                val pager = MagazineViewerPagerFragment.newInstance(
                    contents[position] as BaseEpubDatas.Item,
                    magazineFragment.epubDecrypt,
                    magazineFragment.isEpubContent
                )
                fragment = pager
            }
        }
        return fragment
    }
}

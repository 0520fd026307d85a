/*
 * Feeds a ViewPager2 with one page fragment per image item. The list sits in a shared Ref holder,
 * and flags on each item choose between a closing page, an author-comment page and an image page.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.drasavia.model.item.ImageItem
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.novelviewer.novel.NovelAuthorCommentPageFragment

import kotlin.jvm.internal.Ref

class MagazineViewerMainFragmentImagesAdapter constructor(
    fragment: Fragment,
    private val magazineFragment: MagazineViewerMainFragment,
    private val contents: Ref.ObjectRef<ArrayList<ImageItem>>,
    private val model: ContentViewerViewModel
) : FragmentStateAdapter(fragment) {
    /**
     * Reads contents.element on each call, so it always uses whatever list the ref holds at that
     * moment.
     */
    override fun getItemCount(): Int {
        return contents.element.size
    }

    override fun createFragment(position: Int): BaseFragment {
        val fragment: BaseFragment
        when {
            // isLast is tested before isAuthorComment, so an item with both flags becomes the
            // closing page.
            contents.element[position].isLast -> {
                val lastPage = MagazineLastPageFragment.newInstance()
                fragment = lastPage
                // isTrial is read from the fragment each time a page is created, unlike the EPUB
                // adapter, which captures it once.
                lastPage.setDataModel(
                    model,
                    magazineFragment.isTrial,
                    magazineFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                )
            }
            contents.element[position].isAuthorComment -> {
                val intPage = NovelAuthorCommentPageFragment.newInstance()
                fragment = intPage
                intPage.setData(model, magazineFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
            }
            else -> {
                // Image pages get the URL and sort value; with three plain items these are pages 0
                // to 2 in list order.
                val pager = MagazineViewerPagerFragment.newInstance(
                    contents.element[position].imgUrl,
                    contents.element[position].sort,
                    magazineFragment.isEpubContent
                )
                fragment = pager
            }
        }
        return fragment
    }
}

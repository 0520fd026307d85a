/*
 * Hosts one comic chapter's scrolling viewer and its menu bar, and passes viewer events between
 * them. onCreateView binds the layout, registers the fragment as the scroll view's listener and
 * subscribes to the reload event; setData must run afterwards to hand the view model to the
 * binding and the menu bar. Top, bottom, tap, scroll and menu show/hide callbacks are forwarded to
 * the menu bar. A reload event reveals a button that asks the hosting activity to fetch the
 * chapter again. On destroy the reading position is saved before the scroll view is torn down.
 */
package io.drasavia.ui.chapter.comicviewer.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import common.app.global.AppSettings
import core.app.global.SessionState

import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.FragmentDetailBinding
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.DetailModel
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.comicviewer.ComicViewerActivity
import io.drasavia.ui.chapter.comicviewer.ComicViewerViewModel
import io.drasavia.ui.chapter.comicviewer.interfaces.IComicViewerEventListener
import io.drasavia.ui.chapter.comicviewer.interfaces.IDetailFragment
import io.drasavia.ui.chapter.comicviewer.item.ComicViewMenuBar
import io.drasavia.ui.chapter.comicviewer.item.ComicViewerScrollView
import io.drasavia.utils.database.entity.ComicReadData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class DetailFragment : BaseFragment(), IDetailFragment, IComicViewerEventListener {
    /**
     * Holds -1 until setData stores the article id; a reload click before then passes -1 to
     * getViewerData.
     */
    var mChapterId = -1

    companion object {
        @JvmStatic
        fun newInstance(): DetailFragment {
            return DetailFragment()
        }
    }

    /**
     * Assigned in onCreateView, and the callbacks below use non-null assertions, so they rely on
     * the view having been created first.
     */
    var mScrollView: ComicViewerScrollView? = null
    private var mMenuView: ComicViewMenuBar? = null
    private lateinit var fragmentDetailBinding: FragmentDetailBinding
    var mImageReload: ImageView? = null

    /**
     * Marks the menu bar as at the last position, shows its bubble and makes it visible; any
     * exception is printed rather than thrown.
     */
    override fun onBottom() {
        if (mMenuView != null) {
            try {
                mMenuView!!.setStateLastPosition(true)
                mMenuView?.showBubble()
                mMenuView!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike onBottom there is no null check or catch, so this throws if called before
     * onCreateView.
     */
    override fun onTop() {
        mMenuView!!.setStateLastPosition(true)
        mMenuView!!.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Switches the scroll view's view mode after a configuration change such as rotation.
        mScrollView!!.setChangeViewMode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false)
        fragmentDetailBinding.lifecycleOwner = this

        mScrollView = fragmentDetailBinding.scrollView
        mScrollView!!.setEventListener(this)

        mImageReload = fragmentDetailBinding.imageReloadBtn

        mMenuView = fragmentDetailBinding.comicoviewMenuView

        // Registered with this fragment as receiver, so the reload button appears whenever the
        // reload event fires.
        EventReceiver.addEventReceiver(this, "RELOAD_IMAGE_VIEWER") {
            showReloadButton()
        }

        return fragmentDetailBinding.root
    }

    override fun setStatus(vo: DetailModel) {
    }

    /**
     * The database write runs on the IO dispatcher, but runBlocking holds the calling thread until
     * it finishes.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mScrollView != null) {
                // Store the reading position of the current chapter before tearing down the viewer
                if (fragmentDetailBinding.data?.content?.value != null) runBlocking {
                    withContext(Dispatchers.IO) {
                        // This save is skipped when setData never ran, as there is no content
                        // to read the ids from; destroy() below still runs.
                        DrasaviaApplication.appDataBase.comicReadDataDao()
                            .insertOrUpdate(
                                ComicReadData(
                                    SessionState.instance.getUserId(),
                                    fragmentDetailBinding.data?.content?.value!!.data.comic.id,
                                    fragmentDetailBinding.data?.content?.value!!.data.chapter.id,
                                    AppSettings.instance.getViewerOrientation(),
                                    mScrollView!!.position
                                )
                            )
                    }
                }

                // Runs whether or not the save happened; an exception from the save or from
                // destroy is printed and swallowed.
                mScrollView!!.destroy()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onEventCheck() {
    }

    /**
     * Only article and the view model are used; article becomes the id that the reload button
     * requests.
     */
    override fun setData(
        title: Int,
        article: Int,
        position: Float,
        comicViewerViewModel: ComicViewerViewModel
    ) {
        // New data has arrived, so any reload button shown earlier is hidden.
        mImageReload?.setVisible(false)
        mChapterId = article
        // Binding the view model here is what lets onDestroy read the comic and chapter ids from
        // its content.
        fragmentDetailBinding.data = comicViewerViewModel
        mMenuView!!.setData(comicViewerViewModel)
    }

    override fun showReloadButton() {
        mImageReload?.let {
            it.setVisible(true)
            // Each time the button is shown, a click handler is set that casts the host to
            // ComicViewerActivity and requests mChapterId again.
            it.safeClick {
                (activity as ComicViewerActivity).getViewerData(mChapterId)
            }
        }
    }

    override fun onSingleTap() {
        // A single tap on the viewer toggles the menu bar's visibility.
        mMenuView!!.toggle()
    }

    override fun touchEvent(event: MotionEvent) {
    }

    override fun onMenuShow() {
        mMenuView!!.show()
    }

    override fun onMenuHide() {
        mMenuView!!.hide()
    }

    override fun onScrollChanged() {
        // Scroll changes are passed on so the menu bar can react to scrolling.
        mMenuView!!.scrollChange()
    }
}

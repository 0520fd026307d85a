/*
 * Handles taps in the library list. In edit mode a tap asks to delete the item; otherwise it opens
 * the content screen. The delete dialog's action calls the subscribed or recent delete endpoint,
 * depending on the fragment's libraryEnum. In the request callback it logs the click and removes
 * the item locally through removeItem. removeItem keeps the header count in step with the adapter
 * and reloads content once the list is empty.
 */
package io.drasavia.ui.main.library

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.trace
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.library.paging.LibraryAdapter

class LibraryListFragmentLibraryListener(private val fragment: LibraryListFragment) : LibraryListFragment.OnLibraryListener {
    override fun onDelete(context: Context, item: ContentItem) {
        val cgDialog = CGDialog(context, false)
            .set(R.string.text_popup_title_default,
                R.string.library_alert_delete_message,
                R.string.button_alert_delete,
                R.string.button_alert_cancel,
                {
                    // Subscribed lists use deleteSubscribed, and every other libraryEnum value
                    // falls through to deleteRecent. Each request carries a single ContentBody
                    // built from the item's id and type.
                    if (fragment.libraryEnum.isSubscribed()) {
                        Api.service
                            .deleteSubscribed(
                                listOf(
                                    ContentBody(
                                        item.id,
                                        item.type
                                    )
                                )
                            ).send {
                                // Logging and local removal run inside the send callback, not
                                // straight after the request is built.
                                nclick(NClick.LIBRARY_DELETE, item.id, param5 = item.type)
                                removeItem(item)
                            }
                    } else {
                        Api.service
                            .deleteRecent(
                                listOf(
                                    ContentBody(
                                        item.id,
                                        item.type
                                    )
                                )
                            ).send {
                                nclick(NClick.LIBRARY_DELETE, item.id, param5 = item.type)
                                removeItem(item)
                            }
                    }
                })
        cgDialog.show()


    }

    override fun onItemClick(content: Context, item: ContentItem) {
        when (item.isEditModeFromLibrary()) {
            true -> onDelete(content, item)
            else -> {
                try {
                    // Saving scroll state is best-effort: a failure is only printed, and
                    // navigation still goes ahead.
                    fragment.saveRecyclerViewState()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                nclick(NClick.CONTENT, item.id, param5 = item.type)
                // Type, id and theme color are passed as extras under ContentActivity's keys.
                val intent = Intent(content, ContentActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            ContentActivity.INTENT_CONTENT_TYPE to item.type,
                            ContentActivity.INTENT_CONTENT_ID to item.id,
                            ContentActivity.INTENT_CONTENT_COLOR to item.themeColorValue,
                        )
                    )
                }
                content.startActivity(intent, null)
            }
        }
    }

    /**
     * Acts only when the adapter is a LibraryAdapter; with any other adapter the list is left
     * untouched.
     */
    fun removeItem(item: ContentItem) {
        (fragment.binding.recyclerview?.adapter as? LibraryAdapter<ContentItem>)?.run {
            removeItem(item)
            notifyDataSetChanged()

            // itemRealCount is read after the removal. If one item remained before the delete, the
            // count is 0 and getContent fetches the list again. If three remain, the header shows
            // the plural text with 3 as both the quantity and the format argument.
            if (itemRealCount == 0) {
                fragment.getContent()
            } else {
                fragment.bindingHeader?.itemLibraryHeaderText?.text =
                    fragment.context?.resources?.getQuantityString(
                        R.plurals.library_count_text,
                        this.itemRealCount,
                        this.itemRealCount
                    )
            }
        }
    }

    override fun scrollToPosition(pos: Int) {
        trace("@@@@ Rowan Test: scrollToPosition　: $pos")
        fragment.binding.recyclerview.scrollToPosition(pos)
    }
}

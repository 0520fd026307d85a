/*
 * Page-keyed paging source for one title's comments. loadInitial starts from cursor "0" and
 * reports totalItems. loadAfter builds the next cursor from the previous page's CommentPagingData.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.PageKeyedDataSource
import io.drasavia.model.CommentPagingData
import io.drasavia.network.Api
import io.drasavia.network.onNext
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference

class CommentListDataSource(
    private val contentType: String,
    private val titleId: Int,
    private val limit: Int,
    private val totalItems: (Any) -> Unit
) : PageKeyedDataSource<Any, Any>() {

    /**
     * Read once per instance, so a changed sort applies only after a new source is created.
     */
    private val sortCode = ContentPreference.currentSortCode

    override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
        // Without a next page, nothing is requested and the callback is never called.
        if ((params.key as CommentPagingData).hasNext) {
            var sortParam = ""
            // "recent" uses the last comment id as the cursor. Any other code uses the page
            // number, so lastRespondedPageNumber 2 is sent as "2".
            if (sortCode == "recent") {
                sortParam = (params.key as CommentPagingData).lastRespondedCommentId
            } else {
                sortParam = (params.key as CommentPagingData).lastRespondedPageNumber.toString()
            }
            Api.service.getCommentList(
                contentType, titleId,
                limit, sortCode, sortParam
            ).send {
                onNext {
                    callback.onResult(it.data, it.pagingData)
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {}

    override fun loadInitial(params: LoadInitialParams<Any>, callback: LoadInitialCallback<Any, Any>) {
        Api.service.getCommentList(
            contentType,
            titleId, limit, sortCode, "0"
        ).send {
            onNext {
                // Reported before the results reach the paging callback.
                totalItems(it.totalItems)

                callback.onResult(it.data, it.pagingData)
            }
        }
    }
}

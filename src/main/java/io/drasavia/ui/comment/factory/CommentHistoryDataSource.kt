/*
 * Page-keyed paging source for comment history. It loads the user's own history when authorId is
 * null or empty, and that author's history otherwise. Each response's pagingData becomes the next
 * key. Loading goes forward only.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.PageKeyedDataSource
import io.drasavia.model.CommentPagingData
import io.drasavia.network.Api
import io.drasavia.network.onNext
import io.drasavia.network.send

class CommentHistoryDataSource(
    private val authorId: String?,
    private val totalItems: (Any) -> Unit
) : PageKeyedDataSource<Any, Any>() {

    override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
        // The cursor is the posted-seconds value of the last loaded item, sent as a string.
        val pageCode = (params.key as CommentPagingData).lastRespondedPostedSeconds.toString()

        // No request is made and the callback is never called once the server reports no further
        // page.
        if (!(params.key as CommentPagingData).hasNext) {
            return
        }

        if (authorId.isNullOrEmpty()) {
            Api.service.getCommentHistoryList(pageCode).send {
                onNext {
                    callback.onResult(it.data, it.pagingData)
                }
            }
        } else {
            Api.service.getCommentAuthorHistoryList(authorId, pageCode).send {
                onNext {
                    callback.onResult(it.data, it.pagingData)
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {}

    /**
     * The first page is requested without a cursor.
     */
    override fun loadInitial(params: LoadInitialParams<Any>, callback: LoadInitialCallback<Any, Any>) {
        if (authorId.isNullOrEmpty()) {
            Api.service.getCommentHistoryList().send {
                onNext {
                    totalItems(it.totalItems)
                    callback.onResult(it.data, it.pagingData)
                }
            }
        } else {
            // Unlike own history, this path never reports totalItems.
            Api.service.getCommentAuthorHistoryList(authorId).send {
                onNext {
                    callback.onResult(it.data, it.pagingData)
                }
            }
        }
    }
}

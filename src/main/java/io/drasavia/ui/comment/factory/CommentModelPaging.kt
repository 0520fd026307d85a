package io.drasavia.ui.comment.factory

import androidx.paging.PageKeyedDataSource
import io.drasavia.model.CommentData
import io.drasavia.model.CommentModel
import io.drasavia.model.CommentPagingData

val CommentModel.pagingData: CommentPagingData
    get() = CommentPagingData(
        lastRespondedCommentId = data.comments.lastOrNull()?.id ?: "",
        lastRespondedPageNumber = data.page.currentPageNo,
        lastRespondedPostedSeconds = (data.comments.lastOrNull()?.postedAt?.time ?: 0L) / 1000,
        hasNext = data.page.hasNext
    )

val CommentModel.totalItems: Int
    get() = data.page.totalElements.toInt()

fun PageKeyedDataSource.LoadCallback<Any, Any>.onResult(data: CommentData, adjacentPageKey: Any?) =
    onResult(data.comments, adjacentPageKey)

fun PageKeyedDataSource.LoadInitialCallback<Any, Any>.onResult(data: CommentData, nextPageKey: Any?) =
    onResult(data.comments, null, nextPageKey)

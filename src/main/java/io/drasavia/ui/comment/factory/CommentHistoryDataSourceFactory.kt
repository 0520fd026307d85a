/*
 * Builds a new CommentHistoryDataSource on each create call and posts it to the inherited
 * liveData, so observers can reach the current source.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.DataSource

class CommentHistoryDataSourceFactory(
    private val authorId: String?,
    private val totalItems: (Any) -> Unit
) : CommentDataSourceFactory() {
    override fun create(): DataSource<Any, Any> {
        return CommentHistoryDataSource(authorId, totalItems).also {
            liveData.postValue(it)
        }
    }
}

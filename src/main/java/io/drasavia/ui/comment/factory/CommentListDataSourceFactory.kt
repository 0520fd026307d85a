/*
 * Creates a new CommentListDataSource on each create call and posts it to the inherited liveData,
 * so observers can reach the latest source.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.DataSource

class CommentListDataSourceFactory(
    private val contentType: String,
    private val titleId: Int,
    private val limit: Int,
    private val totalItems: (Any) -> Unit
) : CommentDataSourceFactory() {
    override fun create(): DataSource<Any, Any> {
        return CommentListDataSource(contentType, titleId, limit, totalItems).also {
            liveData.postValue(it)
        }
    }
}

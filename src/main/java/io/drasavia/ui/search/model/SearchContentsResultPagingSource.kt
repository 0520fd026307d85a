package io.drasavia.ui.search.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SearchContentsResultPagingSource(private val query: String) : PagingSource<Int, ContentItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> {
        val page = params.key ?: 0
        return suspendCancellableCoroutine { continuation ->
            Api.service.getSearch(query, pageNo = page).sendWithMessage({
                val data = it.data
                continuation.resume(
                    LoadResult.Page(
                        data = data.contents?.toList() ?: emptyList(),
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (data.page.hasNext) page + 1 else null
                    )
                )
            }, { _, _, message ->
                continuation.resume(LoadResult.Error(Exception(message)))
            })
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }
}

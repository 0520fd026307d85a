package io.drasavia.ui.main.library.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LibraryGridPagingSource(
    var apiPath: String,
    var order: String,
    val contentCountListener: (totalElements: Int) -> Unit,
    val itemRedarwListener: (itemCount: Int) -> Unit
) : PagingSource<Int, ContentItem>() {
    private val pageInitNo = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> {
        return try {
            val page = params.key ?: pageInitNo
            suspendCancellableCoroutine { continuation ->
                Api.service.getLibrary(apiPath, order, page).send({
                    val data = it.data
                    if (page == pageInitNo) contentCountListener(data.page.totalElements.toInt())
                    val contents = data.contents?.toList() ?: emptyList()
                    itemRedarwListener(contents.size)
                    continuation.resume(
                        LoadResult.Page(
                            data = contents,
                            prevKey = if (page == pageInitNo) null else page - 1,
                            nextKey = if (data.page.hasNext) data.page.currentPageNo + 1 else null
                        )
                    )
                }, {
                    continuation.resume(LoadResult.Error(IllegalStateException(apiPath)))
                })
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }
}

/*
 * Loads the library contents page by page for the Paging library, turning the callback-based
 * request into a suspending load. Each response goes through dataParsing, which tags every item,
 * clears a suspended status and works out the next page number. load then builds the page result
 * from it, and only the first page reports the total count.
 */
package io.drasavia.ui.main.library.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.support.AdUtils
import io.drasavia.model.ContentsData
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LibraryPagingSource(
    var apiPath: String,
    var order: String,
    val contentCountListener: (totalElements: Int) -> Unit
) : PagingSource<Int, ContentItem>() {
    /**
     * Key of the first page: a null load key falls back to it, it gets no previous key, and only
     * it reports the total count.
     */
    private var pageInitNo = 0
    fun dataParsing(data: ContentsData): ContentsData {
        // The last segment of the api path becomes each item's unique code
        data.contents?.forEach {
            // If splitting gives an empty list, the index is -1, so getOrNull returns null and the
            // code falls back to "".
            it.uniqueCode = AdUtils.splitPath(apiPath).getOrNull(AdUtils.splitPath(apiPath).size - 1) ?: ""
        }
        data.contents?.forEach { data2 ->
            data2.status?.let {
                if (StatusType.suspend.id == it) { data2.status = "" }
            }
        }
        // With hasNext true and currentPageNo 3 this gives 4; with hasNext false it gives null,
        // which ends appending.
        data.page.nextPageNo = if (data.page.hasNext) (data.page.currentPageNo + 1) else null
        return data
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> {
        return try {
            val page = params.key ?: pageInitNo
            suspendCancellableCoroutine { continuation ->
                Api.service.getLibrary(apiPath, order, page).send({
                    val data = dataParsing(it.data)
                    // A refresh that starts on any page other than the first does not report the
                    // count again.
                    if (page == pageInitNo) contentCountListener(data.page.totalElements.toInt())
                    data.contents?.let {
                        // Loading page 2 gives prevKey 1. Null contents still resume, with an
                        // empty page and the same keys.
                        continuation.resume(
                            LoadResult.Page(
                                data = it.toList(),
                                prevKey = if (page == pageInitNo) null else page - 1,
                                nextKey = data.page.nextPageNo
                            )
                        )
                    } ?: continuation.resume(
                        LoadResult.Page(
                            data = emptyList<ContentItem>(),
                            prevKey = if (page == pageInitNo) null else page - 1,
                            nextKey = data.page.nextPageNo
                        )
                    )
                }, {
                    // The error's message is the api path.
                    continuation.resume(LoadResult.Error(IllegalStateException(apiPath)))
                })
            }
        } catch (e: Exception) {
            // Exceptions that escape the suspended call become an error result instead of reaching
            // the pager.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // If the anchor page has prevKey 1, the refresh reloads page 2. The first page has no
        // prevKey, so nextKey 1 gives 0; with neither key, null restarts from the initial page.
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }
}

package io.drasavia.ui.main.library.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.CoinHistoryItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CoinHistoryPagingSource : PagingSource<String, CoinHistoryItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CoinHistoryItem> {
        return try {
            suspendCancellableCoroutine { continuation ->
                Api.service.getAllCoinHistory(params.key).send({
                    val page = it.data.page
                    continuation.resume(
                        LoadResult.Page(
                            data = it.data.history,
                            prevKey = null,
                            nextKey = if (page.hasNext) page.seqNo else null
                        )
                    )
                }, {
                    continuation.resume(LoadResult.Error(IllegalStateException("coin/history/all")))
                })
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, CoinHistoryItem>): String? = null
}

package io.drasavia.ui.main.library.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.CoinHistoryItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CoinHistoryPagingSource : PagingSource<String, CoinHistoryItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CoinHistoryItem> {
        return suspendCancellableCoroutine { continuation ->
            Api.service.getAllCoinHistory(params.key).sendWithMessage({
                val data = it.data
                continuation.resume(
                    LoadResult.Page(
                        data = data.history,
                        prevKey = null,
                        nextKey = if (data.page.hasNext) data.page.seqNo else null
                    )
                )
            }, { _, _, message ->
                continuation.resume(LoadResult.Error(Exception(message)))
            })
        }
    }

    override fun getRefreshKey(state: PagingState<String, CoinHistoryItem>): String? = null
}

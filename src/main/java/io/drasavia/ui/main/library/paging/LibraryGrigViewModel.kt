package io.drasavia.ui.main.library.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasavia.model.item.ContentItem
import kotlinx.coroutines.flow.Flow

class LibraryGrigViewModel(
    pageSize: Int,
    var apiPath: String,
    var order: String,
    val contentCountListener: (totalElements: Int) -> Unit,
    val itemRedarwListener: (itemCount: Int) -> Unit
) : ViewModel() {
    val pagingData: Flow<PagingData<ContentItem>> = Pager(
        PagingConfig(pageSize = pageSize)
    ) { LibraryGridPagingSource(apiPath, order, contentCountListener, itemRedarwListener) }.flow.cachedIn(viewModelScope)
}

/*
 * Exposes the library items as a paged flow, cached in viewModelScope so collectors share the
 * loaded pages while the view model lives.
 */
package io.drasavia.ui.main.library.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasavia.model.item.ContentItem
import kotlinx.coroutines.flow.Flow

class LibraryViewModel(
    pageSize: Int,
    var apiPath: String,
    var order: String,
    val contentCountListener: (totalElements: Int) -> Unit
) : ViewModel() {
    /**
     * Each invalidation makes a new source that reads the current apiPath and order, so changes to
     * them only apply after a refresh.
     */
    val pagingData: Flow<PagingData<ContentItem>> = Pager(
        PagingConfig(pageSize = pageSize)
    ) { LibraryPagingSource(apiPath, order, contentCountListener) }.flow.cachedIn(viewModelScope)
}

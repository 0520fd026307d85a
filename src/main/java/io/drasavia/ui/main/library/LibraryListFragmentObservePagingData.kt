/*
 * Collects the view model's paging data with collectLatest, so a newer emission cancels work on
 * the older one. Each emission goes to the LibraryAdapter, after its remove list is cleared when
 * libraryEnum is unlocked.
 */
package io.drasavia.ui.main.library

import io.drasavia.model.item.ContentItem
import io.drasavia.ui.main.library.paging.LibraryAdapter
import io.drasavia.ui.main.library.paging.LibraryViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun LibraryListFragment.observePagingData(viewModel: LibraryViewModel) {
    viewModel.pagingData.collectLatest {
        (binding.recyclerview.adapter as? LibraryAdapter<ContentItem>)?.run {
            if (libraryEnum.isUnlocked()) {
                resetRemoveItemList()
            }
            submitData(
                it
            )
        }
    }
}

/*
 * A successful keyword search that wraps the ContentsModel it returned.
 */
package io.drasavia.ui.search.model

import io.drasavia.model.ContentsModel

data class SearchSuccessState(val data: ContentsModel):
    SearchResultUiState {

    override fun toString() = "SuccessSearch(data=$data)"
}

/*
 * A successful similar-results search that wraps the ContentsModel it returned.
 */
package io.drasavia.ui.search.model

import io.drasavia.model.ContentsModel

data class SimilarSuccessState(val data: ContentsModel):
    SearchResultUiState {

    override fun toString() = "SuccessSimilar(data=$data)"
}

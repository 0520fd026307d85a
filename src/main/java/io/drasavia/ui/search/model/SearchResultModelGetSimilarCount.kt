/*
 * Sends a fuzzy search for a keyword, capped to a query, with similar-count handlers; an exception
 * while starting the request is stored on the model as an error state for that keyword.
 */
package io.drasavia.ui.search.model

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

class SearchResultModelGetSimilarCount(private val keyword: String, private val model: SearchResultModel) {
    fun run() {
        try {
            // Queries are capped at 100 characters
            val query = keyword.run {
                when {
                    // For example, 120 characters are cut to the first 100.
                    length > 100 ->
                        substring(0, 100)
                    else -> keyword
                }
            }
            // The handlers and the error state use the full keyword, not the capped query.
            sendWithMessage(Api.service.getSearchFuzzy(query), similarCountSuccess(model, keyword), similarCountFailure(model, keyword))
        } catch (e: Exception) {
            model.updateState(SearchErrorState(500, R.string.comm__network_error_txt.getToStringFromRes()), keyword)
        }
    }
}

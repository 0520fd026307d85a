/*
 * Runs a keyword search: it caps the keyword into a query, records that query with
 * analyticsSearch, then sends it to the API with count handlers; any exception becomes an error
 * state for the keyword.
 */
package io.drasavia.ui.search.model

import io.drasavia.R
import io.drasavia.analysis.analyticsSearch
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

class SearchResultModelGetSearchCount(private val keyword: String, private val model: SearchResultModel) {
    fun run() {
        try {
            // Queries are capped at 100 characters
            val query = keyword.run {
                when {
                    // A 150-character keyword sends its first 100 characters; one of exactly 100
                    // is sent unchanged.
                    length > 100 ->
                        substring(0, 100)
                    else -> keyword
                }
            }

            analyticsSearch(query)
            // The handlers get the untrimmed keyword, not the query that was sent.
            sendWithMessage(Api.service.getSearch(query), searchCountSuccess(model, keyword), searchCountFailure(model, keyword))
        } catch (e: Exception) {
            model.updateState(SearchErrorState(500, R.string.comm__network_error_txt.getToStringFromRes()), keyword)
        }
    }
}

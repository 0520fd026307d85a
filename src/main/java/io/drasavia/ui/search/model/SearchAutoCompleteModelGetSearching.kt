/*
 * Asks the API for autocomplete suggestions for a keyword and hands the reply to success and
 * failure handlers built from the model; any exception thrown while starting the request becomes
 * an error state.
 */
package io.drasavia.ui.search.model

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

class SearchAutoCompleteModelGetSearching(private val keyword: String, private val model: SearchAutoCompleteModel) {
    fun run() {
        try {
            sendWithMessage(
                Api.service.getSearching(keyword),
                searchingSuccess(model),
                searchingFailure(model))
        } catch (e: Exception) {
            // Observers of model.state then see a 500 code with the network error text.
            model.state.value = AutoCompleteErrorState(500, R.string.comm__network_error_txt.getToStringFromRes())
        }
    }
}

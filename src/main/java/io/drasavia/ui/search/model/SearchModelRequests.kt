package io.drasavia.ui.search.model

import io.drasavia.model.AutoCompleteModel
import io.drasavia.model.ContentsModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal fun searchCountFor(keyword: String, model: SearchResultModel) {
    SearchResultModelGetSearchCount(keyword, model).run()
}

internal fun similarCountFor(keyword: String, model: SearchResultModel) {
    SearchResultModelGetSimilarCount(keyword, model).run()
}

internal fun searchCountSuccess(model: SearchResultModel, keyword: String): (ContentsModel) -> Unit = {
    model.updateState(SearchSuccessState(it), keyword)
}

internal fun searchCountFailure(model: SearchResultModel, keyword: String): (String, Int, String) -> Unit = { _, code, message ->
    model.updateState(SearchErrorState(code, message), keyword)
}

internal fun similarCountSuccess(model: SearchResultModel, keyword: String): (ContentsModel) -> Unit = {
    model.updateState(SimilarSuccessState(it), keyword)
}

internal fun similarCountFailure(model: SearchResultModel, keyword: String): (String, Int, String) -> Unit = { _, code, message ->
    model.updateState(SearchErrorState(code, message), keyword)
}

internal fun getSearching(keyword: String, model: SearchAutoCompleteModel) {
    SearchAutoCompleteModelGetSearching(keyword, model).run()
}

internal fun searchingSuccess(model: SearchAutoCompleteModel): (AutoCompleteModel) -> Unit = {
    model.state.value = AutoCompleteSuccessState(it)
}

internal fun searchingFailure(model: SearchAutoCompleteModel): (String, Int, String) -> Unit = { _, code, message ->
    model.state.value = AutoCompleteErrorState(code, message)
}

internal fun getSearchHome(model: SearchHomeModel) {
    Api.service.getSearchHome().sendWithMessage({
        model.state.value = HomeSuccessState(it)
    }, { _, code, message ->
        model.state.value = HomeErrorState(code, message)
    })
}

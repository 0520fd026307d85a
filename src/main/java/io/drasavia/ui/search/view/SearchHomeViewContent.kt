/*
 * Composable function object that renders SearchHomeView with the stored listener and search
 * model, passing the model as homeModel.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.SearchHomeModel

class SearchHomeViewContent(
    private val searchListener: SearchListener,
    private val searchModel: SearchHomeModel
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SearchHomeView(
            searchListener = searchListener,
            homeModel = searchModel
        )
    }
}

/*
 * Composable function object that calls SearchResultScreen with the stored model and context,
 * passing an empty string when keyword is null.
 */
package io.drasavia.ui.search.view

import android.content.Context
import androidx.compose.runtime.Composable
import io.drasavia.ui.search.model.SearchResultModel

class SearchResultScreenRestart(
    private val searchModel: SearchResultModel,
    private val context: Context,
    private val keyword: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { SearchResultScreen(searchModel, context, keyword ?: "") }
}

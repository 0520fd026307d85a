package io.drasavia.ui.search

import androidx.compose.runtime.Composable
import io.drasavia.ui.search.view.LoadingIndicator

@Composable
fun SearchCommonView() {
    LoadingIndicator()
}

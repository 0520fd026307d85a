package io.drasavia.ui.search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.ui.compose.highlightColorSubstring
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.search.LocalSearchKeyword
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.AutoCompleteSuccessState
import io.drasavia.ui.search.model.SearchAutoCompleteModel

/**
 * Words the server suggests for the keyword being typed; tapping one searches for it.
 */
@Composable
fun SearchAutoCompleteView(searchListener: SearchListener, model: SearchAutoCompleteModel = viewModel()) {
    val keyword = LocalSearchKeyword.current
    LaunchedEffect(keyword.value) {
        model.search(keyword.value)
    }
    val words = (model.state.value as? AutoCompleteSuccessState)?.data?.data?.keywords.orEmpty()
    LazyColumn {
        items(words) { word ->
            Text(
                text = highlightColorSubstring(word, keyword.value),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        keyword.value = word
                        searchListener.onSearch()
                    }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                color = colorResource(id = R.color.commonLinkText),
                maxLines = 1,
                style = DrasaviaTypography2.getTypography(LocalDensity.current).s14Ellipsis
            )
        }
    }
}

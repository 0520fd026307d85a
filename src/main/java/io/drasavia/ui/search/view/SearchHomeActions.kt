package io.drasavia.ui.search.view

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import io.drasavia.R
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.search.SearchListener
import io.drasavia.utils.openScheme

internal fun catalogItemClick(element: ElementItem, context: Context): (String) -> Unit = {
    context.openScheme(element.urlScheme)
}

internal fun keywordItemClick(
    element: ElementItem,
    searchKeyword: MutableState<String>,
    recommend: String,
    searchListener: SearchListener
): (String) -> Unit = {
    searchKeyword.value = recommend
    searchListener.onSearch()
}

internal suspend fun searchHomeEffect(scroll: LazyListState, manager: FocusManager) {
    snapshotFlow { scroll.isScrollInProgress }.collect { scrolling ->
        if (scrolling) manager.clearFocus()
    }
}

@Composable
fun SearchTitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.text_2),
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleSmall
    )
}

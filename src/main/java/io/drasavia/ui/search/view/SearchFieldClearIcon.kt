/*
 * Draws a clear button inside the search field that appears only while the shared keyword state
 * holds text. Tapping it empties that state and asks the listener to recompute the screen state,
 * so the icon disappears on the next recomposition.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.search.SearchKeywordListener
import io.drasavia.ui.search.SearchListener

internal class SearchFieldClearIcon(
    private val currentKeyword: MutableState<String>,
    private val onSearchListener: SearchListener,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading currentKeyword.value here subscribes this composable to it, so the icon shows
        // and hides as the text changes.
        if (currentKeyword.value.isNotEmpty()) {
            Icon(painter = painterResource(id = R.drawable.ico_clear),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .clickable {
                        currentKeyword.value = "";
                        (onSearchListener as SearchKeywordListener).updateStateForKeyword();
                    },
                tint = colorResource(id = R.color.color_959595));
        }
    }
}

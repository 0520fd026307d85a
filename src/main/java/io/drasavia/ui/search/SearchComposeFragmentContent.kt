/*
 * Shows the shared search screen inside a fragment, passing false and the fragment's schemeType.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchComposeFragmentContent(fragment: SearchFragment) {
    SearchComposeScreen(
        false,
        fragment.schemeType
    )
}

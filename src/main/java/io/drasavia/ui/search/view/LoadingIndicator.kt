package io.drasavia.ui.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import io.drasavia.R

/**
 * A spinner centred in [modifier]'s bounds, the whole space by default.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier.fillMaxSize()) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = colorResource(id = R.color.loading))
    }
}

@Composable
fun LoadingView() = LoadingIndicator()

package io.drasavia.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTypography

/** An empty list's placeholder: an icon over a title and a message, in the middle of the screen. */
@Composable
fun EmptyViewContent(iconRes: Int, title: String, message: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            text = title,
            color = Color.Gray,
            modifier = Modifier.padding(top = 24.dp),
            fontWeight = FontWeight.Bold,
            style = DrasaviaTypography.of(LocalDensity.current).subtitle
        )
        Text(
            text = message,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = DrasaviaTypography.of(LocalDensity.current).body
        )
    }
}

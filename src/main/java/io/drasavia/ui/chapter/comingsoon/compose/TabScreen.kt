package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTypography2

@Composable
fun TabScreen() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(colorResource(R.color.bg_color_01))
        )
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            text = stringResource(R.string.chapter_coming_soon_other),
            style = DrasaviaTypography2.Companion.fromDensity(LocalDensity.current).textStyle,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.text_color_01),
        )
    }
}

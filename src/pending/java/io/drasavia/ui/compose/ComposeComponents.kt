package io.drasavia.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R

object ComposeComponents {

    @Composable
    fun gradientButton(
        text: String,
        textColor: Color = colorResource(id = R.color.common_white),
        gradientBrush: Brush = Brush.horizontalGradient(
            listOf(colorResource(id = R.color.color_GradientPrimary), colorResource(id = R.color.color_SecondoryPrimary))
        ),
        horizontal: Int = 20,
        height: Int = 48,
        onClick: () -> Unit
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(horizontal = horizontal.dp)
                .fillMaxWidth()
                .height(height.dp)
                .clip(RoundedCornerShape(50))
                .background(gradientBrush)
                .clickable(onClick = onClick)
        ) {
            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }

    @Composable
    fun gradientButton(
        text: String,
        textColor: Long,
        gradientBrush: Brush,
        onItemClicked: () -> Unit
    ) = gradientButton(text = text, textColor = Color(textColor.toULong()), gradientBrush = gradientBrush, onClick = onItemClicked)
}

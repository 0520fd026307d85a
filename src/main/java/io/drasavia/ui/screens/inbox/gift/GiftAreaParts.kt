package io.drasavia.ui.screens.inbox.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.ui.compose.theme.DrasaviaTheme

data class GiftExpireTime(
    val text: String,
    val color: Color
)

@Composable
fun GiftAreaContent(
    modifier: Modifier,
    isButtonEnabled: Boolean,
    image: @Composable () -> Unit,
    subtitle: String?,
    title: @Composable () -> Unit,
    description: String,
    expireTime: GiftExpireTime,
    buttonColor: Color,
    brush: Brush,
    onClickButton: () -> Unit,
    isLoading: Boolean,
    buttonTextId: Int,
    color: Color
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(DrasaviaTheme.colors.bgElevated01)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        image()
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            subtitle?.let {
                Text(text = it, color = DrasaviaTheme.colors.gray040, style = DrasaviaTheme.typography.enT11Regular)
            }
            title()
            Text(
                text = description,
                color = DrasaviaTheme.colors.gray030,
                style = DrasaviaTheme.typography.enT11Regular,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(text = expireTime.text, color = expireTime.color, style = DrasaviaTheme.typography.enT11Regular)
        }
        Button(
            onClick = onClickButton,
            enabled = isButtonEnabled && !isLoading,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent
            ),
            modifier = Modifier
                .height(36.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(if (isButtonEnabled) brush else Brush.linearGradient(listOf(buttonColor, buttonColor)))
        ) {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = color, strokeWidth = 2.dp)
            } else {
                Text(text = stringResource(buttonTextId), color = color, style = DrasaviaTheme.typography.jpT14Bold)
            }
        }
    }
}

@Composable
fun GiftCircleImage(isExpired: Boolean, imageUrl: String) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(56.dp)
            .clip(CircleShape)
            .alpha(if (isExpired) 0.4f else 1f)
    )
}

@Composable
fun GiftCircleTitle(isExpired: Boolean, title: String) {
    Text(
        text = title,
        color = if (isExpired) DrasaviaTheme.colors.gray040 else DrasaviaTheme.colors.gray010,
        style = DrasaviaTheme.typography.jpT14Bold,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun GiftImage(imageUrl: String) {
    Box(modifier = Modifier.size(56.dp)) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
        )
    }
}

@Composable
fun GiftImageTitle(title: String, buttonTextRes: Int) {
    Column {
        Text(
            text = title,
            color = DrasaviaTheme.colors.gray010,
            style = DrasaviaTheme.typography.jpT14Bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = stringResource(buttonTextRes),
            color = DrasaviaTheme.colors.primary,
            style = DrasaviaTheme.typography.enT11Regular
        )
    }
}

@Composable
fun InlineIcon(iconId: Int) {
    Icon(
        painter = painterResource(id = iconId),
        contentDescription = null,
        tint = Color.Unspecified
    )
}

package io.drasavia.ui.main.account.myaccount.sign.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun addSpacer(width: Float = 0f, height: Float = 0f) {
    Spacer(modifier = Modifier.width(width.dp).height(height.dp))
}

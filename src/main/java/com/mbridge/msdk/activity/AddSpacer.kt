package com.mbridge.msdk.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun addSpacer(height: Int, modifier: Modifier) {
    Spacer(modifier.height(height.dp))
}

@Composable
fun addSpacer(height: Float = 0f, width: Float = 0f) {
    Spacer(Modifier.size(width = width.dp, height = height.dp))
}

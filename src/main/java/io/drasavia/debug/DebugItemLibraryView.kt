package io.drasavia.debug

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
fun DebugItemLibraryView() {
    CircularProgressIndicator()
}

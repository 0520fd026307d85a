/*
 * Each call creates a separate Boolean state that starts as false.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val accountDialogInitialState: () -> MutableState<Boolean> = { mutableStateOf(false) }

package io.drasavia.core

private var debugMode = false

fun isDebugMode(): Boolean = debugMode

fun setDebugMode(enable: Boolean) {
    debugMode = enable
}

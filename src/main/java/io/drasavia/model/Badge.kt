package io.drasavia.model

data class Badge(
    val textResId: Int,
    val colorResId: Int,
)

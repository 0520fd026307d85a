package io.drasavia.library.extensions

import android.content.Intent
import java.io.Serializable

fun Intent.getComposableScreenExtra(): Serializable? = ParcelCompat.getComposableScreenExtra(this)

package app.support

import android.content.Context

object ApplicationContextHolder {
    lateinit var value: Context
}

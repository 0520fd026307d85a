package util

import app.support.AppUtils

fun Int.pxToDpInt(): Int = AppUtils.pxToDpInt(this)

package io.drasavia.debug

import android.content.Context
import io.drasavia.datastore.ChargeStore

class AppManger private constructor() {

    suspend fun resetTarget() {
        ChargeStore.clear()
    }

    companion object {
        fun create(context: Context): AppManger = AppManger()
    }
}

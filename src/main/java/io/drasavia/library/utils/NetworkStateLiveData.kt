/*
 * Exposes network availability as a LiveData of Boolean: the connectivity callback posts true when
 * a network becomes available and false when one is lost.
 */
package io.drasavia.library.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import androidx.lifecycle.LiveData

/**
 * 네트워크 인터넷 가능 상태 LiveData
 */
class NetworkStateLiveData(context: Context) : LiveData<Boolean>() {
    override fun onActive() {
        super.onActive()
    }

    override fun onInactive() {
        super.onInactive()
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue may be called from any thread and delivers the value on the main thread.
            postValue(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Losing any one network posts false, even if another network is still available.
            postValue(false)
        }
    }
}

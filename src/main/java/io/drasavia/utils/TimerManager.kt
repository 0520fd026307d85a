package io.drasavia.utils

import android.os.Handler
import android.os.Looper

interface TimerListener {
    fun onComplete(count: Int)
}

/**
 * One-shot timers on the main thread; each start counts how often its timer has fired.
 */
class TimerManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun create(): TimerObject = TimerObject()

    inner class TimerObject {
        private var duration: Long = 0L
        private var listener: TimerListener? = null
        private var count = 0
        private val task = Runnable {
            count++
            listener?.onComplete(count)
        }

        fun setDuration(duration: Long): TimerObject {
            this.duration = duration
            return this
        }

        fun setListener(listener: TimerListener): TimerObject {
            this.listener = listener
            return this
        }

        fun start(delay: Long = duration): TimerObject {
            handler.removeCallbacks(task)
            handler.postDelayed(task, delay)
            return this
        }
    }

    companion object {
        private var instance: TimerManager? = null

        @JvmStatic
        fun getInstance(): TimerManager? = instance ?: TimerManager().also { instance = it }
    }
}

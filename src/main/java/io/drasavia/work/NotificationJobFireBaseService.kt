package io.drasavia.work

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

/**
 * onStartJob returns false and onStopJob returns true; this service runs no work of its own.
 */
class NotificationJobFireBaseService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        return false
    }
    override fun onStopJob(params: JobParameters): Boolean {
        return true
    }
}

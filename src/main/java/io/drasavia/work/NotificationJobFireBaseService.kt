package io.drasavia.work

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

/**
 * Both callbacks only return true; this service runs no work of its own.
 */
class NotificationJobFireBaseService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        return true
    }
    override fun onStopJob(params: JobParameters): Boolean {
        return true
    }
}

package io.drasavia.analysis

import android.content.Context
import androidx.core.os.bundleOf
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/** Events go to Facebook only once its SDK has started, which needs the app id that this build does not hold. */
fun Context.faceBookRewardEventLog(contentId: Int?, chapterId: Int?) {
    if (!FacebookSdk.isInitialized()) return
    AppEventsLogger.newLogger(this).logEvent(
        AppEventsConstants.EVENT_NAME_AD_IMPRESSION,
        bundleOf(
            AppEventsConstants.EVENT_PARAM_CONTENT_ID to contentId?.toString(),
            "chapter_id" to chapterId?.toString()
        )
    )
}

/** The Facebook SDK starts only where the app has a Facebook app id; without one nothing is logged. */
fun faceBookRegistrationEventLog(context: Context) {
    if (!FacebookSdk.isInitialized()) return
    AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
}

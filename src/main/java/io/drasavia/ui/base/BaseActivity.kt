/*
 * Base for the app's activities. It applies the stored locale to each activity's context and keeps
 * a static list of live activities, in creation order, that other code can search by class name or
 * take the latest from. During onCreate it sets orientation and the status bar, and watches the
 * userRestriction preference to open EmptyActivity with a consent or change-password fragment. It
 * also copies network availability into AppPreference. The lifecycle hooks report start and stop
 * to Tapjoy, drop the activity from the list on destroy, hide the snackbar on resume and call
 * hideLoading on stop.
 */
package io.drasavia.ui.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapjoy.Tapjoy
import io.drasavia.R
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.hideSnackBar
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.trace
import io.drasavia.library.utils.NetworkStateLiveData
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.main.account.myaccount.member.MemberChangePasswordCampaignFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment
import io.drasavia.ui.main.account.myaccount.member.viewmodel.LiveSharedPreferences
import io.drasavia.ui.screens.popup.swipe.firstticket.SwipePopupActivity
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read only in onCreate: a subclass that sets this to false before super.onCreate runs skips
     * the userRestriction observer.
     */
    var isCensentsProcess :Boolean= true

    companion object {
        /**
         * Shared by every BaseActivity: appended in onCreate and removed in onDestroy, so the last
         * element is the most recently created activity that is still alive. Null until the first
         * activity is created; it holds strong references.
         */
        var activityStack : ArrayList<BaseActivity>? = null

        /**
         * True only when the list exists and has at least one entry.
         */
        private fun hasActivity() = activityStack.isNullOrEmpty().not()

        /**
         * Linear search for the first activity whose class simple name matches. With no match it
         * falls back to the last entry, so it returns null only when the list is empty. Example:
         * list [MainActivity, ContentActivity] and name "CommentActivity" returns ContentActivity.
         */
        fun getActivity(simpleName: String): AppCompatActivity? {
            var appCompatActivity: AppCompatActivity? = null

            if (hasActivity()) {
                // A failure during the scan is only printed, and the last-entry fallback below
                // still applies.
                try {
                    for (i in 0 until (activityStack?.size ?: 0)) {
                        if (activityStack?.get(i)?.javaClass?.simpleName == simpleName) {
                            appCompatActivity = activityStack?.get(i)
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (appCompatActivity == null) {
                    appCompatActivity = activityStack?.last()
                }
            }
            return appCompatActivity
        }

        /**
         * This is the latest created live activity, which is not necessarily the one in the
         * foreground.
         */
        fun getTopActivity(): BaseActivity? =
            if (hasActivity()) activityStack?.last()
            else null

        val topActivity: BaseActivity?
            @JvmName("topActivity") get() = getTopActivity()

        const val EXTRA_CONTENT_ID = "contentId"
        const val EXTRA_CONTENT_TYPE = "contentType"
        const val EXTRA_CHAPTER_ID = "chapterId"
        const val EXTRA_CHAPTER_UNIT = "chapterUnit"
        const val EXTRA_CHAPTER_SCROLL = "scrollPosition"
        const val EXTRA_NCLICK = "nclick"
        const val EXTRA_CONTENT_PAGE_TYPE = "contentPageType"

        /**
         * Cached across all activities and created once, on the first successful getInstance.
         */
        var mFirebaseAnalytics: FirebaseAnalytics? = null
    }

    /**
     * Creates the shared tracker lazily. It returns null if creation throws, and the next call
     * tries again.
     */
    fun getFirebaseAnalyticsTracker(): FirebaseAnalytics? {
        return try {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            mFirebaseAnalytics
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Wrapping here, before any resources are read, makes this activity's strings and
     * configuration follow the locale stored in AppPreference.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppPreference.localeWrap(newBase, newBase.applicationContext))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every activity gets the orientation except SwipePopupActivity on API 26 and lower, where
        // the request is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O || this !is SwipePopupActivity) {
            try {
                // Read from a resource integer, so resource qualifiers can give it different
                // values; any error is printed and the current orientation is kept.
                requestedOrientation = resources.getInteger(R.integer.orientation)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AppPreference.localeWrap(baseContext, applicationContext)
        if (activityStack == null) {
            activityStack = ArrayList()
        }
        // Must happen on every creation so that getActivity and getTopActivity can see this
        // activity.
        activityStack?.add(this)
        setStatusBarColor(getColorFromRes(this, R.color.crismon));
        if(isCensentsProcess){
            // Each activity observes for as long as its lifecycle allows, with an empty default.
            // "censents" opens the mobile-registration fragment in consent mode, and
            // "changePassword" opens the password-campaign fragment.
            LiveSharedPreferences(AppPreference.base).getString("userRestriction","").observe(this) {
                if (it == "censents") {
                    val bundle = Bundle().apply {
                        putString(MemberMyAccountFragment.FRAGMENT_TYPE, "consent")
                        putString(
                            "FRAGMENT", MemberRegisterMobileFragment::class.java.canonicalName
                        )
                    }
                    val reference = WeakReference(getContext())
                    val intent = Intent(reference.get(), EmptyActivity::class.java).apply {
                        putExtras(bundle)
                        // NEW_TASK lets startActivity succeed even when getContext() does not
                        // return an Activity context.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    reference.get()?.startActivity(intent)
                } else if (it == "changePassword") {
                    val bundle = Bundle()
                    bundle.putString(
                        "FRAGMENT", MemberChangePasswordCampaignFragment::class.java.canonicalName
                    )
                    val reference = WeakReference(getContext())
                    val intent = Intent(reference.get(), EmptyActivity::class.java).apply {
                        putExtras(bundle)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    reference.get()?.startActivity(intent)
                }
                // Cleared after every emission, whether or not the value matched either case.
                AppPreference.userRestriction = ""
            }
        }
        var networkStateLiveData: LiveData<Boolean>
        networkStateLiveData = NetworkStateLiveData(applicationContext)
        // it!! throws if the source ever emits null.
        networkStateLiveData.observe(this) {
            trace(
                "### networkStateLiveData -> " + it + " : " + AppPreference.isNetWorkAvailable,
                networkStateLiveData)
            AppPreference.isNetWorkAvailable = it!!
        }
        // Makes sure the shared tracker exists once any activity has been created.
        mFirebaseAnalytics = getFirebaseAnalyticsTracker()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing here keeps the static list from pointing at destroyed activities.
        activityStack?.remove(this)
        this.removeEventReceiver()
    }

    override fun onResume() {
        super.onResume()
        hideSnackBar()
        // Matched by simple name, so only these two screens reset the pending continue scheme when
        // they come back to the foreground.
        if (getSimpleName.equals("ContentActivity") || getSimpleName.equals("CommentActivity")) {
            ContentPreference.continueScheme = ""
        }
        trace("### onResumeTEST : " + getSimpleName)
    }

    override fun onStart() {
        Tapjoy.onActivityStart(this)
        super.onStart()
    }

    override fun onStop() {
        Tapjoy.onActivityStop(this)
        super.onStop()
        hideLoading()
    }

    /**
     * Clearing translucency and enabling system bar backgrounds are both needed for statusBarColor
     * to take effect.
     */
    fun setStatusBarColor(color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val decorView = window.decorView
        // Dark status bar icons, except outside the content viewer while night mode is on
        if (this is ContentActivity) decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else decorView.systemUiVisibility = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

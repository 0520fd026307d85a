/*
 * Fetches Firebase Remote Config values and keeps the parsed results in companion-object fields
 * that other code reads as shared, process-wide state. getRemoteConfig activates the fetched
 * config, records the A/B group, sends it to analytics, and uses Gson to parse the home section
 * order and the daily-section settings into the nested data classes declared below.
 * getContentScrollPopupRemoteConfig does the same fetch-and-activate for one content's scroll
 * popup. Both results arrive in asynchronous completion listeners, so readers of these fields see
 * defaults or earlier values until a listener has run.
 */
package io.drasavia.analysis

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import io.drasavia.core.isDebugMode
import io.drasavia.debug.DebugNotificationHelper
import io.drasavia.library.extensions.trace
import io.drasavia.model.item.PopupsBannerItem
import io.drasavia.model.item.SectionItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity

class RemoteConfigSet {

    /**
     * These are plain vars with no synchronization. Task listeners added without an executor run
     * on the main thread, so the writes below happen there.
     */
    companion object {

        //セクション順番
        var fromHomeSection: RemoteHomeSection? = null
        var toHomeSection: RemoteHomeSection? = null
        /**
         * Stays false until a successful fetch reads it from is_overscroll.
         */
        var isOverScroll = false

        var homeDaily: RemoteHomeDaily? = null
        /**
         * Becomes true only when a daily config was parsed as non-null. The shown code never sets
         * it back to false.
         */
        var isTargetHomeDaily = false

        var isTopSlide = false

        //Firebase Installations の auth token
        var remoteConfigToken = ""

        var testGroupName = ""

        var unlockDialogTestGroup = ""

        //コンテンツビューアのスクロールPopup
        var floatingPopupItems: PopupsBannerItem? = null

        /**
         * User properties are sent only if BaseActivity.mFirebaseAnalytics is already set. While
         * it is null, the ?. calls skip them.
         */
        fun getRemoteConfig() {
            trace("### Ga4 RemoteConfig : getRemoteConfig ###")

            if (isDebugMode()) {
                // In debug mode a fresh installation token is forced with getToken(true) and kept
                // for the trace output. This listener has no ordering with respect to the config
                // fetch below.
                FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        remoteConfigToken = task.result?.token ?: ""
                    } else {
                        trace("Installations", "Unable to get Installation auth token")
                    }
                }
            }

            // The property value is the string "true" or "false".
            BaseActivity.mFirebaseAnalytics?.setUserProperty("drasavia_debug_mode", isDebugMode().toString())
            // Only the final character is sent. For example, userId "10457" sends "7".
            if (UserPreference.userId.isNotEmpty()) {
                //UserIdの最終桁をセットする
                BaseActivity.mFirebaseAnalytics?.setUserProperty("drasavia_user_last_number", (UserPreference.userId.last()).toString())
            }

            // Cleared so that a failed fetch leaves the group empty rather than holding the
            // previous run's value.
            testGroupName = ""

            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            // The 3600 passed here applies to this call only, so values cached less than an hour
            // ago are reused and the zero interval set above does not take effect for it. The
            // fetched values are activated before the listener reads them.
            firebaseRemoteConfig.fetch(3600).onSuccessTask { firebaseRemoteConfig.activate() }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Any exception from parsing or reading values ends the block early, and
                        // the fields not yet assigned keep their earlier values.
                        try {
                            testGroupName = firebaseRemoteConfig.getString("group_name")

                            //GA4にAB TestGroupを送る
                            ga4ABTestEvent(testGroupName)

                            //DebugNotificationHelper
                            if (isDebugMode()) {
                                // Creates the helper on first use and reuses the existing instance
                                // after that.
                                DebugNotificationHelper.instance = DebugNotificationHelper.instance ?: DebugNotificationHelper()
                                DebugNotificationHelper.instance?.updateNotification(testGroupName)
                            }

                            //セクション順変更
                            fromHomeSection = Gson().fromJson(firebaseRemoteConfig.getString("json_home_from_section"), RemoteHomeSection::class.java)
                            toHomeSection = Gson().fromJson(firebaseRemoteConfig.getString("json_home_to_section"), RemoteHomeSection::class.java)

                            // For example, group "B" parses json_home_daily, while "A" or an empty
                            // group leaves homeDaily and isTargetHomeDaily unchanged.
                            if (testGroupName.isNotEmpty() && testGroupName != "A") {
                                homeDaily = Gson().fromJson(firebaseRemoteConfig.getString("json_home_daily"), RemoteHomeDaily::class.java)
                                if (homeDaily != null) {
                                    isTargetHomeDaily = true
                                }
                            }

                            trace("### Ga4 RemoteConfig : Group $testGroupName ###")

                            //OverScroll
                            isOverScroll = firebaseRemoteConfig.getBoolean("is_overscroll")

                            trace("### Ga4 RemoteConfig : isOverScroll $isOverScroll ###")
                            trace("### Ga4 RemoteConfig : isTargetHomeDaily $isTargetHomeDaily ###")
                            trace("### Ga4 RemoteConfig : homeDaily $homeDaily ###")
                            trace("### Ga4 RemoteConfig : fromHomeSection $fromHomeSection ###")
                            trace("### Ga4 RemoteConfig : toHomeSection $toHomeSection ###")
                            trace("### Ga4 RemoteConfig : remoteConfigToken $remoteConfigToken ###")
                            trace("### Ga4 RemoteConfig : unlockDialogTestGroup $unlockDialogTestGroup ###")
                            trace("### Ga4 RemoteConfig : isDebugMode ${isDebugMode()} ###")
                        } catch (e: Exception) {
                        }
                    }
                }
        }

        /**
         * Each call overwrites the single shared floatingPopupItems field, so only the most
         * recently completed fetch is kept, whichever contentId it was for.
         */
        fun getContentScrollPopupRemoteConfig(contentId: Int) {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            firebaseRemoteConfig.fetch(3600).onSuccessTask { firebaseRemoteConfig.activate() }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        try {
                            // Clearing it first means that if parsing below throws, the previous
                            // content's popup does not remain in place.
                            if (floatingPopupItems != null) {
                                floatingPopupItems = null
                            }

                            // The key is built from the id. For example, contentId 42 reads
                            // "contents_viewer_scroll_popup_42".
                            floatingPopupItems = Gson().fromJson(firebaseRemoteConfig.getString("contents_viewer_scroll_popup_$contentId"), PopupsBannerItem::class.java)

                            trace("#### check floatingPopupItems size : ${floatingPopupItems?.popups?.size}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        }
    }

    //セクション順番
    data class RemoteHomeSection(
        val elementUiType: String,
        val sectionDataType: String,
        val sectionUiType: String
    )

    //Daily セクション
    data class RemoteHomeDaily(
        val homeBanner: RemoteHomeBanner?,
        val homeButton: RemoteHomeButton?
    )

    /**
     * Gson fills these fields by matching JSON key names and reaches this type only through
     * RemoteHomeDaily.homeBanner. Keys missing from the JSON leave Int fields at 0.
     */
    data class RemoteHomeBanner(
        val startCount: Int,
        val ticketCount: Int,
        val expireHour: Int,
        val banner: SectionItem?
    )

    /**
     * Gson sets fields reflectively, so a String key missing from the JSON comes out null even
     * though the Kotlin type is non-null.
     */
    data class RemoteHomeButton(
        val missionHour: Int,
        val specialMissionMsg: String,
        val bonusHour: Int,
        val bonusMsg: String
    )
}

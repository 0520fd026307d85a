/*
 * Shows switches for marketing, subscription, rental, gift and email notifications and keeps them
 * in step with AppPreference and with whether the system lets "main_notification_channel" show
 * notifications. onResume either reloads the switches from preferences or forces the push switches
 * off, and sets fromResume around those programmatic changes so the listeners stay quiet. A user
 * toggle, while notifications are allowed, goes through putMemberNotificationConfig. That call
 * writes the preference only on success and restores the switch from the preference on failure.
 * While notifications are blocked, a toggle is undone and a dialog offers to open the system
 * notification settings through the launcher registered in init.
 */
package io.drasavia.ui.main.account.setting

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.databinding.FragmentNotificationSettingsLayoutBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendCompletable
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoadingDialog
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.converterBooleanToYn

class NotificationSettings : BaseFragment() {
    /**
     * Assigned in init, during construction. AndroidX requires registerForActivityResult to run
     * before the fragment is started, so registering here rather than in a click handler meets
     * that rule.
     */
    var launcher: ActivityResultLauncher<Intent>?

    private fun areNotificationsEnabled(
        context: Context,
        channelId: String?
    ): Boolean {
        // On API 26 and later a blocked channel counts as disabled even when the app-wide flag is
        // on. A null or empty channelId also returns false there without asking the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId.isNullOrEmpty()) return false
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(channelId)
            if (channel.importance == NotificationManager.IMPORTANCE_NONE
            ) return false
        }
        // Below API 26, or when the channel isn't blocked, the app-wide notification setting
        // decides the result.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Every request sends all four flags. The toggled flag comes from its argument and the rest
     * default to their current AppPreference values. For example, turning gift on while marketing
     * is stored as false sends marketing false and gift true. The API receives them in the order
     * marketing, gift, subscription, email, which differs from the parameter order.
     */
    private fun putMemberNotificationConfig(
        isAllowMarketingPush: Boolean = AppPreference.isAllowMarketingPush,
        isAllowSubscriptionPush: Boolean = AppPreference.isAllowSubscriptionPush,
        isAllowGiftPush: Boolean = AppPreference.isAllowGiftPush,
        isAllowEmailNotify: Boolean = AppPreference.isAllowEmailNotify,
        successProcess: () -> Unit,
        failProcess: () -> Unit,
        isIgnore: Boolean = false
    ) {
        // The dialog is closed only from the request's last callback, 500 ms after the request
        // finishes, whether it succeeded or failed.
        showLoadingDialog(requireActivity())
        if (!isIgnore) {
            sendCompletable(
                Api.service.memberNotificationConfig(
                    isAllowMarketingPush.converterBooleanToYn(),
                    isAllowGiftPush.converterBooleanToYn(),
                    isAllowSubscriptionPush.converterBooleanToYn(),
                    isAllowEmailNotify.converterBooleanToYn()
                ),
                {
                    successProcess()
                },
                { _, _, _ ->
                    failProcess()
                },
                {
                    delayed(500) {
                        try {
                            // requireActivity throws if the fragment has been detached during the
                            // delay. The catch then skips hideLoading instead of crashing.
                            requireActivity()
                            hideLoading()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        }
    }

    /**
     * Assigned in onCreateView, so nothing may read it before the view is created.
     */
    var binding: FragmentNotificationSettingsLayoutBinding by autoCleared()

    // Set while switches are reset programmatically so their listeners ignore the change
    var fromResume = false

    init {
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            trace("### noti ActivityResultLauncher")
        }
    }

    /**
     * Sets each switch from its stored preference. The rental switch reads
     * isFreeRecoveryUpdatePush, which is never sent to the server. fromResume stays false here, so
     * a switch whose state differs from its preference fires its listener and sends that value.
     * This happens, for example, when the user returns from system settings after re-enabling
     * notifications and the switches were forced off.
     */
    private fun resumeInitNotification() {
        try {
            binding.notificationSwitch.isChecked = AppPreference.isAllowMarketingPush
            binding.libraryNotificationSwitch.isChecked = AppPreference.isAllowSubscriptionPush
            binding.rentalNotificationSwitch.isChecked = AppPreference.isFreeRecoveryUpdatePush
            binding.giftNotificationSwitch.isChecked = AppPreference.isAllowGiftPush
            binding.mailNotificationSwitch.isChecked = AppPreference.isAllowEmailNotify
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while notifications are allowed. For the French language code it hands off to
     * the horizontal-button dialog; every other language gets the standard dialog built from
     * resource IDs.
     */
    fun checkNotificationAndPopup() {
        if (!areNotificationsEnabled(getGlobalContext()!!, "main_notification_channel")) {
            if (AppPreference.languageCode == BaseStoreInfo.EnableLanguageCode.FR.tag) {
                checkNotificationAndPopupForFr()
            } else {
                CGDialog.getInstance(getGlobalContext()!!, false)
                    .set(
                        titleId = R.string.text_reactivate_push_notification,
                        messageId = R.string.text_reactivate_push_subCopy,
                        submitId = R.string.label_cgdialog_settings,
                        cancelId = R.string.label_cgdialog_cancel,
                        submitFunc = {
                            val intent = Intent()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // API 26 and later use the public settings action, with the
                                // package name as the documented extra.
                                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getGlobalContext()?.packageName)
                            } else {
                                // Older releases get the same action as a literal string, with
                                // extras named "app_package" and "app_uid" instead of the public
                                // constants.
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("app_package", getGlobalContext()?.packageName)
                                intent.putExtra("app_uid", getGlobalContext()?.applicationInfo?.uid)
                            }
                            launcher?.launch(intent)
                        }
                    ).show()
            }
        }
    }

    /**
     * Opens the same settings intent as checkNotificationAndPopup, but passes resolved strings to
     * setHorizonButtonDialog. When called from checkNotificationAndPopup, the enabled check runs a
     * second time.
     */
    fun checkNotificationAndPopupForFr() {
        if (!areNotificationsEnabled(getGlobalContext()!!, "main_notification_channel")) {
            CGDialog.getInstance(getGlobalContext()!!, false)
                .setHorizonButtonDialog(
                    R.string.text_reactivate_push_notification.getToStringFromRes(),
                    R.string.text_reactivate_push_subCopy.getToStringFromRes(),
                    R.string.label_cgdialog_settings.getToStringFromRes(),
                    R.string.label_cgdialog_cancel.getToStringFromRes(),
                    submitFunc = {
                        val intent = Intent()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getGlobalContext()?.packageName)
                        } else {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", getGlobalContext()?.packageName)
                            intent.putExtra("app_uid", getGlobalContext()?.applicationInfo?.uid)
                        }
                        launcher?.launch(intent)
                    }
                ).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationSettingsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Also runs when the user comes back from the system settings screen opened by the launcher,
     * so the switches reflect any change made there.
     */
    override fun onResume() {
        super.onResume()
        if (areNotificationsEnabled(getGlobalContext()!!, "main_notification_channel")) {
            resumeInitNotification()
            fromResume = false
        } else {
            // Muting the listeners here stops the forced-off states from being sent to the server
            // or written to preferences. The stored values survive, so the switches can be
            // restored once notifications are allowed again.
            fromResume = true
            binding.notificationSwitch.isChecked = false
            binding.libraryNotificationSwitch.isChecked = false
            binding.rentalNotificationSwitch.isChecked = false
            binding.giftNotificationSwitch.isChecked = false
            // Email doesn't depend on the device notification setting, so it keeps its stored
            // value rather than being forced off.
            binding.mailNotificationSwitch.isChecked = AppPreference.isAllowEmailNotify
            fromResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.componentAppbar.appbar.setButton(isBack = true)
        binding.componentAppbar.appbarTitle.text = getString(R.string.title_notification_settings)
        // The marketing, subscription and gift listeners share one pattern: skip programmatic
        // changes, send when notifications are allowed, otherwise undo the toggle and prompt.
        binding.notificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (fromResume) return@setOnCheckedChangeListener
            if (areNotificationsEnabled(
                    getGlobalContext()!!,
                    "main_notification_channel"
                )
            ) {
                putMemberNotificationConfig(
                    isAllowMarketingPush = isChecked,
                    successProcess = {
                        AppPreference.isAllowMarketingPush = isChecked
                    },
                    failProcess = {
                        buttonView.isChecked = AppPreference.isAllowMarketingPush
                    }
                )
            } else {
                // The undo is wrapped in fromResume so that setting isChecked doesn't re-enter
                // this listener and prompt a second time.
                fromResume = true
                buttonView.isChecked = false
                fromResume = false
                checkNotificationAndPopup()
            }
        }
        binding.libraryNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (fromResume) return@setOnCheckedChangeListener
            if (areNotificationsEnabled(
                    getGlobalContext()!!,
                    "main_notification_channel"
                )
            ) {
                putMemberNotificationConfig(
                    isAllowSubscriptionPush = isChecked,
                    successProcess = {
                        AppPreference.isAllowSubscriptionPush = isChecked
                    },
                    failProcess = {
                        buttonView.isChecked = AppPreference.isAllowSubscriptionPush
                    }
                )
            } else {
                fromResume = true
                buttonView.isChecked = false
                fromResume = false
                checkNotificationAndPopup()
            }
        }
        binding.rentalNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (fromResume) return@setOnCheckedChangeListener
            if (areNotificationsEnabled(
                    getGlobalContext()!!,
                    "main_notification_channel"
                )
            ) {
                // The rental switch only updates a local preference. It makes no server call and
                // shows no loading dialog.
                AppPreference.isFreeRecoveryUpdatePush = isChecked
            } else {
                fromResume = true
                buttonView.isChecked = false
                fromResume = false
                checkNotificationAndPopup()
            }
        }
        binding.giftNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (fromResume) return@setOnCheckedChangeListener
            if (areNotificationsEnabled(
                    getGlobalContext()!!,
                    "main_notification_channel"
                )
            ) {
                putMemberNotificationConfig(
                    isAllowGiftPush = isChecked,
                    successProcess = {
                        AppPreference.isAllowGiftPush = isChecked
                    },
                    failProcess = {
                        buttonView.isChecked = AppPreference.isAllowGiftPush
                    }
                )
            } else {
                fromResume = true
                buttonView.isChecked = false
                fromResume = false
                checkNotificationAndPopup()
            }
        }

        // The email switch is shown and wired only for a non-empty stored email; otherwise its row
        // is hidden and it gets no listener. Unlike the push switches, its listener doesn't check
        // the notification state.
        val email = UserPreference.email
        if (email != null && email.length > 0) {
            binding.mailNotificationSwitchLayout.visibility = View.VISIBLE
            binding.mailNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (fromResume) return@setOnCheckedChangeListener
                putMemberNotificationConfig(
                    isAllowEmailNotify = isChecked,
                    successProcess = {
                        AppPreference.isAllowEmailNotify = isChecked
                    },
                    failProcess = {
                        buttonView.isChecked = AppPreference.isAllowEmailNotify
                    }
                )
            }
        } else {
            binding.mailNotificationSwitchLayout.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Returns an empty bundle.
         */
        @JvmStatic
        fun getBundle(): Bundle = bundleOf()

        fun newInstance(): NotificationSettings = NotificationSettings()

        @JvmStatic
        fun newInstance(bundle: Bundle?): NotificationSettings {
            val settings = NotificationSettings()
            settings.arguments = bundle
            return settings
        }
    }
}

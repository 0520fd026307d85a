/*
 * Builds a scrolling debug screen in Compose whose buttons and switches read and write debug flags
 * and IDs in `UserPreference` and `AppPreference`, or call actions on the hosting `DebugActivity`.
 * `DebugActivityContainer` wraps that activity, and its `invoke` lays out one column of sections.
 * The sections cover server state, accounts, a library view, data-control buttons, ad consent
 * tools, test UIDs, log and popup tests, toggles and notification tests. Dialogs are driven by
 * small `mutableStateOf` flags that button callbacks set and dismiss callbacks clear. The library
 * dialog's flag lives outside the column, so the dialog overlays the whole screen.
 */
package io.drasavia.debug

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import io.drasavia.R
import io.drasavia.debug.items.DebugAccountListDialog
import io.drasavia.debug.items.DebugAccountManagerView
import io.drasavia.debug.items.DebugItemLibraryManager
import io.drasavia.debug.items.NotificationTestSetting
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.compose.spacer
import kotlinx.coroutines.launch

/**
 * Holds the `DebugActivity` and exposes an `invoke` operator, so the screen is drawn by calling
 * the container like a composable function and passing the padding. Row buttons, switch rows and
 * section titles all go through extension functions on that activity.
 */
@Suppress("FunctionName")
internal class DebugActivityContainer(private val activity: DebugActivity) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Kept with `remember`, so the column keeps its scroll position across recompositions.
        val scrollState = rememberScrollState()
        Box(contentAlignment = Alignment.TopStart) {
            // Declared at Box level, not inside the Column, so the library `Dialog` placed after
            // the Column can read it. `remember` alone means a configuration change resets it to
            // closed.
            val mutableLibraryViewState = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only this first title passes an explicit dp argument; every later `sectionTitle`
                // call uses that function's default.
                activity.sectionTitle("Server State", 0.000f.dp)
                DebugCreateServerState(activity.baseContext)
                activity.sectionTitle("Account Manager")
                // Unlike the other flags, `rememberSaveable` keeps the account dialog's open state
                // across activity recreation.
                val showAccountDialog = rememberSaveable { mutableStateOf(false) }
                // The manager view reports a Boolean that opens or closes the account list dialog;
                // the dialog's own callback can only close it.
                DebugAccountManagerView(activity, {
                    showAccountDialog.value = it
                })
                if (showAccountDialog.value) {
                    DebugAccountListDialog(activity, {
                        showAccountDialog.value = false
                    })
                }
                // Shown only for non-guest users whose composition context is an `Activity`;
                // otherwise the library section is omitted entirely.
                if (!UserPreference.isGuest()) {
                    val contextForLibrary = LocalContext.current
                    if (contextForLibrary is Activity) {
                        activity.sectionTitle("本棚")
                        DebugItemLibraryManager(contextForLibrary, {
                            // The comparison `it == true` maps both false and null to false, so
                            // only an explicit true opens the library dialog.
                            mutableLibraryViewState.value = it == true
                        })
                    }
                }
                activity.sectionTitle("Data Control")
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // `data()` returns a function, and the trailing `()` runs it on click.
                    activity.rowButton(Modifier.weight(1F), "CLEAR DATA", { activity.data()() })
                    Spacer(Modifier.width(4.dp))
                    // Replaces the `UserPreference` device ID with a fresh UUID; the separate
                    // `AppPreference.deviceUid` shown in the immutable-uid block below is left
                    // untouched.
                    activity.rowButton(Modifier.weight(1F), "REFRESH DEVICE ID", {
                        UserPreference.deviceUid =
                            Utility.generateUUID()
                    })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons copy the current live token into a separate debug field; the
                    // live access and refresh tokens themselves are not changed here.
                    activity.rowButton(Modifier.weight(1F), "CLASH TOKEN", {
                        UserPreference.debugInvalidToken = UserPreference.accessToken
                    })
                    Spacer(Modifier.width(4.dp))
                    activity.rowButton(Modifier.weight(1F), "CLASH REFRESH TOKEN", {
                        UserPreference.debugInvalidRefreshToken = UserPreference.refreshToken
                    })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    activity.rowButton(Modifier.weight(1F), "ACCOUNT ERROR", { activity.debugAccountErrorFlow() })
                    Spacer(Modifier.width(4.dp))
                    activity.rowButton(Modifier.weight(1F), "SEND ABTEST TOKEN", { activity.sendAbTestToken() })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    activity.rowButton(Modifier.weight(1F), "AD DATA REMOVE", { activity.adData() })
                    Spacer(Modifier.width(4.dp))
                    // Opens `MaxDebugTool` as a separate activity on top of this one.
                    activity.rowButton(Modifier.weight(1F), "OPEN MAX DEBUG TOOL", {
                        val intent = Intent(activity, MaxDebugTool::class.java)
                        activity.startActivity(intent)
                    })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // `rememberCoroutineScope` ties the launched reset to this composition, so it
                    // is cancelled if the row leaves the composition.
                    val coroutineScope = rememberCoroutineScope()
                    activity.rowButton(Modifier.weight(1F), "APP_DRIVER Target Data", {
                        coroutineScope.launch {
                            AppManger.create(activity).resetTarget()
                        }
                    })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    val contextForUMP = LocalContext.current
                    val mutableUmpConsentState = remember { mutableStateOf(false) }
                    // Passes `true` and the composition context to the consent call; the callback
                    // records whether `canRequestAds()` reports that ads may be requested.
                    activity.rowButton(Modifier.weight(1F), "Google UMP debug GDPR", {
                        AdmobHandle().consentGrantedActivate(activity, true, contextForUMP) {
                            mutableUmpConsentState.value = it.canRequestAds()
                        }
                    })
                    Spacer(Modifier.width(4.dp))
                    // While this flag is true, the AlertDialog below is shown; the button only
                    // ever sets it, and the dialog's OK button clears it.
                    val gdprHost = remember { mutableStateOf(false) }
                    activity.rowButton(Modifier.weight(1F), "Set GDPR Hashed ID", {
                        gdprHost.value = true
                    })
                    if (gdprHost.value) {
                        // The empty `onDismissRequest` means back presses and outside taps leave
                        // `gdprHost` true, so OK is the only way to close this dialog.
                        AlertDialog(onDismissRequest = {
                        }, confirmButton = {
                            Button(onClick = {
                                gdprHost.value = false
                                try {
                                    // `gdprHost` is cleared before this call, so the Compose
                                    // dialog closes whether the call succeeds or throws. Both
                                    // result dialogs need the composition context to be a
                                    // `FragmentActivity` for the cast to work.
                                    AdmobHandle().setDebugTestDeviceHashedId(
                                        contextForUMP
                                    )
                                    AlertDialogExt("完了", "設定が完了しました").show(
                                        (contextForUMP as FragmentActivity).supportFragmentManager,
                                        "finished-hashed-id"
                                    )
                                } catch (e: NullPointerException) {
                                    // Only a `NullPointerException` from setting the ID or showing
                                    // the completion dialog leads here; any other exception is not
                                    // caught.
                                    AlertDialogExt(
                                        "エラー",
                                        "通知権限等を確認ください"
                                    ).show(
                                        (contextForUMP as FragmentActivity).supportFragmentManager,
                                        "error-hashed-id"
                                    )
                                }
                            }) { Text("OK") }
                        }, title = {
                            Text("Set GDPR Hashed ID（hashedId not found 回避策）")
                        }, text = {
                            Text(
                                "無事にGDPR設定のIDが取るまでこのボタンを押してください。" +
                                        "複数回押すと、他の既に管理画面に登録されたIDが表示されなくなる事例が発生したので、" +
                                        "ひとまず下記IDが決め打ちで設定されます。\n" +
                                        "TEST_DEVICE_HASHED_ID_1\n" +
                                        "TEST_DEVICE_HASHED_ID_2\n" +
                                        "追記: 新しいデバイスで通知権限が必要になったみたい"
                            )
                        })
                    }
                }
                val contextForSetting = LocalContext.current

                // Cast without a check, unlike the `is Activity` test used for the library
                // section. The composition context must therefore be an `Activity` for this screen
                // to compose; it is used by the popup test button.
                val settingActivity = LocalContext.current as Activity

                // Starts by showing `AppPreference.deviceUid` whatever the switch state. After a
                // toggle or RESET, it shows the value just written to `UserPreference.debugUid`.
                val uidState = remember { mutableStateOf(AppPreference.deviceUid) }
                Column(
                    modifier = Modifier.background(colorResource(R.color.bg_area)),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "immutable-uid",
                        color = colorResource(R.color.txt_primary),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = uidState.value,
                        color = colorResource(R.color.txt_primary),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Toggling on copies `AppPreference.deviceUid` into `debugUid` and the
                        // display. Toggling off writes the empty string to both, so the UID text
                        // goes blank.
                        activity.switchRow(
                            Modifier.weight(1F), "テストUID使用",
                            AppPreference.isDebugUseImId
                        ) { it ->
                            AppPreference.isDebugUseImId = it
                            val uid = if (it) {
                                AppPreference.deviceUid
                            } else {
                                ""
                            }
                            UserPreference.debugUid = uid
                            uidState.value = uid
                        }
                        Spacer(Modifier.width(4.dp))
                        // Always generates a new `AppPreference.deviceUid`, but `debugUid` follows
                        // it only while `isDebugUseImId` is on. For example, with the switch off,
                        // `debugUid` stays empty and the new ID is not displayed until the switch
                        // is turned on.
                        activity.rowButton(Modifier.weight(1F), "RESET", {
                            AppPreference.deviceUid = Utility.generateUUID()
                            val uid = if (AppPreference.isDebugUseImId) {
                                AppPreference.deviceUid
                            } else {
                                ""
                            }
                            UserPreference.debugUid = uid
                            uidState.value = uid
                        })
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    activity.rowButton(Modifier.weight(0.5F), "SAVE LOG FILE", {
                        Utility.storeLog(
                            activity, "DebugActivityLogFile", "debug_log"
                        )
                    })
                    Spacer(Modifier.width(4.dp))
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // `force = true` is passed so the popup test runs through `showPopup` on the
                    // hosting activity rather than this container.
                    activity.rowButton(
                        Modifier.weight(0.5F),
                        "popup TEST",
                        { settingActivity.showPopup(force = true) })
                    Spacer(Modifier.width(4.dp))
                }
                activity.sectionTitle("TEST用 IDs")
                Box(modifier = Modifier.padding(bottom = 4.dp), contentAlignment = Alignment.TopStart) {
                    // The fixed 48dp height is shared by the two weighted Texts below, giving each
                    // one half, about 24dp, with longer text ellipsized.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(colorResource(R.color.bg_area))
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "UMP Test Device Hashed Id : ",
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.txt_primary),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // If the stored hashed ID equals the empty string, a not-set label is
                        // shown in place of the ID.
                        Text(
                            text = if (AppPreference.appHashedDeviceId == "") "未設定" else AppPreference.appHashedDeviceId,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.txt_primary),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // A short 140dp by 2dp rule separates the ID block from the switch rows that
                // follow.
                Divider(
                    modifier = Modifier
                        .width(140.dp)
                        .height(2.dp),
                    color = colorResource(R.color.divider_default),
                )
                // `spacer(4)` returns a composable, which the trailing `()` then emits.
                spacer(4)()
                // Each switch reads its starting value from preferences at composition time, and
                // each change is written straight back through the matching `AppPreference` setter
                // or property.
                val isMaintenance = AppPreference.isDebugMaintenanceMode
                activity.switchRow(null, "メンテナンス", isMaintenance) {
                    AppPreference.setDebugMaintenanceMode(it)
                }
                activity.switchRow(null, "RETRY COUNT LIMIT設定", AppPreference.isDebugRetryLimit) {
                    AppPreference.isDebugRetryLimit = it
                }
                val popupBannerState = AppPreference.isDebugPopupBannerDisplayMode
                activity.switchRow(null, "popupバナー常時表示", popupBannerState) {
                    AppPreference.setDebugPopupBannerDisplay(it)
                }
                activity.switchRow(null, "DEBUG MAX FAIL", AppPreference.isDebugMaxFail) {
                    AppPreference.setDebugMaxFail(it)
                }
                activity.sectionTitle("Notification Test")
                NotificationTestSetting()
            }
            // Drawn as a sibling of the scrolling Column inside the Box. Back press closes it by
            // clearing the flag, while outside taps are ignored because `dismissOnClickOutside` is
            // false.
            if (mutableLibraryViewState.value) {
                Dialog(
                    onDismissRequest = { mutableLibraryViewState.value = false },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = false
                    )
                ) {
                    DebugItemLibraryView()
                }
            }
        }
    }

}

/*
 * Shows a settings screen where the user turns the stored AppPreference.appNoShareInformation flag
 * on or off, with a confirmation step before the change is saved. The switch starts from the
 * stored value, and flipping it away from that value records the pending choice in checkedState
 * and opens a dialog. OK writes the pending value to the preference and then calls
 * restartApplication through delayed with 500L. Cancel puts checkedState back to the stored value,
 * so the switch is redrawn to match it. The back arrow finishes BaseActivity.topActivity.
 */
package io.drasavia.ui.main.account.setting.compose

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.ViewSwitchBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.utils.compose.AlertNoticeDialog
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.DrasaviaTypography
import io.drasavia.utils.compose.navigationIcon
import io.drasavia.utils.restartApplication

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PersonalInformationView() {

    // This runs once when the view enters composition, not on every recomposition of this
    // function, such as each openDialog or checkedState change.
    LaunchedEffect(Unit) {
        LCS.DEVICE.lcs()
    }
    val context: Context = LocalContext.current
    var clickedBackBt by rememberSaveable { mutableStateOf(false) }
    // This uses plain remember, unlike clickedBackBt, so an open dialog and any pending choice are
    // dropped when the activity is recreated, and checkedState is read again from the preference.
    var openDialog by remember { mutableStateOf(false) }
    // This is the pending, unconfirmed switch value, while AppPreference holds the saved one. The
    // two differ only while the dialog is waiting for an answer.
    var checkedState by remember { mutableStateOf(AppPreference.appNoShareInformation) }
    if (openDialog) {
        // OK does not clear openDialog, so the dialog stays shown until the restart. Cancel both
        // reverts checkedState and hides the dialog. Changing checkedState makes the
        // AndroidViewBinding update block run again, which sets the switch back.
        AlertNoticeDialog(
            title = stringResource(id = R.string.alert),
            content = stringResource(id = R.string.personal_information_alert_message),
            isColseButton = true,
            onClickOk = {
                AppPreference.appNoShareInformation = checkedState
                // Restart so the new sharing setting takes effect
                500L.delayed {
                    restartApplication(context)
                }
            },
            onClickCancel = {
                checkedState = AppPreference.appNoShareInformation
                openDialog = false
            }
        )
    }
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(id = R.string.personal_information_setting),
                navigationIcon = navigationIcon(painter = painterResource(id = R.drawable.icon_arrow_back)) {
                    clickedBackBt = true
                    // The safe call means nothing is finished when topActivity is null.
                    BaseActivity.topActivity?.finish()
                })
        },
        backgroundColor = Color(R.color.default_background.getToColorFromRes()),
        content = {
            Divider(
                thickness = 1.dp, color = colorResource(id = R.color.setting_menu_divide_line_color)
            )
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(Modifier.height(24.dp))
                commonTextView(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                    text = stringResource(id = R.string.personal_information_title),
                    color = colorResource(id = R.color.default_cs_text_color),
                    style = DrasaviaTypography.of(LocalDensity.current).body2
                )
                Spacer(Modifier.height(50.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the label all the width the switch and its 16dp gap leave
                    // over, so the switch sits at the row's end.
                    commonTextView(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.personal_information_setting),
                        color = colorResource(id = R.color.white_black_font),
                        style = DrasaviaTypography.of(LocalDensity.current).body2,
                        alignment = TextAlign.Start
                    )
                    Spacer(Modifier.width(16.dp))
                    // The update block reads checkedState, so it runs again on each change to it.
                    // On each run it calls setChecked before setting a new listener, so the
                    // listener attached earlier can fire for that programmatic change.
                    AndroidViewBinding((ViewSwitchBinding::inflate), update = {
                        notificationSwitch.setChecked(checkedState)
                        notificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (AppPreference.appNoShareInformation != isChecked) {
                                checkedState = isChecked
                                // The flag is written only when the dialog is not already shown.
                                if (openDialog.not())
                                    openDialog = true
                            }
                        }
                    })
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    )

}

/*
 * Shows the screen for the do-not-share-personal-information setting: a message, then a labelled
 * switch that only changes the stored preference after a restart dialog is confirmed. checkedState
 * holds the switch's pending value, seeded from AppPreference.appNoShareInformation. When the
 * switch is toggled away from the stored value, checkedState changes and openDialog opens the
 * dialog. Confirming writes checkedState to the preference and restarts the app. Dismissing copies
 * the stored value back into checkedState, and the next recomposition puts the switch back to it.
 */
package io.drasavia.ui.main.account.setting.cpra

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.hilt.navigation.compose.hiltViewModel
import io.drasavia.R
import io.drasavia.databinding.ViewSwitchBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.main.MainViewModel
import io.drasavia.utils.restartApplication
import io.drasavia.utils.compose.AlertNoticeDialog
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PersonalInformationView(
    model: MainViewModel = hiltViewModel()
) {
    // These calls run on every recomposition, not just once; the top bar reads the title back
    // through screenTitle and reads the alignment through isAlignStart.
    model.setTitle(stringResource(id = R.string.title_cpra_menu))
    model.setAlignStart(true)
    val context = LocalContext.current

    var clickedBackBt by rememberSaveable { mutableStateOf(false) }
    var openDialog by remember { mutableStateOf(false) }
    // Plain remember, so if this state is lost the pending value is seeded again from the stored
    // preference. A toggle that was never confirmed is therefore dropped.
    var checkedState by remember { mutableStateOf(AppPreference.appNoShareInformation) }
    val observeTitle = model.screenTitle.observeAsState()

    if (openDialog) {
        // Confirming stores checkedState, and dismissing restores checkedState from the stored
        // preference and clears openDialog. Either way the preference changes only through the
        // confirm path.
        AlertNoticeDialog(
            title = stringResource(id = R.string.dialogRestart),
            description = stringResource(id = R.string.cpra_sub_description_lets_restart_app),
            visible = true,
            switchValue = {
                AppPreference.appNoShareInformation = checkedState
                delayed(500) {
                    // Runs 500 ms after the preference was written above, so the restarted app
                    // starts with the new stored value.
                    restartApplication(context)
                }
            },
            onDismissRequest = {
                checkedState = AppPreference.appNoShareInformation
                openDialog = false
            })
    }
    val backgroundColor = Color(R.color.colorBackground.toColorFromRes)
    // The back icon finishes BaseActivity.topActivity; the safe call does nothing when no activity
    // is recorded there.
    Scaffold(topBar = {
        CenterTopAppBar(
            title = stringResource(id = R.string.title_cpra_menu),
            navigationIcon = navigationIcon(
                painterResource(id = R.drawable.ico_prev),
                onClick = {
                    clickedBackBt = true
                    BaseActivity.topActivity?.finish()
                }), titleIsString = observeTitle.value, isAlignStart = model.isAlignStart.value ?: false
        )
    }, backgroundColor = backgroundColor, content = {
        Divider(thickness = 1.dp, color = colorResource(id = R.color.colorDivider))
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            commonTextView(
                text = stringResource(id = R.string.cpra_message_personal_not_share),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = R.color.primaryDefaultText),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).body1
            )

            Spacer(modifier = Modifier.height(50.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceAround
            )
            {
                // A weight with fill = false lets the label use the leftover width without forcing
                // it. The 16 dp spacer and the switch keep their own size.
                commonTextView(
                    text = stringResource(id = R.string.title_cpra_menu),
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.primaryText),
                    style = DrasaviaTypography2.fromDensity(LocalDensity.current).body1,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.width(16.dp))

                // The update block runs on every recomposition. It pushes checkedState into the
                // switch and attaches the listener again, so a dismissed dialog visibly resets the
                // switch.
                AndroidViewBinding(ViewSwitchBinding::inflate) {
                    notificationSwitch.apply {
                        // Setting isChecked here fires the listener that is still attached. For
                        // example: the stored value is false and the user toggles on, so
                        // checkedState becomes true and the dialog opens. On dismiss, checkedState
                        // is false again, and this line fires the listener with false. That equals
                        // the stored value, so it is ignored and no dialog reopens.
                        isChecked = checkedState
                        // Only a change against the stored preference asks for confirmation
                        setOnCheckedChangeListener { _, isChecked ->
                            if (AppPreference.appNoShareInformation != isChecked) {
                                checkedState = isChecked
                                // Repeated toggles while the dialog is open only update
                                // checkedState. The dialog is opened once, and it stores whatever
                                // value is current when it is confirmed.
                                if (!openDialog) {
                                    openDialog = true
                                }
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    })
}

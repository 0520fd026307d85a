/*
 * Shows the user's registered devices in a list and lets them release any device other than the
 * one in use. DeviceListView asks the view model to load the list once, then reads its current UI
 * state and renders one DeviceListItemView per device. Each row gets the screen's view model
 * passed in, so a release tap opens the unbinding dialog through that same instance. Both
 * composables need an Activity from the local context for the back and release actions.
 */
package io.drasavia.ui.screens.help

import io.drasavia.ui.help.DeviceListViewModel
import android.app.Activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.model.DeviceListItem
import io.drasavia.model.DeviceListModel
import io.drasavia.ui.compose.activity.BaseComposeViewModel.UiState
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.DrasaviaTypography

@Composable
fun DeviceListView(viewModel: DeviceListViewModel = viewModel()) {
    // This is called in the composable body, so it runs again on every recomposition of the
    // screen, not just once.
    LCS.DEVICE.lcs()
    // The cast is safe, so activity is null when the context is not an Activity. In that case the
    // back button does nothing.
    val activity = LocalContext.current as? Activity
    // The Unit key makes the load run once when the screen enters composition. Recompositions do
    // not reload it; only leaving and re-entering composition does.
    LaunchedEffect(Unit) { viewModel.getDeviceList() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.registered_devices_title1)) },
                navigationIcon = { IconButton(onClick = { activity?.finish() }, content = DeviceListBackIcon.INSTANCE) },
                backgroundColor = Color.White
            )
        },
        backgroundColor = Color(R.color.appbar_dark_background.toColorFromRes),
    ) {
        // Each step in this chain is a safe cast or a null-safe access. Any state other than
        // Success, data of another type, or null devices all give an empty list, so the column
        // shows no rows instead of failing.
        val devices = ((viewModel.currentUiState as? UiState.Success<*>)?.data as? DeviceListModel)?.data?.devices.orEmpty()
        LazyColumn(modifier = Modifier.padding(it)) {
            items(devices) { device -> DeviceListItemView(device, viewModel) }
        }
    }
}

@Composable
fun DeviceListItemView(
    item: DeviceListItem,
    viewModel: DeviceListViewModel = viewModel()
) {
    val context = LocalContext.current
    val activity = context as? Activity

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.deviceName,
                color = colorResource(R.color.text_primary_default),

                style = DrasaviaTypography.fromDensity(LocalDensity.current).body1
            )
            // The subtitle formats lastAccessAt with the pattern "yyyy, MMM dd" and the stored
            // locale code, then places the result into the device_registered_at string.
            Text(
                text = stringResource(
                    id = R.string.device_registered_at, formatDate(
                        item.lastAccessAt, AppPreference.localeCode, "yyyy, MMM dd"
                    )
                ),
                color = colorResource(R.color.gray_border),
                style = DrasaviaTypography.fromDensity(LocalDensity.current).caption2
            )
        }

        // The current device gets a static label instead of a release button, so it cannot be
        // released from this list.
        if (item.thisDevice) {
            Text(
                text = stringResource(R.string.device_this_device),
                color = colorResource(R.color.gray_border),
                style = DrasaviaTypography.fromDensity(LocalDensity.current).heading1,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
        } else {
            // RoundedCornerShape(50) is a percentage of the smaller side. With a 34dp height, that
            // gives 17dp corners, so the button is pill-shaped.
            OutlinedButton(
                onClick = {
                    if (activity != null) {
                        viewModel.showUnBindingDialog(activity, item)
                    }
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 18.dp, bottom = 6.dp)
                    .height(34.dp),
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, colorResource(R.color.gray_border)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colorResource(R.color.device_button_background)
                )
            ) {
                // In merge, Color.Unspecified leaves the typography's color in place, so only the
                // center alignment is added. The explicit color parameter still sets the text
                // color.
                Text(
                    text = stringResource(R.string.button_release),
                    color = colorResource(R.color.button_font_release),
                    maxLines = 1,
                    style = DrasaviaTypography.fromDensity(LocalDensity.current).buttonCaption1.merge(
                        TextStyle(
                            color = Color.Unspecified,
                            textAlign = TextAlign.Center
                        )
                    ),
                )
            }
        }
    }
}

/*
 * Debug UI for picking a stored account. A bar shows the nickname or Guest, and tapping it is
 * reported to the caller. The list dialog sends a code that passes isValidAccountCode to
 * viewModel.observeAccount once the code field loses focus, then shows viewModel.accountList as
 * rows. A long press confirms a row: its id becomes the saved code and BaseApi.domainState
 * switches to its server, which also decides which entries the account listener keeps afterwards.
 */
package io.drasavia.debug.items

import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.drasavia.R
import io.drasavia.debug.DebugActivity
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.UserPreference

@Composable
fun DebugAccountManagerView(activity: DebugActivity, onClicked: (Boolean) -> Unit) {
    // Remembered without keys, so it is read once on first composition; a later guest change is
    // not reflected while this stays composed.
    val isGuest = remember { mutableStateOf(UserPreference.isGuest()) }
    val containerColor = if (isGuest.value) R.color.errorThemeColor else R.color.primaryThemeColor
    val textColor = if (isGuest.value) R.color.fixedWhite else R.color.fixedBlack
    val account = if (isGuest.value) "Guest" else UserPreference.nickname
    Box(
        modifier = Modifier.padding(bottom = 4.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(36.dp).background(colorResource(id = containerColor))
                .clickable {
                    // Always reports true; the caller decides what to open in response.
                    onClicked(true)
                }
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = account,
                color = colorResource(id = textColor),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun DebugAccountListDialog(activity: DebugActivity, onDismiss: () -> Unit) {
    // Back presses and outside taps call onDismiss; the list content itself takes no dismiss
    // callback.
    Dialog(onDismissRequest = onDismiss) {
        DebugAccountListView(activity)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DebugAccountListView(activity: DebugActivity) {
    val context = LocalContext.current
    val bottomMenu = remember { mutableStateOf(false) }
    val alertDialog = remember { mutableStateOf(false) }
    // Placeholder until a row is pressed; its server default is taken from BaseApi.domainState
    // when this state is first created.
    val selectedUserInfo = remember { mutableStateOf(UserInfo()) }

    // Starts from the saved key, so the previously chosen code is observed again as soon as the
    // dialog composes.
    val accountCode = remember { mutableStateOf(UserPreference.debugAccountManagerKey) }
    // False means editing is finished: it makes the field read-only and lets the observe block at
    // the end run.
    val isTextFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    Scaffold(
        modifier = Modifier.wrapContentHeight(),
        topBar = {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // The field stays read-only until it gains focus, so typing only starts after the
                // user taps into it.
                TextField(
                    value = accountCode.value,
                    onValueChange = { accountCode.value = it },
                    label = {
                        Text(text = "社番＋テキスト3つのキーを入力してください、(例：jp12345abc）")
                    },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
                        .onFocusChanged { isTextFocused.value = it.isFocused },
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        if (isValidAccountCode(accountCode.value)) {
                            // Dropping focus sets isTextFocused to false, and the next composition
                            // passes this code to observeAccount.
                            focusManager.clearFocus()
                        } else {
                            // An invalid code keeps focus, so the field stays editable and nothing
                            // is observed.
                            Toast.makeText(context, "社番＋テキスト3つのキーをご利用ください、(例：jp12345abc)", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }),
                    readOnly = !isTextFocused.value
                )
            }
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(it),
            contentPadding = PaddingValues(bottom = 64.dp, top = 4.dp)
        ) {
            // Every row is emitted inside this single item, so the whole list composes at once
            // rather than lazily.
            item {
                activity.viewModel.accountList.forEach { item ->
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                        .border(
                            BorderStroke(width = 1.dp, color = colorResource(id = R.color.textPrimary)),
                            RoundedCornerShape(4.dp)
                        )
                        .combinedClickable(
                            onClick = {
                                selectedUserInfo.value = item
                                bottomMenu.value = true
                            },
                            onLongClick = {
                                selectedUserInfo.value = item
                                alertDialog.value = true
                            }
                        ), verticalAlignment = Alignment.CenterVertically) {
                        // The weight lets the id take the remaining width, keeping the fixed label
                        // on the right edge.
                        Text(
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp).weight(1f), text = item.id, color = colorResource(id = R.color.textPrimary)
                        )
                        Text(
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), text = "試し読み\n成長", color = colorResource(id = R.color.textPrimary)
                        )
                    }
                }
            }
        }
    }

    // This runs during composition, so it repeats on every recomposition while the field is
    // unfocused, including the first one; an invalid saved key shows the toast each time.
    if (!isTextFocused.value) {
        if (isValidAccountCode(accountCode.value)) {
            activity.viewModel.observeAccount(accountCode.value)
        } else {
            Toast.makeText(context, "社番＋テキスト3つのキーをご利用ください、(例：jp12345abc)", Toast.LENGTH_SHORT).show()
        }
    }
    if (alertDialog.value) {
        // Cancel rolls the field and viewModel.code back to the saved key; any edits made in the
        // field are discarded.
        ConfirmDialog(selectedUserInfo.value,
            onDismiss = {
                accountCode.value = UserPreference.debugAccountManagerKey
                activity.viewModel.code = UserPreference.debugAccountManagerKey
                alertDialog.value = false
            },
            onConfirm = {
                activity.viewModel.code = selectedUserInfo.value.id
                UserPreference.debugAccountManagerKey = selectedUserInfo.value.id
                BaseApi.domainState = selectedUserInfo.value.server
                alertDialog.value = false
            })
    }
}

@Composable
fun ConfirmDialog(userInfo: UserInfo, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // An empty onDismissRequest ignores back and outside taps, so only the OK or Cancel text
    // closes it through the callbacks.
    AlertDialog(onDismissRequest = {},
        confirmButton = {
            Text(text = "OK", modifier = Modifier.padding(end = 4.dp).clickable {
                onConfirm()
            },
            )
        },
        dismissButton = {
            Text(text = "Cancel", modifier = Modifier.clickable {
                onDismiss()
            })
        },
        title = {
            Text(text = "${userInfo.id}\n${userInfo.server}")
        },
    )
}

/**
 * Expects exactly 10 characters: "jp", then five digits, then three letters. "jp12345abc" passes,
 * but "jp1234abcd" fails because substring(2, 7) is "1234a".
 */
fun isValidAccountCode(str: String): Boolean {
    if (str.length != 10 || !str.startsWith("jp")) return false

    // Indices 2 to 6 hold the digits and 7 to 9 the letters; the length check above keeps both
    // substrings in range.
    val numbers = str.substring(2, 7)
    val letters = str.substring(7, 10)

    if (!TextUtils.isDigitsOnly(numbers)) return false

    // Character.isLetter accepts any Unicode letter, not only ASCII a to z.
    letters.forEach { char ->
        if (!Character.isLetter(char)) return false
    }

    return true
}

@Composable
fun AddUserDialog(activity: DebugActivity, onDismiss: () -> Unit, onAddUser: () -> Unit) {
    // Both inputs live only in this dialog's remembered state and start empty each time it enters
    // composition.
    val userId = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }

    AlertDialog(onDismissRequest = onDismiss, title = {
        Text("add userInfo")
    }, text = {
        Column(modifier = Modifier.fillMaxSize()) {
            TextField(
                value = userId.value,
                onValueChange = { userId.value = it },
                label = { Text("userId") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
            )
            TextField(
                value = password.value,
                onValueChange = { password.value = it },
                label = { Text("password") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
            )
        }
    }, confirmButton = {
        Button(onClick = {
            if (TextUtils.isEmpty(userId.value) || TextUtils.isEmpty(password.value)) {
                // Either field being empty blocks the callback; whitespace-only text counts as
                // filled, since isEmpty checks only the length.
                Toast.makeText(activity, "userId or password empty", Toast.LENGTH_SHORT).show()
            } else {
                onAddUser()
            }
        }) {
            Text("add")
        }
    }, dismissButton = {
        Button(onClick = onDismiss) {
            Text("cancel")
        }
    })
}

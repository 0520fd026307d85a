/*
 * Builds two Compose panels for a debug screen. CreateBookshelf keeps an integer count in
 * remembered state, starting at 60. The minus and plus icon buttons and horizontal scrolling over
 * the number box change it one step at a time, and the text field only displays it. Its action
 * buttons pass callBack an integer code (0 for delete, 1 for add, 2 for the optional extra button)
 * plus the count, and only when the count is above zero. DebugItemLibraryManager shows three
 * buttons that each open DebugBookshelfActivity with a different string extra under PRAMS_KEY and
 * then call onProgressChanged with null.
 */
package io.drasavia.debug.items

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.ActionButton
import io.drasavia.ui.compose.gradientButton
import io.drasavia.ui.compose.ImageButton
import io.drasavia.utils.compose.dp

/**
 * value is shown as the centered header text. extraText decides whether a third action button
 * appears, and its empty default hides it.
 */
@Composable
fun CreateBookshelf(
    value: String = "",
    deleteText: String = "delete",
    addText: String = "add",
    extraText: String = "",
    callBack: (data: Any?, type: Any?) -> Unit
) {
    // Held with remember, so the count survives recomposition but starts again at 60 whenever this
    // composable enters the composition anew. Neither the buttons nor the scroll handler bound it,
    // so sixty presses of minus take it from 60 to 0, and from then on every action button sends
    // nothing.
    var bookshelfNumber by remember { mutableStateOf(60) }
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // Header
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = value,
            color = colorResource(id = R.color.gray333333),
            fontSize = 18.dp(),
            textAlign = TextAlign.Center
        )
        // Minus, number box and plus sit in one row, and each click of minus or plus moves the
        // count by exactly one.
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            //Minus
            ImageButton(
                modifier = Modifier.padding(15.dp).weight(1f).wrapContentWidth(),
                iconRes = R.drawable.ic_map_zoom_out,
                onClicked = {
                    bookshelfNumber -= 1
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Number Input
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .scrollable(
                        state = rememberScrollableState(consumeScrollDelta = {
                            if (it > 0) {
                                // Each scroll event moves the count by one whatever the delta
                                // size: a delta of +12 lowers 60 to 59, and a delta of -12 raises
                                // it to 61. The lambda returns the whole delta, which marks all of
                                // it as consumed.
                                bookshelfNumber -= 1
                            } else {
                                bookshelfNumber += 1
                            }
                            it
                        }),
                        orientation = Orientation.Horizontal,
                    ),
                contentAlignment = Alignment.TopCenter
            ) {
                // readOnly stops typing into the field, so the number changes only through the
                // buttons and scrolling. The shown text is rebuilt from bookshelfNumber on each
                // recomposition.
                OutlinedTextField(
                    modifier = Modifier.wrapContentWidth(),
                    value = bookshelfNumber.toString(),
                    readOnly = true,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.gray333333),
                        textAlign = TextAlign.Center
                    ),
                    onValueChange = {
                        bookshelfNumber = it.toInt()
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        autoCorrect = true,
                        capitalization = KeyboardCapitalization.None,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = Color.Red,
                        focusedBorderColor = Color.Red,
                        unfocusedBorderColor = Color.Green,
                        focusedLabelColor = Color.Red,
                    )
                )
                // Drawn inside the same 80 dp Box as the text field, so both take the Box's
                // top-center alignment.
                gradientButton(
                    Modifier.height(30.dp),
                    2131886095
                )
            }
            // Plus Button
            ImageButton(
                modifier = Modifier.padding(15.dp).weight(1f).wrapContentWidth(),
                iconRes = R.drawable.ic_map_zoom_in,
                onClicked = {
                    bookshelfNumber += 1
                }
            )
        }
        // The second row holds the action buttons. Each one shares the same weight, so they split
        // the row's width equally between the spacers.
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.wrapContentWidth().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Button Delete
            ActionButton(
                modifier = Modifier.fillMaxWidth().weight(1f),
                text = deleteText,
                onClick = {
                    if (bookshelfNumber > 0) {
                        // Delete sends code 0 with the current count, for example (0, 60) at the
                        // starting value. A count of 0 or below sends nothing.
                        callBack.invoke(0, bookshelfNumber)
                    }
                })
            // With the default empty extraText, both this spacer and the third button are left
            // out, so the row holds only delete and add.
            if (extraText.isNotEmpty()) {
                Spacer(modifier = Modifier.width(10.dp))
                // Extra Button
                ActionButton(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    text = extraText,
                    onClick = {
                        if (bookshelfNumber > 0) {
                            // Same positive-count guard as delete. This sends code 2 with the
                            // current count.
                            callBack.invoke(2, bookshelfNumber)
                        }
                    })
            }
            Spacer(modifier = Modifier.width(10.dp))
            // Button Add
            ActionButton(
                modifier = Modifier.fillMaxWidth().weight(1f),
                text = addText,
                onClick = {
                    if (bookshelfNumber > 0) {
                        // Add sends code 1 with the count, under the same positive-count guard as
                        // the other two buttons.
                        callBack.invoke(1, bookshelfNumber)
                    }
                })
        }
    }
}

/**
 * Each button calls startActivity first and only then calls onProgressChanged with null. The
 * callback therefore runs once the launch has been requested, without waiting for the new activity
 * to show.
 */
@Composable
fun DebugItemLibraryManager(activity: Activity, onProgressChanged: (Any?) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Each button has weight 1f, so the three share the row width equally, with a 10 dp spacer
        // between each pair.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {

            ActionButton(
                modifier = Modifier.weight(1f),
                text = "Subscribed",
                onClick = {
                    activity.startActivity(
                        Intent(
                            activity,
                            DebugBookshelfActivity::class.java
                        ).apply {
                            // The three buttons differ only in label and in the string put under
                            // PRAMS_KEY: littlebookshelf here, and recent and unlocked in the next
                            // two.
                            putExtra(DebugBookshelfActivity.PRAMS_KEY, "littlebookshelf")
                        })
                    onProgressChanged.invoke(null)
                })
            Spacer(modifier = Modifier.width(10.dp))
            ActionButton(
                modifier = Modifier.weight(1f),
                text = "Recent",
                onClick = {
                    activity.startActivity(
                        Intent(
                            activity,
                            DebugBookshelfActivity::class.java
                        ).apply {
                            putExtra(DebugBookshelfActivity.PRAMS_KEY, "recent")
                        })
                    onProgressChanged.invoke(null)
                })
            Spacer(modifier = Modifier.width(10.dp))
            ActionButton(
                modifier = Modifier.weight(1f),
                text = "Unlocked",
                onClick = {
                    activity.startActivity(
                        Intent(
                            activity,
                            DebugBookshelfActivity::class.java
                        ).apply {
                            putExtra(DebugBookshelfActivity.PRAMS_KEY, "unlocked")
                        })
                    onProgressChanged.invoke(null)
                })
        }
    }
}

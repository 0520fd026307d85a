/*
 * Renders a search input row whose text lives in the keyword state taken from LocalSearchKeyword,
 * so typing here also updates every other reader of that composition local. Each edit, focus
 * change, keyboard search action and cancel tap is passed to the SearchListener, which decides
 * what follows. Focus is tracked in a local remembered flag. That flag, the current keyword and
 * the caller's currentState together decide whether a cancel label is shown next to the field.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.AppConstants
import io.drasavia.ui.compose.theme.getTextStyle
import io.drasavia.ui.compose.theme.toLeftAligned
import io.drasavia.ui.search.LocalSearchKeyword
import io.drasavia.ui.search.SearchListener

/**
 * currentState is only read here, to decide cancel visibility; the caller owns and changes it.
 */
@Composable
fun SearchField(
    currentState: MutableState<Int>,
    onSearchListener: SearchListener
) {
    // keywordState is a MutableState shared through the composition local, so writing it below
    // changes the field's text and anything else observing the same state.
    val keywordState = LocalSearchKeyword.current
    val focusManager = LocalFocusManager.current
    // remember keeps one FocusRequester and one focus flag across recompositions; without it the
    // flag would reset to false on every redraw and the cancel label would flicker out.
    val requester = remember { FocusRequester() }
    val focusedState = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp, top = 8.dp)
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Reading the value inside the Row makes the Row recompose on each keyword change, so the
        // cancel condition below is re-evaluated as text is typed or cleared.
        val keyword = keywordState.value
        val textStyle = getTextStyle(14)
        val backgroundColor = R.color.color_battleship_gray600

        TextField(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(
                    color = colorResource(backgroundColor)
                )
                .focusRequester(requester)
                .onFocusChanged {
                    // The flag is updated on every focus change, both gain and loss, and the
                    // listener hears the same boolean, so the cancel label and the listener stay
                    // in step.
                    focusedState.value = it.isFocused
                    onSearchListener.onFocusChanged(it.isFocused)
                }
                .padding(horizontal = 8.dp, vertical = 0.dp),
            value = keyword,
            onValueChange = {
                keywordState.value = it
                onSearchListener.onKeywordChanged(it)
            },
            textStyle = textStyle.toLeftAligned(),
            placeholder = { Text(text = stringResource(id = R.string.search_placeholder)) },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    tint = colorResource(R.color.color_white_gray300),
                    contentDescription = ""
                )
            },
            trailingIcon = { SearchFieldClearIcon(keywordState, onSearchListener)() },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    focusManager.clearFocus()
                    onSearchListener.onSearch()
                }
            ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = colorResource(R.color.color_azureish_white),
                backgroundColor = colorResource(backgroundColor),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = colorResource(R.color.color_grape_400)
            )
        )

        // Cancel button shows while focused, while typing, or on the search history screen
        if (focusedState.value || keyword.isNotEmpty() || currentState.value == AppConstants.STATE_SEARCH_HISTORY) {
            // The Box fills the Row's 56dp height, so the whole column beside the field is
            // tappable, not just the text.
            Box(
                modifier = Modifier
                    .clickable {
                        // The keyword is cleared by writing the state directly, so
                        // onKeywordChanged is not called; the listener learns of the reset only
                        // through onCancel.
                        keywordState.value = ""
                        // Dropping focus fires onFocusChanged(false), which sets the flag to
                        // false; with the keyword now empty, the label hides unless currentState
                        // equals STATE_SEARCH_HISTORY.
                        focusManager.clearFocus()
                        onSearchListener.onCancel()
                    }
                    .wrapContentWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // This label uses the same 14 size text style as the field, and its start padding
                // keeps it 8dp clear of the field's edge.
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 8.dp, end = 4.dp),
                    text = stringResource(R.string.cancel),
                    style = getTextStyle(14)
                )
            }
        }
    }
}

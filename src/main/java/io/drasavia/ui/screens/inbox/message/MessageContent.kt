/*
 * Shows a scrolling list of gift messages with one MessageArea per GiftItem, and a click runs that
 * item's own onClick with the current Context. The list keys are built once per list by
 * messageKeys, from each item's hashCode.
 */
package io.drasavia.ui.screens.inbox.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.LocalDrasaviaColors
import io.drasavia.model.GiftItem
import kotlinx.collections.immutable.ImmutableList

@Composable
fun MessageContent(
    messages: ImmutableList<GiftItem>,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp)
    // Recomputed only when messages changes. keys[index] below relies on this list matching
    // messages in size and order.
    val keys = remember(messages) { messageKeys(messages) }
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(LocalDrasaviaColors.current.bgBase),
        contentPadding = contentPadding,
    ) {
        itemsIndexed(
            messages,
            key = { index, _ -> keys[index] },
        ) { _, message ->
            MessageArea(
                title = message.title,
                description = message.description,
                imageUrl = message.imageUrl,
                distributedAtTime = message.giftReceivedDate.orEmpty(),
                onClickMessage = { message.onClick(context) },
            )
        }
    }
}

/**
 * Builds one unique key per item as hash-occurrence, because LazyColumn rejects duplicate keys:
 * hashes 7, 7 and 9 give 7-0, 7-1 and 9-0. An item whose hashCode changes gets a new key, so the
 * list treats it as a different item.
 */
private fun messageKeys(messages: List<GiftItem>): List<String> {
    val seen = HashMap<Int, Int>()
    return messages.map { item ->
        val hash = item.hashCode()
        val count = seen[hash] ?: 0
        seen[hash] = count + 1
        "$hash-$count"
    }
}

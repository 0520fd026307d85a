package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class GiftData(
    var gifts: ObservableArrayList<GiftItem>,
    var displayDeadline: Double? = null
)

data class InboxData(
    var gifts: ObservableArrayList<GiftItem>,
    var messages: ObservableArrayList<GiftItem>
)

data class MessageData(
    var messages: ObservableArrayList<GiftItem>
)

package io.drasavia.model

enum class MessageItemSet {
    notice,
}

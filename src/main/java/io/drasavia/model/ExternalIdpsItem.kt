package io.drasavia.model

data class ExternalIdpsItem(
    var code: String,
)

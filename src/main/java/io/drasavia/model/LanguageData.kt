package io.drasavia.model

data class LanguageData(
    var language: List<LanguageItem>,
)

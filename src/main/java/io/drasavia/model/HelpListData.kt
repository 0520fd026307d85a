package io.drasavia.model

data class HelpListData(
    var categories: List<DocumentsData>,
)

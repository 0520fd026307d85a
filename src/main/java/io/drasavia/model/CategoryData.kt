package io.drasavia.model

data class CategoryData(
    var category: CategoryItems,
)

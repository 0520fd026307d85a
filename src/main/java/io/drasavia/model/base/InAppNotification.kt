package io.drasavia.model.base

data class InAppNotification(
    var category: String?,
    var title: String?,
    var message: String?,
    var urlScheme: String?,
    var presentationStyle: String?,
    var item: String?,
)

package io.drasavia.model.base

data class InAppNotification(
    var category: String?,
    var title: String?,
    var message: String?,
    var urlScheme: String?,
    var presentationStyle: String?,
    var item: String?,
) {
    companion object {
        /**
         * The debug screen's names for the same fields.
         */
        operator fun invoke(
            id: String?,
            title: String?,
            contents: String?,
            targetUrl: String?,
            mode: String?,
            type: String?
        ) = InAppNotification(
            category = id,
            title = title,
            message = contents,
            urlScheme = targetUrl,
            presentationStyle = mode,
            item = type
        )
    }
}

package io.drasavia.model.base

data class Result(
    var code: Int?,
    var message: String?,
    var accessToken: String?,
    var uiType: String?,
    var title: String?,
    var actionTitle: String?,
    var actionScheme: String?,
) {
    val getUiType: String
        get() = uiType ?: ""

    val getTitle: String
        get() = title ?: ""

    val getMessage: String
        get() = message ?: ""

    val getActionTitle: String
        get() = actionTitle ?: ""

    val getActionScheme: String
        get() = actionScheme ?: ""
}

/*
 * Groups three optional sections; StaticJsonModel.sync reads the firebase and toastLog ones.
 */
package io.drasavia.model

data class StaticJson(
    var reviewPopup: ReviewPopup?,
    var firebase: FireBaseJson?,
    var toastLog: ToastLog?
)

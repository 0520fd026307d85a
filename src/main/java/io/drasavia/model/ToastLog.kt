/*
 * Lists the user ids that StaticJsonModel.sync enables toast logging for.
 */
package io.drasavia.model

data class ToastLog(
    var enableUser: List<Int>?
)

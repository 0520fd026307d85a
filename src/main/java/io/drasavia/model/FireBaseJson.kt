/*
 * Holds two nullable flags; StaticJsonModel.sync treats a null flag as true.
 */
package io.drasavia.model

data class FireBaseJson(
    var recordException: Boolean?,
    var recordLog: Boolean?
)

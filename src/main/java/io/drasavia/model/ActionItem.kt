/*
 * Holds an action's nullable URL scheme and label.
 */
package io.drasavia.model

data class ActionItem(val urlScheme: String?, val label: String?)

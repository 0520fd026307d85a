/*
 * Carries the single nullable neoIdUid value of a dormant record.
 */
package io.drasavia.model

data class DormantItem(
    var neoIdUid: String?
)

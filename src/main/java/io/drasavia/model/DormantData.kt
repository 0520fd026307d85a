/*
 * Holds the dormant item nested inside the data of a dormant response.
 */
package io.drasavia.model

data class DormantData(
    var dormant: DormantItem
)

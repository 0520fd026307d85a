/*
 * Records the last read chapter by href and type, plus its Locations.
 */
package io.drasavia.model.item

data class LastReadChapterLocator(
    var href : String,
    var type : String,
    var locations : Locations
)

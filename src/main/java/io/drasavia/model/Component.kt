/*
 * Holds three ComponentItem lists for day of week, ranking and genre.
 */
package io.drasavia.model

import io.drasavia.model.item.ComponentItem

data class Component(
    var dayOfWeek: List<ComponentItem>,
    var ranking: List<ComponentItem>,
    var genre: List<ComponentItem>
)

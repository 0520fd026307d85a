/*
 * Wraps a replaceable, mutable list of element items as discover data.
 */
package io.drasavia.model

import io.drasavia.model.item.ElementItem
import java.util.ArrayList

data class DiscoverData(var elements: ArrayList<ElementItem>)

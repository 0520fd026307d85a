/*
 * Bundles discover data with a list of recommendations, and both can be reassigned.
 */
package io.drasavia.model

import java.util.ArrayList

data class EnterSpaceData(var discover: DiscoverData, var recommends: ArrayList<RecommendData>)

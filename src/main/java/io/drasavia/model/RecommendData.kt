package io.drasavia.model

import io.drasavia.model.item.ElementItem
import java.util.ArrayList

data class RecommendData(var elements: ArrayList<ElementItem>)

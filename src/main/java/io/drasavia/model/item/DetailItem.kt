package io.drasavia.model.item

import io.drasavia.model.DetailData

typealias DetailItem = DetailData

package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class AutoCompleteModel(
    override var result: Result,
    var data: AutoCompleteData? = null
) : BaseResponse()

data class AutoCompleteData(var keywords: List<String>? = null)

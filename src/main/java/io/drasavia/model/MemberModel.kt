package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MemberModel(
    override var result: Result,
    var data: MemberData,
    var confirmMessages: List<String>? = null,
) : BaseResponse()

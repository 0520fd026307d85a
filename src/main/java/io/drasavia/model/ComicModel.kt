/*
 * Pairs a Result with ComicData, overriding BaseResponse's result property.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class ComicModel(
    override var result: Result,
    var data: ComicData,
) : BaseResponse()

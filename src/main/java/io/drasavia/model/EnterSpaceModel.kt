/*
 * Response built on BaseResponse that carries a Result and EnterSpaceData; its sync override does
 * no work.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class EnterSpaceModel(override var result: Result,
                           var data: EnterSpaceData) :
    BaseResponse() {
    override fun sync() {

    }
}

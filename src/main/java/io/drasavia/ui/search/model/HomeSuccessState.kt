/*
 * A search-home load that succeeded, wrapping the HomeModel it returned.
 */
package io.drasavia.ui.search.model

import io.drasavia.model.HomeModel

data class HomeSuccessState(val data: HomeModel):
    SearchModel {

    override fun toString() = "Success(data=$data)"
}

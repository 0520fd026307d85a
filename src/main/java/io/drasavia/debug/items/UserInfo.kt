/*
 * Account record whose server defaults to BaseApi.domainState at creation.
 */
package io.drasavia.debug.items

import io.drasavia.network.base.BaseApi

data class UserInfo(val id: String = "", val password: String = "", val server: String = BaseApi.domainState)

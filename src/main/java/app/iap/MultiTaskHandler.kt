package app.iap

import io.drasavia.debug.items.UserInfo

/**
 * The debug screen's account list, kept as stored accounts are read back and decrypted.
 */
interface MultiTaskHandler {
    val accountList: MutableList<UserInfo>

    fun decrypt(value: String): String
}

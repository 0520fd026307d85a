package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

data class SessionKeyModel(
    override var result: Result,
    var data: SessionKeyData,
) : BaseResponse() {

    fun encrypted(
        first: String,
        second: String,
        sessionKey: String,
        publicKeyModulus: String,
        publicKeyExponent: String
    ): String {
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(
            RSAPublicKeySpec(BigInteger(publicKeyModulus, 16), BigInteger(publicKeyExponent, 16))
        )
        val plain = StringBuilder()
        listOf(sessionKey, first, second).forEach { plain.append(it.length.toChar()).append(it) }
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(plain.toString().toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}

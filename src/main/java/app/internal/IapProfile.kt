/*
 * Holds an in-app purchase profile as a product type name plus an optional sequence string, and
 * converts it to and from Base64 text of a small JSON object. The product-type constructor maps
 * the name to an index from 0 to 4 with buildJson, encodes that JSON with NO_WRAP Base64, and
 * stores the result in encoded. fromBase64 reverses this by mapping the index back to the same
 * name. The carrier constructor sets kind to 1 and keeps the given encoded value unchanged, and
 * toString prints JSON only for kind 0.
 */
package app.internal

import android.util.Base64

import org.json.JSONException
import org.json.JSONObject

import java.nio.charset.Charset

class IapProfile private constructor(
    val kind: Int,
    val productType: String,
    val seq: String?,
    val encoded: String?
) {
    /**
     * encoded is computed while the object is being built, so an unknown product type throws
     * IllegalArgumentException before any instance exists; for example ("NON_CONSUMABLE", "7")
     * encodes {"type":1,"seq":"7"}.
     */
    constructor(productType: String, seq: String?) : this(
        0,
        productType,
        seq,
        Base64.encode(
            buildJson(productType, seq).toString().toByteArray(Charset.defaultCharset()),
            Base64.NO_WRAP
        ).toString(Charset.defaultCharset())
    )

    // Carrier variant: productType holds the carrier name and seq the mobile country code.
    constructor(carrierName: String, mcc: String, encoded: String?) : this(
        1,
        carrierName,
        mcc,
        encoded
    )

    /**
     * This repeats buildJson's mapping, so on a carrier instance, whose productType holds a
     * carrier name, it throws unless that name equals one of the five type names.
     */
    fun toJson(): JSONObject {
        return JSONObject()
            .putOpt(
                "type", when (productType) {
                    "CONSUMABLE" -> 0
                    "NON_CONSUMABLE" -> 1
                    "AUTO_RENEWABLE" -> 2
                    "NON_RENEWABLE" -> 3
                    "CONSUMABLE_AUTO_RENEWABLE" -> 4
                    else -> throw IllegalArgumentException("Unknown product type.")
                }
            )
            .putOpt("seq", seq)
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "IapProfile: " + try {
                toJson().toString(2)
            } catch (e: JSONException) {
                // On JSONException the try yields null, and the concatenation gives the text
                // "IapProfile: null".
                e.printStackTrace()
                null
            }
            else -> super.toString()
        }
    }

    companion object {

        /**
         * The input must decode to a JSON object with an integer "type" and a "seq" field;
         * getString throws JSONException when "seq" is absent.
         */
        @JvmStatic
        fun fromBase64(json: String): IapProfile {
            val decoded: String = Base64.decode(json, Base64.NO_WRAP).toString(Charset.defaultCharset())
            val jso: JSONObject = JSONObject(decoded)

            // The public constructor is used here, so encoded is recomputed from the decoded
            // values rather than taken from the input string.
            return IapProfile(
                when (jso.getInt("type")) {
                    0 -> "CONSUMABLE"
                    1 -> "NON_CONSUMABLE"
                    2 -> "AUTO_RENEWABLE"
                    3 -> "NON_RENEWABLE"
                    4 -> "CONSUMABLE_AUTO_RENEWABLE"
                    else -> throw IllegalArgumentException("Unknown product type index.")
                },
                jso.getString("seq")
            )

        }

        /**
         * putOpt skips null values, so a null seq leaves the "seq" key out of the JSON.
         */
        private fun buildJson(productType: String, seq: String?): JSONObject {
            return JSONObject()
                .putOpt(
                    "type", when (productType) {
                        "CONSUMABLE" -> 0
                        "NON_CONSUMABLE" -> 1
                        "AUTO_RENEWABLE" -> 2
                        "NON_RENEWABLE" -> 3
                        "CONSUMABLE_AUTO_RENEWABLE" -> 4
                        else -> throw IllegalArgumentException("Unknown product type.")
                    }
                )
                .putOpt("seq", seq)
        }
    }
}

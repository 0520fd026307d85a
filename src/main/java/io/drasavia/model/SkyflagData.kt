/*
 * Holds three URL strings that Gson fills from JSON keys matching each property name.
 */
package io.drasavia.model

import com.google.gson.annotations.SerializedName

data class SkyflagData(
    @SerializedName("skyflagHelpUrl")
    var skyflagHelpUrl: String,
    @SerializedName("skyflagUrl")
    var skyflagUrl: String,
    @SerializedName("skyflagAltUrl")
    var skyflagAltUrl: String
)

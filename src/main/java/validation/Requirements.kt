@file:OptIn(ExperimentalContracts::class)

package validation

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun String?.requireValid() {
    contract { returns() implies (this@requireValid != null) }
    Validate.notNullOrEmpty(this, "Value cannot be null or empty.")
}

fun String?.requireSafe() {
    if (this != null && any { it.isISOControl() }) {
        throw IllegalArgumentException("Value cannot contain control characters.")
    }
}

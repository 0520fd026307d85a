/*
 * Declares an empty holder class whose companion object has no members.
 */
package io.drasavia.utils

class XMLBindingUtil {
    companion object {
    }
}

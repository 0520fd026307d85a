/*
 * Names the view properties Motioner can animate, plus delay, each carrying a target value.
 */
package io.drasavia.library.motion

enum class Property {
    x, y,scaleX,scaleY,rotation,alpha,
    delay;

    /**
     * Each constant is one shared instance, so a set value stays for every later use until it is
     * set again.
     */
    var value: Float? = null

    fun setValue (value: Float): Property {
        this.value = value
        return this
    }
}

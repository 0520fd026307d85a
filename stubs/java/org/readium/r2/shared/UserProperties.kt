// Stand-in for Readium 2 (r2-shared) user settings properties (not served).
package org.readium.r2.shared

import java.io.Serializable

sealed class UserProperty(var ref: String, var name: String) {

    abstract override fun toString(): String

    val json: String
        get() = """{name:"$name",value:"$this"}"""
}

class Enumerable(var index: Int, private val values: List<String>, ref: String, name: String) : UserProperty(ref, name) {

    override fun toString() = values[index]
}

class Incremental(
    var value: Float,
    min: Float,
    max: Float,
    step: Float,
    private val suffix: String,
    ref: String,
    name: String
) : UserProperty(ref, name) {

    override fun toString() = value.toString() + suffix
}

class Switchable(onValue: String, offValue: String, var on: Boolean, ref: String, name: String) : UserProperty(ref, name) {

    private val values = mapOf(true to onValue, false to offValue)

    override fun toString() = values[on]!!
}

class UserProperties : Serializable {

    val properties: MutableList<UserProperty> = mutableListOf()

    fun addIncremental(nValue: Float, min: Float, max: Float, step: Float, suffix: String, ref: String, name: String) {
        properties.add(Incremental(nValue, min, max, step, suffix, ref, name))
    }

    fun addSwitchable(onValue: String, offValue: String, on: Boolean, ref: String, name: String) {
        properties.add(Switchable(onValue, offValue, on, ref, name))
    }

    fun addEnumerable(index: Int, values: List<String>, ref: String, name: String) {
        properties.add(Enumerable(index, values, ref, name))
    }

    fun getByRef(ref: String): UserProperty? = properties.firstOrNull { it.ref == ref }
}

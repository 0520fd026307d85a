/*
 * Holds any value but casts both the old and the new value to String after each assignment, so
 * assigning a non-String throws ClassCastException once the value is already stored.
 */
package io.drasavia.ui.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableStringProperty(initialValue: Any) :
    ObservableProperty<Any>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Any,
        newValue: Any
    ) {
        val oldV = oldValue as String
        val newV = newValue as String
    }
}

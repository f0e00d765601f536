/*
 * Provides a property delegate that fires a callback only when an assignment changes the stored
 * value.
 */
package ru.fenrador.light_ui.util

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object DelegatesExt {
    inline fun <T> observableChange(
        initialValue: T,
        crossinline onChange: (newValue: T) -> Unit
    ): ReadWriteProperty<Any?, T> =
        object : ObservableProperty<T>(initialValue) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                // Comparison uses equals, so assigning an equal value stores it silently. The
                // callback runs after the new value is in place.
                if (oldValue != newValue) {
                    onChange(newValue)
                }
            }
        }
}

/*
 * A serializable set of mutable flags for whether a button is checked, enabled, focused and
 * pressed.
 */
package ru.fenrador.light_ui.component.button

import kotlinx.serialization.Serializable

@Serializable
class ButtonState {
    var checked: Boolean = false
    var enabled: Boolean = true
    var focused: Boolean = false
    var pressed: Boolean = false
}

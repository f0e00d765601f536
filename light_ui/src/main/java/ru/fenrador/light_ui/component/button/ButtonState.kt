/*
 * Mutable flags shared by a button and its logic; view state derives from them.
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

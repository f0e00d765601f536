package ru.fenrador.light_ui.component.button

import ru.fenrador.math.color.Color

/**
 * Holds the cross stroke's thickness and colour, plus the skin of the toggle it sits on.
 */
data class CheckBoxSkin(val crossThick: Float, val crossColor: Color, val toggle: ToggleButtonSkin)

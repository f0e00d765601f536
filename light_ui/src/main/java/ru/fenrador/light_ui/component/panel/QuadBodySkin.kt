package ru.fenrador.light_ui.component.panel

import ru.fenrador.math.color.Color

/**
 * grow enlarges the filled quad on every side; a negative value shrinks it.
 */
data class QuadBodySkin(val color: Color, val grow: Float)

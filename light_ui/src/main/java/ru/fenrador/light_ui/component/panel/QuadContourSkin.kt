/*
 * Colour, thickness and outward grow of a quad's outline.
 */
package ru.fenrador.light_ui.component.panel

import ru.fenrador.math.color.Color

data class QuadContourSkin(val color: Color, val thick: Float, val grow: Float)

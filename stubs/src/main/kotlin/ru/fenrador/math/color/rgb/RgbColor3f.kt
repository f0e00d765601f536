// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.color.rgb

import ru.fenrador.math.color.Color

/** Red, green and blue as floats from 0 to 1. */
data class RgbColor3f(override val r: Float, override val g: Float, override val b: Float) : Color

// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.color

import ru.fenrador.math.color.rgb.RgbColor3f

/** A colour with red, green and blue from 0 to 1. */
interface Color {
    val r: Float
    val g: Float
    val b: Float

    companion object {
        val RED = RgbColor3f(1f, 0f, 0f)
        val GREEN = RgbColor3f(0f, 1f, 0f)
        val BLUE = RgbColor3f(0f, 0f, 1f)
        val YELLOW = RgbColor3f(1f, 1f, 0f)
        val CYAN = RgbColor3f(0f, 1f, 1f)
        val FUCHSIA = RgbColor3f(1f, 0f, 1f)
        val BLACK = RgbColor3f(0f, 0f, 0f)
        val WHITE = RgbColor3f(1f, 1f, 1f)
    }
}

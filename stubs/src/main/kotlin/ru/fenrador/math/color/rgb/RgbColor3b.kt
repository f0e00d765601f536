// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.color.rgb

import ru.fenrador.math.color.Color

/** Red, green and blue as bytes from 0 to 255; [r], [g], [b] give them as 0..1. */
data class RgbColor3b(val red: UByte, val green: UByte, val blue: UByte) : Color {
    override val r: Float get() = red.toFloat() / 255f
    override val g: Float get() = green.toFloat() / 255f
    override val b: Float get() = blue.toFloat() / 255f
}

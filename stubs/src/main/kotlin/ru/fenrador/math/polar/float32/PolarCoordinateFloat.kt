// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.polar.float32

import ru.fenrador.math.angle.float32.RadianFloat
import ru.fenrador.math.vector.float32.Vector2f
import kotlin.math.cos
import kotlin.math.sin

data class PolarCoordinateFloat(val radius: Float, val angle: RadianFloat) {
    /** Cartesian point: (radius * cos, radius * sin). */
    fun toDecart() = Vector2f(radius * cos(angle.value), radius * sin(angle.value))
}

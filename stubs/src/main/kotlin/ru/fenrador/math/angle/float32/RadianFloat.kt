// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.angle.float32

import kotlinx.serialization.Serializable
import kotlin.math.PI

/** An angle in radians. */
@Serializable
@JvmInline
value class RadianFloat(val value: Float) {
    operator fun times(k: Float) = RadianFloat(value * k)

    companion object {
        /** A full turn, 2 pi. */
        val PI2 = RadianFloat((2.0 * PI).toFloat())
    }
}

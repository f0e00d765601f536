// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.angle.float32

import kotlinx.serialization.Serializable
import kotlin.math.PI

/** An angle in degrees. */
@Serializable
@JvmInline
value class DegreeFloat(val value: Float) {
    fun toRadian() = RadianFloat(value * (PI.toFloat() / 180f))

    companion object {
        val ZERO = DegreeFloat(0f)
    }
}

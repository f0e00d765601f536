// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.axis_aligned.float32

import kotlinx.serialization.Serializable
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import kotlin.math.ceil
import kotlin.math.floor

@Serializable
data class Box2f(val min: Vector2f, val max: Vector2f) {
    /** Size per axis: max - min. */
    val dimension: Vector2f get() = max - min

    /** The smallest integer box holding this one: min floored, max ceiled. */
    fun toBox2i() = Box2i(
        Vector2i(floorToInt(min.x), floorToInt(min.y)),
        Vector2i(ceilToInt(max.x), ceilToInt(max.y)),
    )

    companion object {
        val ZERO = Box2f(Vector2f.ZERO, Vector2f.ZERO)

        /** The unit box from (0, 0) to (1, 1). */
        val ONE = Box2f(Vector2f.ZERO, Vector2f.ONE)

        /** Box from its min corner [position] and its size [dimension]. */
        fun byDimension(position: Vector2f, dimension: Vector2f) = Box2f(position, position + dimension)

        /** Box around [center]; [radius] is half the size on each axis. */
        fun byRadius(center: Vector2f, radius: Vector2f) = Box2f(center - radius, center + radius)

        /** Box spanned by any two opposite corners, in any order. */
        fun byCorners(a: Vector2f, b: Vector2f) = Box2f(a.lower(b), a.upper(b))

        // Float.toInt saturates out-of-range values and maps NaN to 0.
        private fun floorToInt(v: Float) = floor(v).toInt()
        private fun ceilToInt(v: Float) = ceil(v).toInt()
    }
}

// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.vector.float32

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.int32.Vector2i
import kotlin.math.floor
import kotlin.math.sqrt

@Serializable
data class Vector2f(val x: Float, val y: Float) {
    /** Both axes set to [v]. */
    constructor(v: Float) : this(v, v)

    operator fun plus(other: Vector2f) = Vector2f(x + other.x, y + other.y)
    operator fun minus(other: Vector2f) = Vector2f(x - other.x, y - other.y)
    operator fun times(other: Vector2f) = Vector2f(x * other.x, y * other.y)
    operator fun div(other: Vector2f) = Vector2f(x / other.x, y / other.y)

    operator fun plus(v: Float) = Vector2f(x + v, y + v)
    operator fun minus(v: Float) = Vector2f(x - v, y - v)
    operator fun times(v: Float) = Vector2f(x * v, y * v)
    operator fun div(v: Float) = Vector2f(x / v, y / v)

    operator fun unaryMinus() = Vector2f(-x, -y)

    /** Per-axis maximum. */
    fun upper(other: Vector2f) = Vector2f(maxOf(x, other.x), maxOf(y, other.y))

    /** Per-axis minimum. */
    fun lower(other: Vector2f) = Vector2f(minOf(x, other.x), minOf(y, other.y))

    /** The vector with only its x component: (x, 0). */
    val xAxis: Vector2f get() = Vector2f(x, 0f)

    /** The vector with only its y component: (0, y). */
    val yAxis: Vector2f get() = Vector2f(0f, y)

    /** Each axis clamped into [min]..[max] of that axis. */
    fun clamp(min: Vector2f, max: Vector2f) = Vector2f(clampAxis(x, min.x, max.x), clampAxis(y, min.y, max.y))

    /** True when both axes are greater than or equal to [other]'s. */
    fun greaterOrEq(other: Vector2f) = x >= other.x && y >= other.y

    /** True when both axes are less than or equal to [other]'s. */
    fun lessOrEq(other: Vector2f) = x <= other.x && y <= other.y

    /** Each axis rounded to the nearest whole number, halves away from minus infinity (1.5 -> 2, -1.5 -> -1). */
    fun round() = Vector2f(roundHalfUp(x), roundHalfUp(y))

    /** Each axis rounded like [round]; NaN gives 0 and out-of-range values saturate. */
    fun roundToVector2i() = Vector2i(Math.round(x), Math.round(y))

    /** Euclidean distance to [other]. */
    fun distTo(other: Vector2f): Float {
        val dx = x - other.x
        val dy = y - other.y
        return sqrt(dx * dx + dy * dy)
    }

    /** Area of the x by y rectangle. */
    fun volume() = x * y

    /** Numeric equality per axis, so -0.0 equals 0.0 (NaN equals NaN to keep equals reflexive). */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Vector2f) return false
        return same(x, other.x) && same(y, other.y)
    }

    override fun hashCode(): Int = 31 * (x + 0f).hashCode() + (y + 0f).hashCode()

    companion object {
        val ZERO = Vector2f(0f, 0f)
        val ONE = Vector2f(1f, 1f)

        private fun clampAxis(v: Float, min: Float, max: Float) = if (v < min) min else if (v > max) max else v

        private fun roundHalfUp(v: Float): Float {
            val f = floor(v)
            return if (v - f >= 0.5f) f + 1f else f
        }

        private fun same(a: Float, b: Float) = a == b || (a.isNaN() && b.isNaN())
    }
}

// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer.misc

import ru.fenrador.math.vector.float32.Vector2f

/** Where a thing sits along one axis of the space it is placed in. */
enum class Align {
    MIN,
    CENTER,
    MAX;

    /** The offset that places [size] inside [available]: 0, half the slack, or all of it. */
    internal fun offset(available: Float, size: Float): Float = when (this) {
        MIN -> 0f
        CENTER -> (available - size) / 2f
        MAX -> available - size
    }
}

/** Alignment on both axes; y grows downward, so Align.MIN on y is the top. */
data class AlignMode(val x: Align, val y: Align) {
    /** The offset of the min corner of [size] when aligned inside [available]. */
    fun getPosition(available: Vector2f, size: Vector2f): Vector2f =
        Vector2f(x.offset(available.x, size.x), y.offset(available.y, size.y))

    companion object {
        val CENTER_CENTER = AlignMode(Align.CENTER, Align.CENTER)
        val LEFT_CENTER = AlignMode(Align.MIN, Align.CENTER)
        val LEFT_TOP = AlignMode(Align.MIN, Align.MIN)
    }
}

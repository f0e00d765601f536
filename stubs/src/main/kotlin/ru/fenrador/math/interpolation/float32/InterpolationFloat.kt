// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.interpolation.float32

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector2f

/** Straight-line blend: from at t = 0, to at t = 1. */
val linearInterpolatef: (from: Float, to: Float, t: Float) -> Float = { from, to, t -> from + (to - from) * t }

object InterpolationFloat {
    /** Each channel blended by [interpolator]. */
    fun color(a: Color, b: Color, t: Float, interpolator: (from: Float, to: Float, t: Float) -> Float): Color {
        return RgbColor3f(
            interpolator(a.r, b.r, t),
            interpolator(a.g, b.g, t),
            interpolator(a.b, b.b, t),
        )
    }

    /** Linear blend of two vectors: a at t = 0, b at t = 1. */
    fun vector2(a: Vector2f, b: Vector2f, t: Float): Vector2f = a + (b - a) * t
}

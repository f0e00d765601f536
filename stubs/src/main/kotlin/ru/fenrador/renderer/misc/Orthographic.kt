// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer.misc

import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f

/**
 * Maps the box from (0, 0) to [dimension] onto clip space -1..1 on both axes, (0, 0) going to
 * (-1, -1). A flip turns an axis over: with [flipY], y = 0 goes to +1, the top of the screen.
 */
fun Matrix3f.Companion.orthographic(dimension: Vector2f, flipX: Boolean, flipY: Boolean): Matrix3f {
    val factor = Vector2f(
        2f / dimension.x * (if (flipX) -1f else 1f),
        2f / dimension.y * (if (flipY) -1f else 1f),
    )
    // Centre the box on the origin first, then scale it to the unit square.
    return translate(-dimension / 2f) * scale(factor)
}

// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.axis_aligned.int32

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.int32.Vector2i

@Serializable
data class Box2i(val min: Vector2i, val max: Vector2i) {
    /** Size per axis: max - min. */
    val dimension: Vector2i get() = Vector2i(max.x - min.x, max.y - min.y)

    companion object {
        val ZERO = Box2i(Vector2i(0, 0), Vector2i(0, 0))
    }
}

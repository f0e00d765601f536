// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.transform.float32

import kotlinx.serialization.Serializable
import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f

@Serializable
data class Transform2f(
    val position: Vector2f,
    val scale: Vector2f = Vector2f.ONE,
    val rotation: DegreeFloat = DegreeFloat.ZERO,
) {
    /** Scales first, then rotates, then translates by [position]. */
    val matrix: Matrix3f
        get() = Matrix3f.scale(scale) * Matrix3f.rotate(rotation) * Matrix3f.translate(position)

    companion object {
        /** The identity transform: no offset, unit scale, no rotation. */
        val ZERO = Transform2f(Vector2f.ZERO)
    }
}

// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.quad_matrix.float32

import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.vector.float32.Vector2f
import kotlin.math.cos
import kotlin.math.sin

/**
 * A 3x3 matrix for 2D transforms, stored row by row (mRowColumn). A point is a row vector
 * (x, y, 1) multiplied from the left: p' = p * M. So x' = x*m00 + y*m10 + m20 and
 * y' = x*m01 + y*m11 + m21, the translation sits in the last row, and in a product the left
 * matrix is applied first: (a * b).transform(v) == b.transform(a.transform(v)).
 */
data class Matrix3f(
    val m00: Float, val m01: Float, val m02: Float,
    val m10: Float, val m11: Float, val m12: Float,
    val m20: Float, val m21: Float, val m22: Float,
) {
    operator fun times(o: Matrix3f) = Matrix3f(
        m00 * o.m00 + m01 * o.m10 + m02 * o.m20,
        m00 * o.m01 + m01 * o.m11 + m02 * o.m21,
        m00 * o.m02 + m01 * o.m12 + m02 * o.m22,

        m10 * o.m00 + m11 * o.m10 + m12 * o.m20,
        m10 * o.m01 + m11 * o.m11 + m12 * o.m21,
        m10 * o.m02 + m11 * o.m12 + m12 * o.m22,

        m20 * o.m00 + m21 * o.m10 + m22 * o.m20,
        m20 * o.m01 + m21 * o.m11 + m22 * o.m21,
        m20 * o.m02 + m21 * o.m12 + m22 * o.m22,
    )

    /** Maps the point [v]; the homogeneous w is divided out when it is not 1. */
    fun transform(v: Vector2f): Vector2f {
        val x = v.x * m00 + v.y * m10 + m20
        val y = v.x * m01 + v.y * m11 + m21
        val w = v.x * m02 + v.y * m12 + m22
        return if (w == 1f) Vector2f(x, y) else Vector2f(x / w, y / w)
    }

    /** The inverse matrix; a singular matrix (e.g. scale 0) gives non-finite entries. */
    fun inverse(): Matrix3f {
        val c00 = m11 * m22 - m12 * m21
        val c01 = m12 * m20 - m10 * m22
        val c02 = m10 * m21 - m11 * m20
        val det = m00 * c00 + m01 * c01 + m02 * c02
        val k = 1f / det
        return Matrix3f(
            c00 * k, (m02 * m21 - m01 * m22) * k, (m01 * m12 - m02 * m11) * k,
            c01 * k, (m00 * m22 - m02 * m20) * k, (m02 * m10 - m00 * m12) * k,
            c02 * k, (m01 * m20 - m00 * m21) * k, (m00 * m11 - m01 * m10) * k,
        )
    }

    companion object {
        val IDENTITY = Matrix3f(
            1f, 0f, 0f,
            0f, 1f, 0f,
            0f, 0f, 1f,
        )

        fun translate(v: Vector2f) = Matrix3f(
            1f, 0f, 0f,
            0f, 1f, 0f,
            v.x, v.y, 1f,
        )

        fun scale(v: Vector2f) = Matrix3f(
            v.x, 0f, 0f,
            0f, v.y, 0f,
            0f, 0f, 1f,
        )

        /** Turns from the +x axis towards the +y axis by [angle]: (1, 0) goes to (cos, sin). */
        fun rotate(angle: DegreeFloat): Matrix3f {
            val r = angle.toRadian().value
            val c = cos(r)
            val s = sin(r)
            return Matrix3f(
                c, s, 0f,
                -s, c, 0f,
                0f, 0f, 1f,
            )
        }
    }
}

// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer

import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import java.awt.geom.AffineTransform
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Maps a point of a drawn shape to a pixel (y down): through the draw's matrix, the view
 * matrix and the projection into clip space (-1..1, y up), then onto the viewport. Mapped in
 * doubles, and results within float rounding of a whole pixel are made whole, so whole world
 * coordinates come out as whole pixels under a plain orthographic setup.
 */
internal class ScreenMap(matrix: Matrix3f, view: Matrix3f, projection: Matrix3f, viewPort: Vector2i) {
    // Row-vector convention as Matrix3f: p' = p * M, so the draw matrix is applied first.
    private val m: DoubleArray = entries(matrix * view * projection)
    private val width = viewPort.x.toDouble()
    private val height = viewPort.y.toDouble()

    private var shift = doubleArrayOf(0.0, 0.0)

    fun map(p: Vector2f): Vector2f {
        val (x, y) = mapDouble(p.x.toDouble(), p.y.toDouble())
        return Vector2f(settle(x, width), settle(y, height))
    }

    /** Moves every later result by a whole-pixel snap of [p]'s image, so [p] lands on a whole pixel. */
    fun snapTo(p: Vector2f) {
        val (x, y) = mapDouble(p.x.toDouble(), p.y.toDouble())
        shift = doubleArrayOf(Math.round(x) - x, Math.round(y) - y)
    }

    /** The same mapping as a Java2D transform (exact when the matrices have no perspective). */
    fun affine(): AffineTransform {
        val o = mapDouble(0.0, 0.0)
        val ex = mapDouble(1.0, 0.0)
        val ey = mapDouble(0.0, 1.0)
        return AffineTransform(ex[0] - o[0], ex[1] - o[1], ey[0] - o[0], ey[1] - o[1], o[0], o[1])
    }

    /** How much lengths grow from shape units to pixels. */
    fun lengthScale(): Float {
        val a = affine()
        return sqrt(abs(a.determinant)).toFloat()
    }

    private fun mapDouble(px: Double, py: Double): DoubleArray {
        val cx = px * m[0] + py * m[3] + m[6]
        val cy = px * m[1] + py * m[4] + m[7]
        val w = px * m[2] + py * m[5] + m[8]
        val nx = cx / w
        val ny = cy / w
        return doubleArrayOf((nx + 1.0) / 2.0 * width + shift[0], (1.0 - ny) / 2.0 * height + shift[1])
    }

    private companion object {
        /**
         * The float matrices carry rounding (2 / width is not exact in a float), so a whole
         * pixel can come out a hair off; a result within that error of a whole number is taken
         * as the whole number.
         */
        fun settle(v: Double, extent: Double): Float {
            val whole = Math.rint(v)
            val tolerance = 1e-6 * (1.0 + abs(v) + abs(extent))
            return (if (abs(v - whole) <= tolerance) whole else v).toFloat()
        }

        fun entries(a: Matrix3f) = doubleArrayOf(
            a.m00.toDouble(), a.m01.toDouble(), a.m02.toDouble(),
            a.m10.toDouble(), a.m11.toDouble(), a.m12.toDouble(),
            a.m20.toDouble(), a.m21.toDouble(), a.m22.toDouble(),
        )
    }
}

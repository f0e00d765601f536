// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.Polygon
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.builder.BorderMode
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.material.SimpleMaterial
import ru.fenrador.renderer.vector.ContourShape
import ru.fenrador.renderer.vector.FillShape
import ru.fenrador.renderer.vector.LineShape
import ru.fenrador.renderer.vector.RectShape
import ru.fenrador.renderer.vector.VectorGraphic
import ru.fenrador.renderer.vector.VectorShape
import kotlin.math.abs
import kotlin.math.sqrt

/** Collects shapes, in call order, into a [VectorGraphic]. */
class VectorGraphicBuilder internal constructor() {
    private val shapes = mutableListOf<VectorShape>()

    /** Shapes that take their material from the enclosing [add] call. */
    inner class MaterialBuilder internal constructor(private val material: SimpleMaterial) {
        /** A line one unit wide. */
        fun addLine2f(line: LineSegment2f) {
            shapes += LineShape(listOf(line.a, line.b), material, 1f)
        }

        /** The box [shape]; a texture is stretched over it from [textureShape] (0..1 is the whole map). */
        fun addRect(shape: Box2f, textureShape: Box2f) {
            shapes += RectShape(shape, textureShape, material)
        }
    }

    fun add(material: SimpleMaterial, block: MaterialBuilder.() -> Unit) {
        MaterialBuilder(material).block()
    }

    fun add(color: Color, block: MaterialBuilder.() -> Unit) = add(SimpleMaterial(color), block)

    fun addQuad(material: SimpleMaterial, quad: Quad<Vector2f>) {
        shapes += FillShape("quad", quad.vertices, material)
    }

    fun addQuad(color: Color, quad: Quad<Vector2f>) = addQuad(SimpleMaterial(color), quad)

    /** The outline of [quad], [thick] wide, inside the quad. */
    fun addQuadContour(material: SimpleMaterial, quad: Quad<Vector2f>, thick: Float) {
        shapes += ContourShape(quad.vertices, material, thick)
    }

    fun addQuadContour(color: Color, quad: Quad<Vector2f>, thick: Float) =
        addQuadContour(SimpleMaterial(color), quad, thick)

    /**
     * [polygon] filled with [body], then its outline [thick] wide in [contour], placed by [mode];
     * both go through [matrix] first (which also scales the thickness).
     */
    fun addPolygonWithContour(
        body: Color,
        contour: Color,
        polygon: Polygon<Vector2f>,
        thick: Float,
        mode: BorderMode,
        matrix: Matrix3f = Matrix3f.IDENTITY,
    ) {
        val points = polygon.vertices.map { matrix.transform(it) }
        shapes += FillShape("polygon", points, SimpleMaterial(body))
        when (mode) {
            BorderMode.INSIDE -> shapes += ContourShape(points, SimpleMaterial(contour), thick * scaleOf(matrix))
        }
    }

    /** The box [box] through [matrix], filled with [color]. */
    fun addRect(color: Color, box: Box2f, matrix: Matrix3f) {
        val corners = listOf(box.min, Vector2f(box.max.x, box.min.y), box.max, Vector2f(box.min.x, box.max.y))
        shapes += FillShape("rect", corners.map { matrix.transform(it) }, SimpleMaterial(color))
    }

    companion object {
        fun build(block: VectorGraphicBuilder.() -> Unit): VectorGraphic {
            val builder = VectorGraphicBuilder()
            builder.block()
            return VectorGraphic(builder.shapes.toList())
        }

        /** How much [matrix] scales lengths: the root of its area factor. */
        private fun scaleOf(matrix: Matrix3f): Float {
            val o = matrix.transform(Vector2f.ZERO)
            val ex = matrix.transform(Vector2f(1f, 0f)) - o
            val ey = matrix.transform(Vector2f(0f, 1f)) - o
            return sqrt(abs(ex.x * ey.y - ex.y * ey.x))
        }
    }
}

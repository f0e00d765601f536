// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer.vector

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.material.SimpleMaterial

/** A finished list of shapes, drawn with Renderer2D.drawGraphic. */
class VectorGraphic internal constructor(internal val shapes: List<VectorShape>) {
    companion object {
        /** Draws nothing. */
        val EMPTY = VectorGraphic(emptyList())
    }
}

/** One shape of a graphic, in the graphic's own coordinates. */
internal sealed class VectorShape {
    abstract val kind: String
    abstract val material: SimpleMaterial
    abstract val points: List<Vector2f>
}

/** A filled polygon; [kind] says which call made it ("quad", "polygon" or "rect"). */
internal class FillShape(
    override val kind: String,
    override val points: List<Vector2f>,
    override val material: SimpleMaterial,
) : VectorShape()

/** The outline of the closed polygon [points], [thick] wide, lying inside the polygon. */
internal class ContourShape(
    override val points: List<Vector2f>,
    override val material: SimpleMaterial,
    val thick: Float,
) : VectorShape() {
    override val kind get() = "contour"
}

/** A straight line from the first point to the second, [thick] wide. */
internal class LineShape(
    override val points: List<Vector2f>,
    override val material: SimpleMaterial,
    val thick: Float,
) : VectorShape() {
    override val kind get() = "line"
}

/**
 * The axis-aligned [shape] filled with the material; a textured material maps [textureShape]
 * (in texture units, 0..1 across the pixel map) onto it.
 */
internal class RectShape(
    val shape: Box2f,
    val textureShape: Box2f,
    override val material: SimpleMaterial,
) : VectorShape() {
    override val kind get() = "rect"
    override val points: List<Vector2f>
        get() = listOf(shape.min, Vector2f(shape.max.x, shape.min.y), shape.max, Vector2f(shape.min.x, shape.max.y))
}

// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.color.Color
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.material.Texture2D

/**
 * One thing a [Renderer2D] drew, as recorded for reading back.
 *
 * [kind]: "quad" (addQuad), "polygon" (body of addPolygonWithContour), "rect" (addRect,
 * drawBox, a text background, or a rect of a material / texture), "contour" (addQuadContour,
 * drawQuadContour, the outline of addPolygonWithContour, text metrics), "line" (addLine2f),
 * "text" (one text element). [color] is null for a texture. [points] are in pixels (y down):
 * the shape's corners in order, the outline's path, a line's two ends, or a text element's box
 * corners (min, (max.x, min.y), max, (min.x, max.y)). [scissor] is the one in force. [alpha] is
 * the material's opacity, [thick] a contour's or line's width in pixels (0 otherwise), [text]
 * the string of a text element, [texture] the texture of a textured rect.
 */
data class Drawn(
    val kind: String,
    val color: Color?,
    val points: List<Vector2f>,
    val scissor: Box2i?,
    val alpha: Float = 1f,
    val thick: Float = 0f,
    val text: String? = null,
    val texture: Texture2D? = null,
)

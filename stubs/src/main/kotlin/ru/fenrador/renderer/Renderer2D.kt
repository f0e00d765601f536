// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.renderer.depth.DepthState
import ru.fenrador.renderer.misc.orthographic
import ru.fenrador.renderer.vector.ContourShape
import ru.fenrador.renderer.vector.FillShape
import ru.fenrador.renderer.vector.LineShape
import ru.fenrador.renderer.vector.RectShape
import ru.fenrador.renderer.vector.VectorGraphic
import ru.fenrador.renderer.vector.builder.VectorGraphicBuilder
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * A 2D renderer that records every draw in [drawn] (points in pixels, y down) and paints it
 * into [image] with Java2D. Points go through the draw's matrix, [viewMatrix] and
 * [projectionMatrix] (clip space -1..1, y up) onto [viewPort]. Painting is batched: it happens
 * on [flush], and reading [image] or [savePng] flushes first.
 */
class Renderer2D(var viewPort: Vector2i) {
    var viewMatrix: Matrix3f = Matrix3f.IDENTITY

    /** Starts as the viewport in pixels, y down, as a stage sets it. */
    var projectionMatrix: Matrix3f = Matrix3f.orthographic(viewPort.toVector2f(), false, true)

    var depthState: DepthState = DepthState.DISABLE

    /** Pixels outside this box are not painted; null paints the whole viewport. */
    var scissor: Box2i? = null
        private set

    private val drawnList = mutableListOf<Drawn>()
    private val pending = mutableListOf<PaintOp>()
    private var canvas: BufferedImage? = null

    /** Everything drawn since construction or the last [clear], in order. */
    val drawn: List<Drawn> get() = drawnList.toList()

    /** The painted picture, at the viewport's size (at least 1x1). */
    val image: BufferedImage
        get() {
            flush()
            return ensureCanvas()
        }

    fun setScissor(box: Box2i?) {
        scissor = box
    }

    /** Empties [drawn], drops unpainted draws and repaints the picture with the background. */
    fun clear() {
        drawnList.clear()
        pending.clear()
        canvas?.let { Painter.fillBackground(it) }
    }

    /** Paints every draw made since the last flush into [image]. */
    fun flush() {
        val target = ensureCanvas()
        pending.forEach { it.paint(target) }
        pending.clear()
    }

    fun savePng(file: File) {
        ImageIO.write(image, "png", file)
    }

    /** Builds shapes in world space and draws them. */
    fun draw(block: VectorGraphicBuilder.() -> Unit) {
        drawGraphic(VectorGraphicBuilder.build(block), Matrix3f.IDENTITY)
    }

    /** Same as [draw]. */
    fun drawGraphic(block: VectorGraphicBuilder.() -> Unit) {
        drawGraphic(VectorGraphicBuilder.build(block), Matrix3f.IDENTITY)
    }

    /** Draws every shape of [graphic] placed by [matrix]. */
    fun drawGraphic(graphic: VectorGraphic, matrix: Matrix3f) {
        val map = screenMap(matrix)
        val clip = scissor
        for (shape in graphic.shapes) {
            val points = shape.points.map { map.map(it) }
            val material = shape.material
            val colour = material.color
            when (shape) {
                is FillShape -> {
                    record(Drawn(shape.kind, colour, points, clip, material.alpha))
                    if (colour != null) paint(clip) { Painter.fill(it, points, colour, material.alpha) }
                }

                is ContourShape -> {
                    val thick = shape.thick * map.lengthScale()
                    record(Drawn(shape.kind, colour, points, clip, material.alpha, thick))
                    if (colour != null) paint(clip) { Painter.contourInside(it, points, thick, colour, material.alpha) }
                }

                is LineShape -> {
                    val thick = shape.thick * map.lengthScale()
                    record(Drawn(shape.kind, colour, points, clip, material.alpha, thick))
                    if (colour != null) paint(clip) { Painter.line(it, points, thick, colour, material.alpha) }
                }

                is RectShape -> {
                    val texture = material.texture
                    record(Drawn(shape.kind, colour, points, clip, material.alpha, texture = texture))
                    if (texture != null) {
                        val affine = map.affine()
                        paint(clip) { g -> Painter.texturedRect(g, affine, shape.shape, shape.textureShape, texture, material.alpha) }
                    } else if (colour != null) {
                        paint(clip) { Painter.fill(it, points, colour, material.alpha) }
                    }
                }
            }
        }
    }

    /** The outline of [quad] (world space), [thick] wide, inside the quad. */
    fun drawQuadContour(color: Color, quad: Quad<Vector2f>, thick: Float) {
        draw { addQuadContour(color, quad, thick) }
    }

    /** The box [box] placed by [matrix], filled with [color]. */
    fun drawBox(color: Color, box: Box2f, matrix: Matrix3f) {
        draw { addRect(color, box, matrix) }
    }

    /**
     * One run of text whose characters start at [advances] from the left of [area] (both in the
     * run's own space, placed by [matrix]), each cell [cellWidth] wide and as high as the area.
     * With [sharp] the run is moved so its corner lands on a whole pixel.
     */
    internal fun drawTextRun(
        text: String,
        area: Box2f,
        advances: List<Float>,
        cellWidth: Float,
        fontSize: Float,
        color: Color,
        matrix: Matrix3f,
        sharp: Boolean,
    ) {
        val map = screenMap(matrix)
        if (sharp) map.snapTo(area.min)
        val corners = listOf(area.min, Vector2f(area.max.x, area.min.y), area.max, Vector2f(area.min.x, area.max.y))
        val clip = scissor
        record(Drawn("text", color, corners.map { map.map(it) }, clip, text = text))
        val affine = map.affine()
        paint(clip) { Painter.text(it, affine, text, area, advances, cellWidth, fontSize, color) }
    }

    private fun screenMap(matrix: Matrix3f) = ScreenMap(matrix, viewMatrix, projectionMatrix, viewPort)

    private fun record(entry: Drawn) {
        drawnList += entry
    }

    private fun paint(clip: Box2i?, op: (java.awt.Graphics2D) -> Unit) {
        pending += PaintOp(clip, op)
    }

    private fun ensureCanvas(): BufferedImage {
        val width = maxOf(viewPort.x, 1)
        val height = maxOf(viewPort.y, 1)
        val current = canvas
        if (current != null && current.width == width && current.height == height) return current
        // A new viewport size starts a new picture.
        return BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).also {
            Painter.fillBackground(it)
            canvas = it
        }
    }

    private class PaintOp(val clip: Box2i?, val op: (java.awt.Graphics2D) -> Unit) {
        fun paint(target: BufferedImage) {
            val g = target.createGraphics()
            try {
                clip?.let { g.clipRect(it.min.x, it.min.y, it.max.x - it.min.x, it.max.y - it.min.y) }
                op(g)
            } finally {
                g.dispose()
            }
        }
    }
}

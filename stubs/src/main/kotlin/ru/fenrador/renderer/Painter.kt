// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.color.Color
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.material.Texture2D
import ru.fenrador.renderer.material.TextureWrap
import java.awt.BasicStroke
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.geom.AffineTransform
import java.awt.geom.Area
import java.awt.geom.Line2D
import java.awt.geom.Path2D
import java.awt.geom.Point2D
import java.awt.image.BufferedImage
import kotlin.math.ceil
import kotlin.math.floor

/** Java2D painting of the recorded shapes; every point is already in pixels. */
internal object Painter {
    private val BACKGROUND = java.awt.Color(0x1E, 0x1E, 0x24)

    /** False once the platform has shown it cannot draw glyphs; text then paints as boxes. */
    @Volatile
    private var glyphsWork = true

    fun fillBackground(image: BufferedImage) {
        val g = image.createGraphics()
        try {
            g.color = BACKGROUND
            g.fillRect(0, 0, image.width, image.height)
        } finally {
            g.dispose()
        }
    }

    fun fill(g: Graphics2D, points: List<Vector2f>, color: Color, alpha: Float) {
        if (points.size < 3) return
        g.color = awt(color, alpha)
        g.fill(path(points))
    }

    /** The band of the polygon within [thick] of its edge. */
    fun contourInside(g: Graphics2D, points: List<Vector2f>, thick: Float, color: Color, alpha: Float) {
        if (points.size < 2 || thick <= 0f) return
        val outline = path(points)
        val band = Area(BasicStroke(thick * 2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f).createStrokedShape(outline))
        band.intersect(Area(outline))
        g.color = awt(color, alpha)
        g.fill(band)
    }

    fun line(g: Graphics2D, points: List<Vector2f>, thick: Float, color: Color, alpha: Float) {
        val (a, b) = points
        g.color = awt(color, alpha)
        g.stroke = BasicStroke(maxOf(thick, 1f), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER)
        g.draw(Line2D.Double(a.x.toDouble(), a.y.toDouble(), b.x.toDouble(), b.y.toDouble()))
    }

    /**
     * [shape] (in the space that [toPixels] maps) filled from the texture: a point of the shape
     * reads the texture at the matching point of [textureShape], nearest texel, clamped to the
     * edges. Sampled pixel by pixel into a tile that is then drawn, so clip and blending apply.
     */
    fun texturedRect(
        g: Graphics2D,
        toPixels: AffineTransform,
        shape: Box2f,
        textureShape: Box2f,
        texture: Texture2D,
        alpha: Float,
    ) {
        val map = texture.pixelMap
        if (map.dimension.x == 0 || map.dimension.y == 0) return
        val toShape = try {
            toPixels.createInverse()
        } catch (e: java.awt.geom.NoninvertibleTransformException) {
            return
        }
        val corners = listOf(shape.min, Vector2f(shape.max.x, shape.min.y), shape.max, Vector2f(shape.min.x, shape.max.y))
            .map { toPixels.transform(Point2D.Double(it.x.toDouble(), it.y.toDouble()), null) }
        val x0 = floor(corners.minOf { it.x }).toInt()
        val y0 = floor(corners.minOf { it.y }).toInt()
        val x1 = ceil(corners.maxOf { it.x }).toInt()
        val y1 = ceil(corners.maxOf { it.y }).toInt()
        // Only the part that can show: inside the clip, or else inside the picture.
        val bounds = g.clipBounds ?: g.deviceConfiguration.bounds
        val left = maxOf(x0, bounds.x)
        val top = maxOf(y0, bounds.y)
        val right = minOf(x1, bounds.x + bounds.width)
        val bottom = minOf(y1, bounds.y + bounds.height)
        if (right <= left || bottom <= top) return

        val tile = BufferedImage(right - left, bottom - top, BufferedImage.TYPE_INT_ARGB)
        val size = shape.dimension
        val texSize = textureShape.dimension
        val local = Point2D.Double()
        for (py in top until bottom) {
            for (px in left until right) {
                toShape.transform(Point2D.Double(px + 0.5, py + 0.5), local)
                if (local.x < shape.min.x || local.x > shape.max.x || local.y < shape.min.y || local.y > shape.max.y) continue
                val u = textureShape.min.x + (local.x - shape.min.x) / size.x * texSize.x
                val v = textureShape.min.y + (local.y - shape.min.y) / size.y * texSize.y
                val tx = wrap(u, map.dimension.x, texture.config.uWrap)
                val ty = wrap(v, map.dimension.y, texture.config.vWrap)
                val argb = map[tx, ty]
                val a = ((argb ushr 24) * alpha.coerceIn(0f, 1f)).toInt()
                tile.setRGB(px - left, py - top, (a shl 24) or (argb and 0xFFFFFF))
            }
        }
        g.drawImage(tile, left, top, null)
    }

    /**
     * Each character of [text] in its cell: the cell starts at the character's advance from
     * [area]'s left, is [cellWidth] wide and spans the area's height, in the run's own space
     * mapped by [toPixels]. Glyphs are a monospaced font of [fontSize]; where the platform has
     * no fonts, a box inside each cell of a visible character stands in.
     */
    fun text(
        g: Graphics2D,
        toPixels: AffineTransform,
        text: String,
        area: Box2f,
        advances: List<Float>,
        cellWidth: Float,
        fontSize: Float,
        color: Color,
    ) {
        g.transform(toPixels)
        g.color = awt(color, 1f)
        val height = area.dimension.y
        if (glyphsWork && fontSize > 0f) {
            try {
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
                val font = Font(Font.MONOSPACED, Font.PLAIN, 1).deriveFont(fontSize)
                g.font = font
                val metrics = g.getFontMetrics(font)
                // Baseline placed so the glyph box (ascent + descent) is centred in the line.
                val baseline = area.min.y + (height + metrics.ascent - metrics.descent) / 2f
                text.forEachIndexed { i, c ->
                    if (!c.isWhitespace()) g.drawString(c.toString(), area.min.x + advances[i], baseline)
                }
                return
            } catch (e: Exception) {
                glyphsWork = false
            } catch (e: LinkageError) {
                glyphsWork = false
            }
        }
        text.forEachIndexed { i, c ->
            if (c.isWhitespace()) return@forEachIndexed
            val x = area.min.x + advances[i] + cellWidth * 0.1f
            val y = area.min.y + height * 0.2f
            g.fill(java.awt.geom.Rectangle2D.Float(x, y, cellWidth * 0.8f, height * 0.6f))
        }
    }

    private fun wrap(coordinate: Double, size: Int, mode: TextureWrap): Int = when (mode) {
        TextureWrap.CLAMP -> floor(coordinate * size).toInt().coerceIn(0, size - 1)
    }

    private fun path(points: List<Vector2f>) = Path2D.Double().apply {
        moveTo(points[0].x.toDouble(), points[0].y.toDouble())
        for (i in 1 until points.size) lineTo(points[i].x.toDouble(), points[i].y.toDouble())
        closePath()
    }

    private fun awt(color: Color, alpha: Float) = java.awt.Color(
        color.r.coerceIn(0f, 1f),
        color.g.coerceIn(0f, 1f),
        color.b.coerceIn(0f, 1f),
        alpha.coerceIn(0f, 1f),
    )
}

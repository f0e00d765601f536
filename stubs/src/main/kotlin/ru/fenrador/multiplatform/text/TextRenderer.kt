// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform.text

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.font.FontMetrics
import ru.fenrador.multiplatform.font.FontReference
import ru.fenrador.multiplatform.text.impl.StringMetrics
import ru.fenrador.multiplatform.text.impl.TextScheme
import ru.fenrador.multiplatform.text.impl.TextSchemeElement
import ru.fenrador.multiplatform.text.impl.TextView
import ru.fenrador.renderer.misc.AlignMode

/**
 * Lays text out with a monospaced model: every character advances 0.6 x the font size, and a
 * line is the font size times its leading (1.2, or 1.0 for DENSITY). Coordinates are y down.
 */
class TextRenderer internal constructor() {
    fun getFontMetrics(font: FontReference): FontMetrics = FontMetrics(lineHeight(font))

    /**
     * All [views] on one line, one element per view, left to right. Each element is as wide as
     * its characters and as high as its own font's line, bottom-aligned on the line, whose height
     * is the tallest of them. The whole line is placed in [viewport] by [align].
     */
    fun getTextScheme(views: List<TextView>, viewport: Vector2f, align: AlignMode): TextScheme {
        val lineHeight = views.maxOfOrNull { lineHeight(it.font) } ?: 0f
        val lineWidth = views.sumOf { (it.text.length * advance(it.font)).toDouble() }.toFloat()
        val origin = align.getPosition(viewport, Vector2f(lineWidth, lineHeight))

        var x = 0f
        val elements = views.map { view ->
            val step = advance(view.font)
            val height = lineHeight(view.font)
            val width = view.text.length * step
            val min = origin + Vector2f(x, lineHeight - height)
            x += width
            TextSchemeElement(
                view,
                Box2f.byDimension(min, Vector2f(width, height)),
                StringMetrics(List(view.text.length) { it * step }),
            )
        }
        return TextScheme(elements)
    }

    /**
     * Symbols from the left-top corner (0, 0). A '\n' starts a new line, and so does a character
     * that would cross the right edge when [viewport] has a positive width (a line always takes
     * at least one character). The area spans the widest line and all lines, one line for empty
     * text.
     */
    fun createTextLayout(text: String, viewport: Vector2f, font: FontReference): TextLayout {
        val step = advance(font)
        val height = lineHeight(font)
        val symbols = mutableListOf<TextSymbol>()
        var line = 0
        var column = 0
        var widest = 0f
        for (char in text) {
            if (char == '\n') {
                line++
                column = 0
                continue
            }
            if (viewport.x > 0f && column > 0 && (column + 1) * step > viewport.x) {
                line++
                column = 0
            }
            symbols += TextSymbol(char, Vector2f(column * step, line * height))
            column++
            widest = maxOf(widest, column * step)
        }
        return TextLayout(Box2f(Vector2f.ZERO, Vector2f(widest, (line + 1) * height)), symbols)
    }

    internal fun advance(font: FontReference): Float = font.size * ADVANCE_FACTOR

    internal fun lineHeight(font: FontReference): Float = font.size * font.leading.lineFactor

    private companion object {
        const val ADVANCE_FACTOR = 0.6f
    }
}

private val sharedTextRenderer = TextRenderer()

fun getTextRenderer(): TextRenderer = sharedTextRenderer

// The JVM getter would clash with getTextRenderer() above.
@get:JvmName("textRendererProperty")
val textRenderer: TextRenderer get() = sharedTextRenderer

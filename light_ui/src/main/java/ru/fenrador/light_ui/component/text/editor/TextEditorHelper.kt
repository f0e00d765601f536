/*
 * Turns a TextScheme's symbol list, built by TextSchemeExtension, into cursor geometry and maps a
 * pointer position to the nearest character index.
 */
package ru.fenrador.light_ui.component.text.editor

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.font.FontReference
import ru.fenrador.multiplatform.text.getTextRenderer
import ru.fenrador.multiplatform.text.impl.TextScheme

object TextEditorHelper {
    val BACKSPACE = '\b'
    val CARRIAGE_RETURN = '\r'
    val NEWLINE = '\n'
    val TAB = '\t'
    val DELETE = '\u007f'

    val SPECIAL_SYMBOLS = listOf(BACKSPACE, CARRIAGE_RETURN, NEWLINE, TAB, DELETE)

    fun getCursorArea(
        textScheme: TextScheme,
        cursorIndex: Int,
        cursorThick: Float,
        defaultFont: FontReference,
        defaultSize: Vector2f
    ): Box2f? {
        val symbolList = TextSchemeExtension.getSymbols(textScheme, true)
        // An index with no symbol, such as the end of the text or an empty text, falls back to a
        // cursor centred at half of defaultSize, using the font's text height.
        val currentSymbol = symbolList.getOrNull(cursorIndex) ?: run {
            val metrics = getTextRenderer().getFontMetrics(defaultFont)
            return Box2f.byRadius(
                defaultSize / 2f,
                Vector2f(cursorThick, metrics.textHeight) / 2f
            )
        }

        // The cursor is cursorThick wide and centred on the symbol's left edge, with the height of
        // the symbol's container text area.
        return Box2f.byDimension(
            currentSymbol.leftTop - Vector2f(cursorThick / 2f),
            Vector2f(cursorThick, currentSymbol.container.textArea.dimension.y)
        )
    }

    /**
     * Measures the distance to the midpoint of each symbol's left edge, and returns null when the
     * scheme has no symbols.
     */
    fun getNearIndex(textScheme: TextScheme, pointer: Vector2f): Int? {
        val symbolList = TextSchemeExtension.getSymbols(textScheme, true)
        return symbolList.minByOrNull {
            it.leftTop.plus(it.container.textArea.dimension.yAxis / 2f).distTo(pointer)
        }?.charIndex
    }
}

/*
 * Flattens a laid-out TextScheme into one SymbolPosition per character advance. Characters are
 * numbered consecutively across all elements. Each position is the element's textArea minimum
 * shifted right by that advance.
 */
package ru.fenrador.light_ui.component.text.editor

import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.text.impl.TextScheme
import ru.fenrador.multiplatform.text.impl.TextSchemeElement

object TextSchemeExtension {
    fun getSymbols(textScheme: TextScheme, addStopSymbol: Boolean = false): List<SymbolPosition> {
        var charIndex = 0

        val output = textScheme.elements.flatMap { container ->
            container.stringMetrics.advances.map {
                SymbolPosition(
                    container,
                    charIndex++, container.textArea.min + Vector2f(it.toFloat(), 0f)
                )
            }
        }
        // The stop symbol sits at the right edge of the last element and takes the next index:
        // three characters give indexes 0 to 3. It is omitted when the scheme has no elements.
        if (addStopSymbol) {
            textScheme.elements.lastOrNull()?.let { lastElement ->
                return output + SymbolPosition(
                    lastElement,
                    charIndex++, lastElement.textArea.min + Vector2f(lastElement.textArea.dimension.x, 0f)
                )
            }
        }

        return output
    }

    class SymbolPosition(val container: TextSchemeElement, val charIndex: Int, val leftTop: Vector2f)
}

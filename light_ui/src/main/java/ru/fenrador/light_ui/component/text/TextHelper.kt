/*
 * Lays text out through the shared textRenderer for a viewport size and font, then aligns it by
 * adding one offset to every symbol pivot, computed by the align mode from the viewport size and
 * the layout's measured dimension.
 */
package ru.fenrador.light_ui.component.text

import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.font.FontReference
import ru.fenrador.multiplatform.text.TextLayout
import ru.fenrador.multiplatform.text.textRenderer
import ru.fenrador.renderer.misc.AlignMode

object TextHelper {

    //	Shift all symbols by the offset that the align mode gives inside the available area
    fun applyAlign(layout: TextLayout, availableArea: Vector2f, alignMode: AlignMode): TextLayout {
        val alignOffset = alignMode.getPosition(availableArea, layout.area.dimension)

        // Only symbol pivots move; the layout's area keeps its unshifted position.
        return layout.copy(symbols = layout.symbols.map {
            it.copy(pivot = it.pivot + alignOffset)
        })
    }

    fun calculateLayout(text: String, viewportSize: Vector2f, font: FontReference, alignMode: AlignMode): TextLayout {
        val layout = textRenderer.createTextLayout(text, viewportSize, font)
        return applyAlign(layout, viewportSize, alignMode)

    }
}

/*
 * Keeps a lazily computed text layout: setting text, viewport size, font or align mode only marks
 * it dirty, and the next read of layout rebuilds it through TextHelper.calculateLayout.
 */
package ru.fenrador.light_ui.component.text

import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.DelegatesExt
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.font.FontReference
import ru.fenrador.multiplatform.text.TextLayout
import ru.fenrador.renderer.misc.AlignMode

class TextLayoutBuilder {
    private var dirty: Boolean = true

    var text: String by DelegatesExt.observableChange("") { invalidateLayout()}
    var viewportSize: Vector2f by DelegatesExt.observableChange(Vector2f.ZERO) { invalidateLayout()}
    var font: FontReference by DelegatesExt.observableChange(SkinProvider.skin.defaultFont) { invalidateLayout()}
    var alignMode: AlignMode by DelegatesExt.observableChange(AlignMode.CENTER_CENTER) { invalidateLayout()}

    var layout: TextLayout = TextLayout.EMPTY
        get() {
            // Several setters can run before one read and still cost a single rebuild.
            if (dirty) {
                rebuildLayout()
            }
            return field
        }

    private fun rebuildLayout() {
        // Writes the backing field through the setter; dirty is cleared only afterwards, so a
        // failing build leaves it set.
        layout = TextHelper.calculateLayout(text, viewportSize, font, alignMode)
        dirty = false
    }

    internal fun invalidateLayout() {
        dirty = true
    }
}

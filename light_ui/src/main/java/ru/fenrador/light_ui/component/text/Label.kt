/*
 * Shows text as a cached text scheme built by the text renderer from the label's text blocks,
 * font, skin colour, alignment and viewport size. Changing the text, blocks, font, alignment or
 * viewport size drops the cached scheme. invalidateLayout records the placement's viewport size
 * and rebuilds at once, while draw rebuilds lazily if the scheme was dropped. Each rebuild also
 * sets the placement's content area from the scheme's summary area.
 */
package ru.fenrador.light_ui.component.text

import ru.fenrador.light_ui.component.panel.QuadGraphic
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementWithLayout
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.DelegatesExt
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.color.Color
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.font.FontReference
import ru.fenrador.multiplatform.text.drawText
import ru.fenrador.multiplatform.text.textRenderer
import ru.fenrador.multiplatform.text.impl.TextScheme
import ru.fenrador.multiplatform.text.impl.TextView
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.misc.AlignMode
import kotlin.time.Duration

class Label(
    initialText: String = "",
    skin: LabelSkin = SkinProvider.skin.label,
    alignMode: AlignMode = AlignMode.CENTER_CENTER,
) : SkinnedElement<LabelSkin>(skin), ElementDrawer, ElementWithLayout {
    override val drawer = this

    private var scheme: TextScheme? = null

    /**
     * Copied from the placement in invalidateLayout, so the text reflows to the latest viewport
     * size.
     */
    private var viewportSize: Vector2f by DelegatesExt.observableChange(Vector2f.ZERO) { dropScheme() }

    var textBlocks: List<TextBlock> by DelegatesExt.observableChange(listOf()) { dropScheme() }

    var font: FontReference by DelegatesExt.observableChange(skin.font) { dropScheme() }

    var alignMode: AlignMode by DelegatesExt.observableChange(alignMode) { dropScheme() }

    var text:String
        get() {
            // Block texts are joined with nothing between them, so blocks "a" and "b" read as "ab"
            // and their custom fonts and colours are lost. Setting the text replaces all blocks
            // with one block that uses the label defaults.
            return textBlocks.joinToString("") { it.text }
        }
        set(value) {
            textBlocks = listOf(TextBlock(value))
        }

    init {
        text = initialText
        placement.borders = skin.borders
        // A new skin restyles the label: its font, borders and colours are laid out again.
        skinChanged.then {
            font = it.font
            placement.borders = it.borders
            dropScheme()
        }
    }

    /**
     * A null custom font or colour falls back to the label's font or skin colour when the scheme
     * is rebuilt.
     */
    class TextBlock(val text:String, val customFont: FontReference? = null, val customColor:Color? = null)

    override fun invalidateLayout() {
        viewportSize = placement.viewportSize
        updateScheme()
    }

    // Layout is rebuilt only when no cached scheme exists
    private fun updateScheme() {
        val scheme = scheme

        if (scheme == null) {
            val viewList = textBlocks.map {
                TextView(
                    it.text,
                    it.customFont ?: font,
                    it.customColor ?: skin.color
                )
            }
            val scheme = textRenderer.getTextScheme(viewList, viewportSize, alignMode)
            // The content area takes the summary area's minimum corner and size with their
            // components rounded.
            placement.contentArea = scheme.summaryArea.value.let {
                Box2f.byDimension(it.min.round(), it.dimension.round())
            }
            this.scheme = scheme
        }
    }

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        // Rebuilds a scheme dropped since the last layout, using the last recorded viewport size.
        updateScheme()
        // The background is drawn first so the text lies on top of it.
        skin.back?.let {
            QuadGraphic(it).draw(renderer, context, tick)
        }

        scheme?.let {
            drawText(renderer, it, context.worldMatrix, sharp = true, skin.drawTextMetrics)
        }
    }


    fun dropScheme() {
        scheme = null
    }
}

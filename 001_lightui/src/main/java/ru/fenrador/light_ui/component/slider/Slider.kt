/*
 * Renders a slider whose fill width follows a value in 0..1, while state and input handling live
 * in a SliderLogic. The value property and selectSignal both go to the same value signal, and
 * touchSignal goes to the logic's touch signal. Setting value therefore changes the fill on the
 * next draw.
 */
package ru.fenrador.light_ui.component.slider

import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.grow
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

class Slider(skin: SliderSkin = SkinProvider.skin.sliderSkin) : SkinnedElement<SliderSkin>(skin), ElementDrawer {
    val logic = SliderLogic()
    var value: Float
        get() = logic.valueSignal.value
        set(it) {
            logic.valueSignal.set(it)
        }

    val selectSignal get() = logic.valueSignal
    val touchSignal get() = logic.touchSignal

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val size = context.node.placement.viewportSize
        // Coercing here keeps the fill inside the back quad even when the stored value is out of
        // range.
        val factor = selectSignal.value.coerceIn(0f..1f)

        // Both shapes are moved into world space before growing, so the skin's grow amounts are
        // applied in world units.
        val backShape = Box2f.byDimension(Vector2f.ZERO, size).toQuad().convert {context.worldMatrix transform it }

        // Full height, width scaled by the current value
        val progressShape = Box2f.byDimension(Vector2f.ZERO, size.yAxis + size.xAxis * factor).toQuad().convert {context.worldMatrix transform it }
        // The progress parts are added after the background parts, and any skin part that is null
        // is skipped.
        renderer.drawGraphic {
            skin.backArea.body?.let {
                addQuad(it.color, backShape.grow(it.grow))
            }
            skin.backArea.contour?.let {
                addQuadContour(it.color, backShape.grow(it.grow), it.thick)
            }
            skin.progressArea.body?.let {
                addQuad(it.color, progressShape.grow(it.grow))
            }
            skin.progressArea.contour?.let {
                addQuadContour(it.color, progressShape.grow(it.grow), it.thick)
            }
        }
    }

    /**
     * Pointer input goes straight to the logic, which owns the value.
     */
    override val input: ElementInput = logic
    override var drawer: Slider = this
}

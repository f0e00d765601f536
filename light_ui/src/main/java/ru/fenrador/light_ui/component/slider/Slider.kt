/*
 * Draws a horizontal slider as two quads, a track filling the node's viewport and a filled part
 * whose width is the current value times the viewport width. Input is handed to SliderLogic, which
 * writes the shared valueSignal that draw reads each frame, so drawing never changes the value
 * itself. The value property and selectSignal are both views of that same signal.
 */
package ru.fenrador.light_ui.component.slider

import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.grow
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

class Slider(skin: SliderSkin = SkinProvider.skin.sliderSkin) : SkinnedElement<SliderSkin>(skin), ElementDrawer {
    val logic = SliderLogic()

    var value: Float
        get() = logic.valueSignal.value
        set(value) {
            logic.valueSignal.set(value)
        }

    val selectSignal get() = logic.valueSignal
    val touchSignal get() = logic.touchSignal

    override val input: ElementInput = logic
    /**
     * The slider draws itself, so no separate drawer object is needed.
     */
    override var drawer = this

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val size = context.node.placement.viewportSize

        // The stored value is not limited, so it is clamped only for drawing; 1.5 draws a full bar
        // and -0.2 draws an empty one.
        val value = selectSignal.value.coerceIn(0f..1f)

        val backShape = Box2f.byDimension(Vector2f.ZERO, size).toQuad().convert {
            context.worldMatrix.transform(it)
        }

        // Keeps the full height and scales only the width, so a 200x20 viewport at value 0.25
        // gives a 50x20 filled quad.
        val progressShape = Box2f.byDimension(Vector2f.ZERO, size.yAxis + size.xAxis * value).toQuad().convert {
            context.worldMatrix.transform(it)
        }
        // The track is emitted before the filled part, and any body or contour left null in the
        // skin is skipped.
        renderer.draw {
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
}

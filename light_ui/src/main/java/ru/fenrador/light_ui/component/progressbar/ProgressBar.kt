/*
 * Draws a horizontal progress bar inside the element's viewport. It paints a bordered background
 * over the whole viewport, then a filled rectangle inside the border whose width is the inner
 * width scaled by progress. The element is its own drawer and takes a fixed size from the skin's
 * default size.
 */
package ru.fenrador.light_ui.component.progressbar

import kotlin.time.Duration
import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.builder.BorderMode
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.clamp
import ru.fenrador.renderer.Renderer2D

class ProgressBar(
    val skin: ProgressBarSkin = SkinProvider.skin.progressBar
) : AbstractElement(SizeMode.fixed(skin.defaultSize)), ElementDrawer {
    /**
     * Values outside 0..1 are accepted here and only clamped when drawing.
     */
    var progress: Float = 0.5f

    override val drawer: ElementDrawer = this

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val size = placement.viewportSize
        val backArea = Box2f(Vector2f.ZERO, size)
        val border = skin.borderThick
        // Inner size is the viewport minus the border on both sides, floored at zero: a 100x20
        // viewport with border 3 gives 94x14.
        val bodyDim = Vector2f.ZERO.upper(size - Vector2f(border * 2f))
        // The body starts at (border, border) so it sits inside the contour; progress 0.25 with
        // inner width 94 gives a 23.5-wide body.
        val bodyArea = Box2f.byDimension(Vector2f(border), Vector2f(bodyDim.x * progress.clamp(0f, 1f), bodyDim.y))


        // The background goes first so the body rectangle is painted over it, and INSIDE keeps the
        // contour within backArea.
        renderer.draw {
            addPolygonWithContour(
                skin.backColor,
                skin.borderColor,
                backArea.toQuad(),
                skin.borderThick,
                BorderMode.INSIDE,
                context.worldMatrix,
            )
            addRect(skin.bodyColor, bodyArea, context.worldMatrix)
        }
    }
}

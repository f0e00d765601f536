/*
 * Draws a fixed-size horizontal progress bar that acts as its own drawer. The background quad
 * covers the whole viewport size and has an inside border. The fill quad starts just inside that
 * border and scales its width by progress.
 */
package ru.fenrador.light_ui.component.progressbar

import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.transform
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.builder.BorderMode
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.clamp
import ru.fenrador.renderer.Renderer2D

class ProgressBar(val skin: ProgressBarSkin = SkinProvider.skin.progressBar) : AbstractElement(SizeMode.fixed(skin.defaultSize)), ElementDrawer {
    override val drawer: ElementDrawer = this

    /**
     * Fraction filled. Values outside 0..1 are clamped only while drawing, so the stored value
     * itself is never limited.
     */
    var progress = 0.5f


    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Long) {
        val size = placement.viewportSize

        val backArea = transform(context.worldMatrix, Box2f(Vector2f.ZERO, size).toQuad())

        val border = skin.borderThick
        // body size never goes below zero when the border is thicker than the element
        val bodySize = Vector2f.ZERO.upper(size - Vector2f(border * 2f))
        // With size 100x20, border 2 and progress 0.5, the fill starts at (2,2) and is 48x16,
        // since the body is 96x16.
        val bodyArea = transform(context.worldMatrix, Box2f.byDimension(
            Vector2f(border),
            Vector2f(bodySize.x * progress.clamp(0f, 1f), bodySize.y),
        ).toQuad())


        // The background and border are drawn before the fill, so the fill lies on top of them.
        renderer.drawPolygonWithContour(skin.backColor, skin.borderColor, backArea, skin.borderThick, BorderMode.INSIDE)
        renderer.drawPolygon(skin.bodyColor, bodyArea)
    }


}

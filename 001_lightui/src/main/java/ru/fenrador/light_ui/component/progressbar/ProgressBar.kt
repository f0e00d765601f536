/*
 * Draws a bar with a bordered background and a filled body whose width is the progress fraction of
 * the area inside the border. The element's size is fixed to the skin's default size, and the
 * element acts as its own drawer.
 */
package ru.fenrador.light_ui.component.progressbar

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
import kotlin.time.Duration

class ProgressBar(val skin: ProgressBarSkin = SkinProvider.skin.progressBar) : AbstractElement(SizeMode.fixed(skin.defaultSize)), ElementDrawer {
    /**
     * Read on every draw and clamped to 0..1 there, so values outside that range show as an empty
     * or full bar.
     */
    var progress: Float = 0.5f

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val size = placement.viewportSize
        val backArea = Box2f(Vector2f.ZERO, size)
        val border = skin.borderThick
        // Example: a 100x20 bar with border 2 gives 96x16 before the upper call; at progress 0.5
        // the body is 48x16 and starts at (2, 2).
        val bodyDim = Vector2f.ZERO.upper(size - Vector2f(border * 2f))
        val bodyArea = Box2f.byDimension(Vector2f(border), Vector2f(bodyDim.x * progress.clamp(0f, 1f), bodyDim.y))

        renderer.drawGraphic {
            // The border is drawn inside the quad, so the outer size stays equal to the viewport
            // size.
            addPolygonWithContour(skin.backColor, skin.borderColor, backArea.toQuad(), skin.borderThick, BorderMode.INSIDE, context.worldMatrix)
            addRect(skin.bodyColor, bodyArea, context.worldMatrix)
        }
    }

    override val drawer: ElementDrawer = this
}

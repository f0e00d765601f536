/*
 * Draws the node's world-space quad using a skin with an optional filled body and an optional
 * contour. Each part is grown by its own amount, a null part is skipped, and the contour is added
 * after the body.
 */
package ru.fenrador.light_ui.component.panel

import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.math.geometry.grow
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

class QuadGraphic(val skin: QuadSkin) : ElementDrawer {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val worldShape = context.worldShape
        renderer.drawGraphic {
            skin.body?.let { body ->
                addQuad(body.color, worldShape.grow(body.grow))
            }

            skin.contour?.let { contour ->
                addQuadContour(contour.color, worldShape.grow(contour.grow), contour.thick)
            }
        }
    }

}

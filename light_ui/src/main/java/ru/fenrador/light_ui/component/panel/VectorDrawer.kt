/*
 * Renders a prebuilt vector graphic with the node's world matrix. The tick is not used, so the
 * graphic does not change over time.
 */
package ru.fenrador.light_ui.component.panel

import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.vector.VectorGraphic
import kotlin.time.Duration

class VectorDrawer(val graphic: VectorGraphic) : ElementDrawer {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        renderer.drawGraphic(graphic, context.worldMatrix)
    }
}

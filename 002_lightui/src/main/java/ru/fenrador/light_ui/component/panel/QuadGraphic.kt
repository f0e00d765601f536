/*
 * Draws a node's world-space quad from a QuadSkin: first an optional filled body, then an optional
 * contour over it, each with its own grow amount.
 */
package ru.fenrador.light_ui.component.panel

import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.math.geometry.grow
import ru.fenrador.renderer.Renderer2D

class QuadGraphic(val skin: QuadSkin) : ElementDrawer {
	override fun draw(renderer: Renderer2D, context: DrawContext, tick: Long) {
		val shape = context.worldShape

		skin.body?.let {
			renderer.drawQuad(it.color, shape.grow(it.grow))
		}

		skin.contour?.let {
			renderer.drawQuadContour(it.color, shape.grow(it.grow), it.thick)
		}
	}
}

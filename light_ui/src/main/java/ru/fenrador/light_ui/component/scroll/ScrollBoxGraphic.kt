/*
 * Outlines the node's world shape in one fixed color, with the shape grown by -2 and a contour 6
 * units thick. Nothing is filled.
 */
package ru.fenrador.light_ui.component.scroll

import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.grow
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

class ScrollBoxGraphic(val color: Color) : ElementDrawer {
	override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
		val shape = context.worldShape
		renderer.drawQuadContour(color, shape.grow(-2f), 6f)
	}
}

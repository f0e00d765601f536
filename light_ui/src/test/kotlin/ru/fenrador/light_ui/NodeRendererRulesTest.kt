/*
 * Checks that a draw's scissor is the clip of the nearest enclosing ScrollBox. An inner ScrollBox
 * narrows the clip for its own draws, and once layout moves past it, the outer clip applies again.
 * Draws outside every ScrollBox carry a null scissor. The test sorts the draws returned by one
 * frame into buckets by whether all their points lie inside an element's area, then compares the
 * sets of scissors in each bucket.
 */
package ru.fenrador.light_ui

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.light_ui.component.panel.Panel
import ru.fenrador.light_ui.component.scroll.ScrollBox
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i

class NodeRendererRulesTest {
	private fun <E : Element> E.sized(w: Float, h: Float) = setSizeMode(SizeMode.fixed(Vector2f(w, h)))
	private fun panel() = Panel(Layout.DEFAULT).sized(100f, 50f)
	/**
	 * Box2i is built from its min and max corners, so this turns origin plus size into corners.
	 */
	private fun scissor(x: Int, y: Int, w: Int, h: Int) = Box2i(Vector2i(x, y), Vector2i(x + w, y + h))

	@Test
	fun nestedViewportsRestoreTheEnclosingScissor() {
		val inner = ScrollBox().sized(200f, 100f)
		val outer = ScrollBox().sized(300f, 200f)
		val before = panel()
		val between = panel()
		val after = panel()
		outer.content.element = Container(Layout.VERTICAL, before, inner, between)
		val host = Host(Container(Layout.VERTICAL, outer, after))
		// frame() returns the draws of that frame, each carrying its points and its scissor.
		val drawn = host.frame()

		/** The scissors of the draws lying within the node holding area. */
		fun scissors(area: Element) = host.area(area).let { a ->
			drawn.filter { d -> d.points.all { it.greaterOrEq(a.min) && it.lessOrEq(a.max) } }.map { it.scissor }.toSet()
		}
		val outerBox = scissor(0, 0, 300, 200)
		assertEquals(setOf(outerBox), scissors(before))
		// The inner ScrollBox begins below the 50-high panel, so its clip is 200x100 at y 50.
		assertEquals(setOf(scissor(0, 50, 200, 100)), scissors(inner))
		assertEquals(setOf(outerBox), scissors(between))
		// after lies outside outer in the root container, so no scissor is set for its draws.
		assertEquals(setOf(null), scissors(after))
	}
}

/*
 * Tests how a Layout places the children of a fixed 200x100 Container, checking each child's box
 * as Host.area reports it after one frame. Each test builds children from fixed-size leaves or
 * Containers with a chosen SizeMode, optionally with borders, hands them to host(), and compares
 * boxes given as origin plus size. The cases cover the viewport each SizeMode yields, how
 * view-sized children split the space their fixed siblings leave, how layout- and column-sized
 * children line up with the largest child, how borders offset and shrink a box, and what a
 * non-finite size becomes.
 */
package ru.fenrador.light_ui

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.Empty
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f

/** Children of a 200x100 Container, read back through Host.area. */
class LayoutRulesTest {
	private fun v(x: Float, y: Float) = Vector2f(x, y)
	/**
	 * Box2f.byDimension takes an origin and a size, so box(x, y, w, h) is the rectangle at (x, y)
	 * that is w wide and h high.
	 */
	private fun box(x: Float, y: Float, w: Float, h: Float) = Box2f.byDimension(v(x, y), v(w, h))
	private fun fixed(w: Float, h: Float) = Empty().setSizeMode(SizeMode.fixed(v(w, h)))
	/** A Container whose content is w x h. */
	private fun content(w: Float, h: Float, mode: SizeMode) = Container(Layout.DEFAULT, fixed(w, h)).setSizeMode(mode)
	/**
	 * Writes the borders onto the element's placement in place and returns the same element, so it
	 * chains after setSizeMode.
	 */
	private fun <E : Element> E.borders(b: SideIndents) = also { it.placement.borders = b }

	/**
	 * The 200x100 container sits inside an outer DEFAULT container, and frame() runs once here, so
	 * every area read in a test comes from a completed layout pass.
	 */
	private fun host(layout: Layout, vararg children: Element) =
		Host(Container(Layout.DEFAULT, Container(layout, *children).setSizeMode(SizeMode.fixed(v(200f, 100f))))).also { it.frame() }

	@Test
	fun eachSizeModeGivesItsViewport() {
		// Content is 50x150 in a 200x100 vertical parent. For example, min takes the smaller value
		// on each axis, (50, 100), max takes the larger, (200, 150), and fixedWidth(70) keeps the
		// content height of 150.
		val expected = mapOf(
			SizeMode.content to v(50f, 150f),
			SizeMode.view to v(200f, 100f),
			SizeMode.min to v(50f, 100f),
			SizeMode.max to v(200f, 150f),
			SizeMode.row to v(200f, 150f),
			SizeMode.fixedWidth(70f) to v(70f, 150f),
			SizeMode.fixedHeight(30f) to v(200f, 30f),
		)
		expected.forEach { (mode, size) ->
			val child = content(50f, 150f, mode)
			assertEquals(box(0f, 0f, size.x, size.y), host(Layout.VERTICAL, child).area(child), "$mode")
		}
	}

	@Test
	fun viewChildrenShareWhatFixedSiblingsLeave() {
		val a = Empty().setSizeMode(SizeMode.view)
		val b = Empty().setSizeMode(SizeMode.view)
		val host = host(Layout.HORIZONTAL, fixed(50f, 40f), a, b)
		// The fixed child takes 50 of the 200 width, and the 150 left over is split evenly, 75
		// each, so a starts at x 50 and b at 125.
		assertEquals(box(50f, 0f, 75f, 100f), host.area(a))
		assertEquals(box(125f, 0f, 75f, 100f), host.area(b))
	}

	@Test
	fun layoutSizedChildrenLineUpWithTheLargestAcross() {
		val a = content(40f, 20f, SizeMode.layout)
		val b = fixed(120f, 30f)
		val c = content(60f, 20f, SizeMode.column)
		val host = host(Layout.VERTICAL, a, b, c)
		// All three take the widest width, 120. The column child c fills the height left below
		// them: 100 - 20 - 30 = 50, starting at y 50.
		assertEquals(box(0f, 0f, 120f, 20f), host.area(a))
		assertEquals(box(0f, 20f, 120f, 30f), host.area(b))
		assertEquals(box(0f, 50f, 120f, 50f), host.area(c))
	}

	@Test
	fun bordersMoveTheOriginAndShrinkTheViewport() {
		val f = fixed(50f, 20f).borders(SideIndents(2, 3, 4, 5))
		val view = Empty().setSizeMode(SizeMode.view).borders(SideIndents(5, 10, 15, 20))
		val host = host(Layout.VERTICAL, f, view)
		// SideIndents reads as left, top, right, bottom. f takes 3 + 20 + 5 = 28 vertically, so
		// the view child's top border of 10 puts it at y 38. It is 200 - 5 - 15 = 180 wide and 100
		// - 28 - 10 - 20 = 42 high.
		assertEquals(box(2f, 3f, 50f, 20f), host.area(f))
		assertEquals(box(5f, 38f, 180f, 42f), host.area(view))
	}

	@Test
	fun nonFiniteSizeCollapsesToTheBorders() {
		val broken = Empty().setSizeMode(SizeMode.fixed(v(Float.POSITIVE_INFINITY, Float.NaN))).borders(SideIndents(5))
		val next = fixed(30f, 30f)
		val host = host(Layout.VERTICAL, broken, next)
		// The infinite and NaN size becomes 0x0 at the border offset, so only the 5 + 5 of borders
		// is used and next starts at y 10.
		assertEquals(box(5f, 5f, 0f, 0f), host.area(broken))
		assertEquals(box(0f, 10f, 30f, 30f), host.area(next))
	}
}

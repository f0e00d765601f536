/*
 * Drives a ScrollBox with pointer drags through Host.input, advances frames by a given number of
 * milliseconds, and reads the content's transform position. Scroll builds the box, gives it
 * content of a fixed size, and runs a first frame, so layout exists before any pointer event
 * arrives. Each test drags the content past or along its scroll range and checks where it settles
 * after a timed frame.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration.Companion.milliseconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerMove
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.component.scroll.ScrollBox
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.element.Empty
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.math.vector.float32.Vector2f

/** An 800x600 ScrollBox (reverse time 100 ms) holding content of the given size. */
class ScrollBoxRulesTest {
	private class Scroll(w: Float, h: Float) {
		val box = ScrollBox()
		val host = Host(box)

		init {
			box.content.element = Container(Layout.DEFAULT, Empty().setSizeMode(SizeMode.fixed(Vector2f(w, h))))
			host.frame()
		}

		fun drag(by: Vector2f, release: Boolean = true) {
			// The centre of the 800x600 box, so the press lands on the ScrollBox.
			val from = Vector2f(400f, 300f)
			host.input(PointerDown(from))
			host.input(PointerMove(from + by))
			if (release) host.input(PointerUp(from + by))
		}

		/** The content's position after a frame of tick ms. */
		fun position(tick: Int) = host.frame(tick.milliseconds).let { box.content.transform.position }
	}

	@Test
	fun draggedPastItsRangeContentReturnsOverReverseTime() {
		val scroll = Scroll(100f, 1000f)
		scroll.drag(Vector2f(0f, 80f))
		// The content was released 80 past the top of its range. After 50 of the 100 ms it is only
		// partly back, and after another 60 ms, 110 in all, it is at zero.
		assertTrue(scroll.position(50).y in 1f..79f)
		assertEquals(Vector2f.ZERO, scroll.position(60))
		scroll.drag(Vector2f(0f, -500f))
		// Content 1000 high in a 600-high view gives a range of 400, so a drag of -500 settles at
		// -400.
		assertEquals(Vector2f(0f, -400f), scroll.position(110))
	}

	/** Read while still held, before the release clamps the offset. */
	@Test
	fun contentThatFitsOnOneAxisScrollsOnlyOnTheOther() {
		val tall = Scroll(100f, 1000f)
		tall.drag(Vector2f(-50f, -100f), release = false)
		// Content 100 wide fits within the 800 width, so the x part of the drag is dropped. The
		// wide case below mirrors this on y.
		assertEquals(Vector2f(0f, -100f), tall.position(16))
		val wide = Scroll(1000f, 100f)
		wide.drag(Vector2f(-50f, -100f), release = false)
		assertEquals(Vector2f(-50f, 0f), wide.position(16))
	}
}

/*
 * Tests TextEditor editing through Host.input only. Pointer drags at computed character gaps place
 * the cursor or select a range, KeyDown and KeyUp pairs remove text, and KeyTyped events insert
 * characters. Each step is checked through text, cursorPosition and selection. The editor starts
 * as "abcdef" and has been laid out once before any test runs.
 */
package ru.fenrador.light_ui

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.input.KeyButton
import ru.fenrador.input.KeyButton.BACKSPACE
import ru.fenrador.input.KeyButton.DELETE
import ru.fenrador.input.KeyDown
import ru.fenrador.input.KeyTyped
import ru.fenrador.input.KeyUp
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerMove
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.component.text.editor.TextEditor
import ru.fenrador.math.vector.float32.Vector2f

/** An editor holding "abcdef", driven through Host.input. */
class TextEditorRulesTest {
	private val editor = TextEditor("abcdef")
	private val host = Host(editor).also { it.frame() }

	/** The gap before character i of the laid-out text. */
	private fun at(i: Int): Vector2f {
		// Runs a frame first, so summaryArea matches the text after earlier edits.
		host.frame()
		val area = editor.textScheme.summaryArea.value
		// Treats the characters as evenly spaced: x is interpolated across the summary width and y
		// is set to mid-height. For example, i = 3 of 6 gives the horizontal middle.
		return Vector2f(area.min.x + area.dimension.x * i / editor.text.length, area.min.y + area.dimension.y / 2)
	}

	/** Press at from, move through the middle to to, release there. */
	private fun drag(from: Int, to: Int) {
		// Uses the start, midpoint and end gaps, so drag(2, 2) is a plain click that leaves the
		// cursor at gap 2.
		val points = listOf(from, (from + to) / 2, to).map { at(it) }
		host.input(PointerDown(points[0]))
		points.forEach { host.input(PointerMove(it)) }
		host.input(PointerUp(points[2]))
	}

	/**
	 * Returns whether KeyDown was captured, then releases the key so the next press starts fresh.
	 */
	private fun key(button: KeyButton) = host.input(KeyDown(button)).captured.also { host.input(KeyUp(button)) }

	private fun type(text: String) = text.forEach { host.input(KeyTyped(it)) }

	private fun assertState(text: String, cursor: Int) {
		assertEquals(text, editor.text)
		assertEquals(cursor, editor.cursorPosition)
	}

	@Test
	fun typingInsertsAtTheCursor() {
		drag(2, 2)
		type("xy")
		assertState("abxycdef", 4)
	}

	@Test
	fun removalAtTheEndsIsHandledButRemovesNothing() {
		drag(0, 0)
		// At gap 0, Backspace has nothing to remove but is still reported as captured. Delete at
		// the end behaves the same way.
		assertTrue(key(BACKSPACE))
		assertState("abcdef", 0)
		drag(6, 6)
		assertTrue(key(DELETE))
		assertState("abcdef", 6)
		assertTrue(key(BACKSPACE))
		assertState("abcde", 5)
	}

	@Test
	fun removalInTheMiddle() {
		drag(3, 3)
		key(BACKSPACE)
		// Backspace at gap 3 removes 'c' and moves the cursor to 2. Delete then removes 'd' and
		// leaves the cursor at 2.
		assertState("abdef", 2)
		key(DELETE)
		assertState("abef", 2)
	}

	@Test
	fun selectionDraggedEitherWayIsReplacedOrRemoved() {
		drag(1, 4)
		assertEquals("bcd", editor.selection)
		type("X")
		// The selection "bcd" is replaced by "X", and the cursor ends just after it, at 2.
		assertState("aXef", 2)
		// Dragging right to left selects gaps 1 to 3 of "aXef", which is the same range as a
		// left-to-right drag.
		drag(3, 1)
		assertEquals("Xe", editor.selection)
		key(BACKSPACE)
		assertState("af", 1)
	}

	@Test
	fun maxLengthCutsFromTheEnd() {
		editor.maxLength = 6
		drag(2, 2)
		type("x")
		// The insert makes 7 characters, and the limit of 6 drops the trailing 'f'. The cursor
		// stays after the 'x'.
		assertState("abxcde", 3)
	}

	@Test
	fun typingIntoAFullEditorKeepsTheCursorAtTheEnd() {
		editor.maxLength = 6
		drag(6, 6)
		type("x")
		// The editor is full and the cursor is at the end, so the typed 'x' is discarded and the
		// cursor stays at 6.
		assertState("abcdef", 6)
		key(BACKSPACE)
		assertState("abcde", 5)
	}

	@Test
	fun allowedAndProhibitedSymbols() {
		fun typed(allowed: String?, prohibited: String?): String {
			editor.text = ""
			editor.cursorPosition = 0
			editor.allowedSymbols = allowed
			editor.prohibitedSymbols = prohibited
			type("abz")
			return editor.text
		}
		drag(0, 0)
		// allowedSymbols keeps only the listed characters, so 'z' is dropped. In the next case,
		// prohibitedSymbols removes 'a'.
		assertEquals("ab", typed("abc", null))
		assertEquals("bz", typed(null, "a"))
		assertEquals("az", typed("a", "ab"))
	}
}

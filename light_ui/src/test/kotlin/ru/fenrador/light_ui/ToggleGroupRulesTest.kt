/*
 * Checks ToggleGroup selection rules over three buttons. Construction leaves exactly one button
 * checked, ALWAYS_ONE keeps one checked after every click, and MAX_ONE lets a click clear the
 * selection. Groups that take clicks are wrapped in a Host and framed before the first click.
 */
package ru.fenrador.light_ui

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.light_ui.component.button.ToggleButton
import ru.fenrador.light_ui.component.togglegroup.ToggleGroup
import ru.fenrador.light_ui.component.togglegroup.ToggleGroupSelectionMode
import ru.fenrador.light_ui.component.togglegroup.ToggleGroupSelectionMode.ALWAYS_ONE
import ru.fenrador.light_ui.component.togglegroup.ToggleGroupSelectionMode.MAX_ONE
import ru.fenrador.light_ui.layout.Layout

class ToggleGroupRulesTest {
	/**
	 * JUnit builds a new instance for each test method, so every test starts from fresh, unchecked
	 * buttons.
	 */
	private val buttons = listOf(ToggleButton("a", false), ToggleButton("b", false), ToggleButton("c", false))

	private fun checked() = buttons.map { it.isChecked }

	private fun host(mode: ToggleGroupSelectionMode) =
		Host(ToggleGroup(Layout.VERTICAL, mode, buttons)).also { it.frame() }

	@Test
	fun firstCheckedOrFirstButtonIsTheOnlyChecked() {
		val more = listOf(ToggleButton("a", false), ToggleButton("b", true), ToggleButton("c", true))
		// Only b, the first checked button, stays checked.
		ToggleGroup(Layout.VERTICAL, MAX_ONE, more)
		assertEquals(listOf(false, true, false), more.map { it.isChecked })
		// With none checked, construction checks the first button.
		ToggleGroup(Layout.VERTICAL, MAX_ONE, buttons)
		assertEquals(listOf(true, false, false), checked())
	}

	@Test
	fun alwaysOneKeepsTheCheckedAndMovesToAnother() {
		val host = host(ALWAYS_ONE)
		host.click(buttons[0])
		assertEquals(listOf(true, false, false), checked())
		host.click(buttons[2])
		assertEquals(listOf(false, false, true), checked())
	}

	@Test
	fun maxOneUnchecksAllAndChecksAnother() {
		val host = host(MAX_ONE)
		// Clicking a, which construction already checked, clears the selection.
		host.click(buttons[0])
		assertEquals(listOf(false, false, false), checked())
		host.click(buttons[1])
		assertEquals(listOf(false, true, false), checked())
		host.click(buttons[2])
		assertEquals(listOf(false, false, true), checked())
	}
}

/*
 * Checks a push button's view-state rules through a Host: how a ButtonState maps to a view state,
 * that a disabled button ignores input, that a press dragged off the button does not click, and
 * how the body colour blends over time. The skin gives each view state its own red, so the red of
 * the first drawn polygon identifies the state being shown. Each test gets a fresh instance, so
 * the button, the host and the click counter start over.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.input.MouseMove
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.component.button.AbstractButton
import ru.fenrador.light_ui.component.button.ButtonState
import ru.fenrador.light_ui.component.button.ButtonViewSkin
import ru.fenrador.light_ui.component.button.ButtonViewState
import ru.fenrador.light_ui.component.button.ButtonViewState.*
import ru.fenrador.light_ui.component.button.PushButton
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector2f

/** A push button whose body red is ordinal / 4 in each view state. */
class ButtonRulesTest {
	private fun red(state: ButtonViewState) = state.ordinal / 4f
	/**
	 * Every state gets a 100 ms switch, a black contour and red = ordinal / 4, so each state has a
	 * different red.
	 */
	private val skin = SkinProvider.skin.pushButton.copy(
		map = ButtonViewState.entries.associateWith { ButtonViewSkin(100.milliseconds, RgbColor3f(red(it), 0f, 0f), Color.BLACK) }
	)
	private var clicks = 0
	private val button = PushButton("", skin) { clicks++ }
	/**
	 * One frame at construction lays the button out, so host.center can find it and input can
	 * reach its inputs.
	 */
	private val host = Host(Container(Layout.DEFAULT, button)).also { it.frame() }
	private val off = Vector2f(500f, 500f)

	/**
	 * This renders a frame advanced by tick and reads the red of the first polygon, which is the
	 * button body.
	 */
	private fun body(tick: Duration) = host.frame(tick).first { it.kind == "polygon" }.color!!.r

	/** The state whose colour the button shows once any switch is over. */
	private fun shown() = body(1.seconds).let { r -> ButtonViewState.entries.minBy { kotlin.math.abs(red(it) - r) } }

	@Test
	fun viewStateOrder() {
		// getViewState is checked on its own: disabled wins over everything; otherwise pressed and
		// focused pick among the other four states.
		fun view(enabled: Boolean, pressed: Boolean, focused: Boolean) = AbstractButton.getViewState(
			ButtonState().also { it.enabled = enabled; it.pressed = pressed; it.focused = focused })
		assertEquals(Disable, view(false, true, true))
		assertEquals(PressOver, view(true, true, true))
		assertEquals(PressOut, view(true, true, false))
		assertEquals(Over, view(true, false, true))
		assertEquals(Out, view(true, false, false))
	}

	@Test
	fun disabledIgnoresInputAndShowsDisable() {
		button.isEnabled = false
		host.input(MouseMove(host.center(button)))
		host.click(button)
		assertEquals(0, clicks)
		assertEquals(Disable, shown())
		button.isEnabled = true
		assertEquals(Out, shown())
	}

	@Test
	fun pressDraggedOffShowsPressOutAndReleaseOffDoesNotClick() {
		host.input(MouseMove(host.center(button)))
		host.input(PointerDown(host.center(button)))
		assertEquals(PressOver, shown())
		// Moving off the button while it is held keeps the press but loses focus, so the button
		// shows PressOut.
		host.input(MouseMove(off))
		assertEquals(PressOut, shown())
		host.input(PointerUp(off))
		assertEquals(0, clicks)
		assertEquals(Out, shown())
		host.click(button)
		assertEquals(1, clicks)
	}

	@Test
	fun bodyColourReachesTheStateSkinAfterTimeForSwitch() {
		assertEquals(red(Out), body(1.seconds))
		host.input(MouseMove(host.center(button)))
		// Out blends to Over over 100 ms, so after 50 ms the red is the midpoint of the two; the
		// next 60 ms go past the end, and the red settles on Over.
		assertEquals((red(Out) + red(Over)) / 2, body(50.milliseconds), 1e-4f)
		assertEquals(red(Over), body(60.milliseconds), 1e-4f)
	}
}

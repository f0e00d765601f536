/*
 * Checks that a Float Transition blends linearly from its current value towards the target. Each
 * calculate call advances the blend by the elapsed time passed in and returns the blended value.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.light_ui.util.Transition
import ru.fenrador.math.interpolation.float32.linearInterpolatef

class TransitionRulesTest {
	/** A Float transition already resting at 0. */
	private val transition = Transition(linearInterpolatef).also { it.calculate(0f, 1.seconds, Duration.ZERO) }

	@Test
	fun halfTheSwitchTimeGivesTheMidpoint() {
		assertEquals(5f, transition.calculate(10f, 1.seconds, 500.milliseconds), 1e-4f)
		// The second 500 ms finishes the 1 s switch, reaching 10.
		assertEquals(10f, transition.calculate(10f, 1.seconds, 500.milliseconds), 1e-4f)
	}

	@Test
	fun newTargetStartsFromTheBlendedValue() {
		transition.calculate(10f, 1.seconds, 500.milliseconds)
		assertEquals(5f, transition.calculate(20f, 1.seconds, Duration.ZERO), 1e-4f)
		// The blend restarts from the value reached so far: 5 + (20 - 5) * 0.5 = 12.5.
		assertEquals(12.5f, transition.calculate(20f, 1.seconds, 500.milliseconds), 1e-4f)
	}

	@Test
	fun zeroSwitchTimeSnaps() {
		assertEquals(10f, transition.calculate(10f, Duration.ZERO, Duration.ZERO))
		transition.calculate(0f, 1.seconds, 500.milliseconds)
		// Zero switch time jumps straight to the target, even mid-blend.
		assertEquals(-7f, transition.calculate(-7f, Duration.ZERO, Duration.ZERO))
	}
}

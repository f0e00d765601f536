/*
 * Eases a value toward a target over time. Each call passes the current target, how long a switch
 * should take and the elapsed tick. When the target changes, the transition restarts from the
 * currently blended state, so changing targets mid-way causes no jump.
 */
package ru.fenrador.light_ui.util

import ru.fenrador.misc.min
import kotlin.time.Duration
import kotlin.time.DurationUnit

class Transition<State>(val interpolator: (from: State, to: State, progress: Float) -> State) {
    private var from: State? = null
    private var to: State? = null
    private var progress = 1f
    private var secondsForSwitch = 1f


    fun calculate(target: State, timeForSwitch: Duration, tick: Duration): State {
        var from = this.from ?: target
        var to = this.to ?: target

        // On retarget, the blended value at the old progress becomes the new start and progress
        // resets. The first calculate call sees from = to = target, so it returns target
        // unchanged.
        if (to != target) {
            from = interpolator(from, to, progress)
            to = target
            progress = 0f
            secondsForSwitch = timeForSwitch.toDouble(DurationUnit.SECONDS).toFloat()
        }

        // A zero switch time snaps straight to the target and avoids dividing by zero.
        if (secondsForSwitch == 0f) {
            progress = 1f
        } else {
            // For example, a 0.5 s switch with 0.1 s ticks adds 0.2 per call and reaches 1 on the
            // fifth call. Progress advances before interpolating, so even the retargeting call
            // moves forward.
            progress = min(1f, progress + tick.toDouble(DurationUnit.SECONDS).toFloat() / secondsForSwitch)
        }

        this.from = from
        this.to = to
        return interpolator(from, to, progress)
    }
}

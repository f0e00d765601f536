package ru.fenrador.light_ui.component.text.editor

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The cursor blinks: shown for one half period, hidden for the next.
 */
class TextCursorAnimation {
    private val halfPeriod = 500.milliseconds
    private var time = Duration.ZERO

    fun reset() {
        time = Duration.ZERO
    }

    /**
     * Advances the blink by tick and says whether the cursor is shown now.
     */
    fun animate(tick: Duration): Boolean {
        time += tick
        return (time / halfPeriod).toInt() % 2 == 0
    }
}

package ru.fenrador.light_ui.element

import kotlin.time.Duration

/**
 * Functional interface, so a lambda can serve as an element's per-frame update.
 */
fun interface ElementUpdate {
    fun update(tick: Duration)
}

// Stand-in for the engine's signals (not the engine): only what light_ui calls.
package ru.fenrador.signals.concrete

/**
 * A value broadcast: [set] runs every handler added with [then], in the order they were added.
 * Handlers added while a set is running are first called on the next set.
 */
open class Signal<T> {
    private val handlers = mutableListOf<(T) -> Unit>()

    fun then(handler: (T) -> Unit) {
        handlers += handler
    }

    open fun set(value: T) {
        // A snapshot, so a handler may add handlers or set this signal again.
        handlers.toList().forEach { it(value) }
    }
}

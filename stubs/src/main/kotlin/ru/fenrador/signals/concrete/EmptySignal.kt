// Stand-in for the engine's signals (not the engine): only what light_ui calls.
package ru.fenrador.signals.concrete

/** A signal with no value: [set] runs every handler added with [then], in order. */
class EmptySignal {
    private val handlers = mutableListOf<() -> Unit>()

    fun then(handler: () -> Unit) {
        handlers += handler
    }

    fun set() {
        handlers.toList().forEach { it() }
    }
}

// Stand-in for the engine's signals (not the engine): only what light_ui calls.
package ru.fenrador.signals.concrete

/** A signal that keeps its last value: [set] stores the value, then runs the handlers. */
class StorageSignal<T>(initial: T) : Signal<T>() {
    var value: T = initial
        private set

    override fun set(value: T) {
        this.value = value
        super.set(value)
    }
}

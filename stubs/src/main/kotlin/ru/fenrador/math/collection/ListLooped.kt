// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.collection

/** The element at [index] wrapped around the list's size (negative indices count from the end). */
fun <T> List<T>.getLooped(index: Int): T {
    if (isEmpty()) throw NoSuchElementException("getLooped on an empty list")
    return this[Math.floorMod(index, size)]
}

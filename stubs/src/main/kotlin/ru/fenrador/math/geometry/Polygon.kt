// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.geometry

/** A closed polygon given by its vertices in order. */
interface Polygon<T> {
    val vertices: List<T>

    /** The same polygon with every vertex mapped by [transform]. */
    fun <R> convert(transform: (T) -> R): Polygon<R>
}

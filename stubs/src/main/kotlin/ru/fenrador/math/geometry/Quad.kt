// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.geometry

/** A four-vertex polygon v0 -> v1 -> v2 -> v3. */
data class Quad<T>(val v0: T, val v1: T, val v2: T, val v3: T) : Polygon<T> {
    override val vertices: List<T> get() = listOf(v0, v1, v2, v3)

    override fun <R> convert(transform: (T) -> R): Quad<R> =
        Quad(transform(v0), transform(v1), transform(v2), transform(v3))
}

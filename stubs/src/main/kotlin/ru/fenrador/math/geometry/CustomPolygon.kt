// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.geometry

/** A polygon with any number of vertices. */
data class CustomPolygon<T>(override val vertices: List<T>) : Polygon<T> {
    override fun <R> convert(transform: (T) -> R): CustomPolygon<R> = CustomPolygon(vertices.map(transform))
}

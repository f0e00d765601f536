/*
 * Geometry and collection helpers for the UI. They build box and ellipse polygons around the
 * origin, compute a polygon's axis-aligned bounds, map polygons through a matrix, wrap elements in
 * nodes, and build an ordered integer range.
 */
package ru.fenrador.light_ui.util

import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.node.Node
import ru.fenrador.math.angle.float32.RadianFloat
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.CustomPolygon
import ru.fenrador.math.geometry.Polygon
import ru.fenrador.math.polar.float32.PolarCoordinateFloat
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.max
import ru.fenrador.misc.min

fun List<Element>.wrapNodes(): List<Node> {
    return map { Node(it) }
}

fun Polygon<Vector2f>.getAABBox(): Box2f {
    // The lower and upper fold over all vertices to give the two corners. reduce throws if the
    // polygon has no vertices.
    val minVertex = this.vertices.reduce { a, b -> a.lower(b) }
    val maxVertex = this.vertices.reduce { a, b -> a.upper(b) }
    return Box2f(minVertex, maxVertex)
}


fun boxShape(x: Float, y: Float): Polygon<Vector2f> {
    return boxShape(Vector2f(x, y))
}

fun boxShape(range: Vector2f): Polygon<Vector2f> {
    return Box2f.byRadius(Vector2f.ZERO, range).toQuad()
}

fun ellipseShape(x: Float, y: Float, steps: Int = 32): Polygon<Vector2f> {
    return ellipseShape(Vector2f(x, y), steps)
}

fun ellipseShape(range: Vector2f, steps: Int = 32): Polygon<Vector2f> {
    val list = (0 until steps).map {
        // Produces steps points at angles 2π·i/steps, never repeating 2π. With steps = 4, the
        // angles are 0, π/2, π and 3π/2, each a unit vector scaled by range.
        val angle = RadianFloat.PI2 * (it / steps.toFloat())
        PolarCoordinateFloat(1f, angle).toDecart() * range
    }
    return CustomPolygon(list)
}

fun Matrix3f.transform(polygon: Polygon<Vector2f>): Polygon<Vector2f> {
    return polygon.convert { this.transform(it) }
}

fun IntRange.Companion.betweenInclusive(a: Int, b: Int): IntRange {
    val min = min(a,b)
    val max = max(a,b)
    // Orders the ends, so (5, 2) and (2, 5) both give 2 until 5, which is 2, 3, 4.
    return min until max
}

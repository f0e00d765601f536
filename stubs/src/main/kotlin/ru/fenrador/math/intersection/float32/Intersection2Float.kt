// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.intersection.float32

import ru.fenrador.math.geometry.Polygon
import ru.fenrador.math.vector.float32.Vector2f
import kotlin.math.abs
import kotlin.math.max

object Intersection2Float {
    /**
     * True when [point] lies inside [polygon] or on its boundary. Works for any simple polygon
     * (convex or not, either winding) by the even-odd crossing rule; fewer than three vertices
     * give only the boundary test.
     */
    fun hasPointWithPolygon(point: Vector2f, polygon: Polygon<Vector2f>): Boolean {
        val v = polygon.vertices
        if (v.isEmpty()) return false
        var inside = false
        for (i in v.indices) {
            val a = v[i]
            val b = v[(i + 1) % v.size]
            if (onSegment(point, a, b)) return true
            // Edge crosses the horizontal line through the point, to the right of it.
            if ((a.y > point.y) != (b.y > point.y)) {
                val xCross = a.x + (point.y - a.y) * (b.x - a.x) / (b.y - a.y)
                if (point.x < xCross) inside = !inside
            }
        }
        return inside
    }

    private fun onSegment(p: Vector2f, a: Vector2f, b: Vector2f): Boolean {
        val abx = b.x - a.x
        val aby = b.y - a.y
        val apx = p.x - a.x
        val apy = p.y - a.y
        val cross = abx * apy - aby * apx
        // Tolerance relative to the coordinates, so float rounding on the edge still counts.
        val scale = max(1f, max(max(abs(a.x), abs(a.y)), max(abs(b.x), abs(b.y))))
        val len = abs(abx) + abs(aby)
        if (abs(cross) > 1e-5f * scale * max(1f, len)) return false
        val eps = 1e-5f * scale
        return p.x >= minOf(a.x, b.x) - eps && p.x <= maxOf(a.x, b.x) + eps &&
            p.y >= minOf(a.y, b.y) - eps && p.y <= maxOf(a.y, b.y) + eps
    }
}

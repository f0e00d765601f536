// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.geometry

import ru.fenrador.math.vector.float32.Vector2f
import kotlin.math.sqrt

/**
 * The quad with every edge moved outward by [amount] along its normal (negative shrinks); each
 * vertex goes to where its two moved edges meet. An axis-aligned rectangle grows by exactly
 * [amount] on every side, and rotated or sheared quads keep each edge [amount] away from the
 * original. Works for either winding. A zero-length edge borrows the direction of the opposite
 * edge (or is taken at a right angle to a neighbour), so flat or point quads still grow into a
 * rectangle.
 */
fun Quad<Vector2f>.grow(amount: Float): Quad<Vector2f> {
    val v = arrayOf(v0, v1, v2, v3)
    // Unit direction of edge i, which runs from v[i] to v[i + 1].
    val dir = arrayOfNulls<Vector2f>(4)
    for (i in 0 until 4) dir[i] = unit(v[(i + 1) % 4] - v[i])
    // A degenerate edge runs opposite to the edge across from it.
    for (i in 0 until 4) if (dir[i] == null) dir[i] = dir[(i + 2) % 4]?.let { -it }

    // Winding: +1 when turning from x towards y (as the box quad v0 = min ... does), else -1.
    var turn = 0f
    for (i in 0 until 4) {
        val a = dir[i] ?: continue
        val b = dir[(i + 1) % 4] ?: continue
        turn += cross(a, b)
    }
    val s = if (turn < 0f) -1f else 1f

    // Still missing (a flat or point quad): take the edge at a right angle to a neighbour.
    for (i in 0 until 4) {
        if (dir[i] != null) continue
        val next = dir[(i + 1) % 4]
        val prev = dir[(i + 3) % 4]
        dir[i] = when {
            next != null -> Vector2f(next.y * s, -next.x * s)
            prev != null -> Vector2f(-prev.y * s, prev.x * s)
            else -> Vector2f(1f, 0f) // a point: any frame will do, take the axes
        }
    }

    // Every direction is known now. The outward normal of each edge is its direction turned
    // away from the inside.
    val normal = Array(4) { val d = dir[it]!!; Vector2f(d.y * s, -d.x * s) }

    val out = Array(4) { i ->
        val n1 = normal[(i + 3) % 4]
        val n2 = normal[i]
        val denom = 1f + (n1.x * n2.x + n1.y * n2.y)
        if (denom < 1e-6f) {
            // The edges fold back onto each other: no meeting point, push along one normal.
            v[i] + n2 * amount
        } else {
            // m with m.n1 = m.n2 = amount is m = amount * (n1 + n2) / (1 + n1.n2).
            v[i] + (n1 + n2) * (amount / denom)
        }
    }
    return Quad(out[0], out[1], out[2], out[3])
}

private fun cross(a: Vector2f, b: Vector2f) = a.x * b.y - a.y * b.x

private fun unit(d: Vector2f): Vector2f? {
    val len = sqrt(d.x * d.x + d.y * d.y)
    return if (len > 0f && len.isFinite()) d / len else null
}

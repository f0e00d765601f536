// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.intersection.int32

import ru.fenrador.math.axis_aligned.int32.Box2i

object Intersection2Int {
    /**
     * True when the boxes overlap or touch (closed ranges on both axes), so an empty box lying
     * inside or on the edge of the other still counts.
     */
    fun hasBoxWithBox(a: Box2i, b: Box2i): Boolean {
        return a.min.x <= b.max.x && b.min.x <= a.max.x &&
            a.min.y <= b.max.y && b.min.y <= a.max.y
    }
}

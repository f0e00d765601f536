/*
 * Ties a node and its input handler to a world matrix, so pointer events can be tested against the
 * node's viewport as placed in the world.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.input.PointerEvent
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.intersection.float32.Intersection2Float
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f

class InputContext(val node: Node, val input: ElementInput, val worldMatrix: Matrix3f) {
    val worldShape: Quad<Vector2f>
        get() = Box2f(Vector2f.ZERO, node.element.placement.viewportSize).toQuad().convert {
            worldMatrix.transform(it)
        }

    /**
     * True when the event position lies inside the world-space viewport quad, which is rebuilt on
     * each call.
     */
    fun hasIntersection(event: PointerEvent): Boolean {
        return Intersection2Float.hasPointWithPolygon(event.position, worldShape)
    }
}

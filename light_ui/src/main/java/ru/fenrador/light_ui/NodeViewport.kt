/*
 * Computes a node's scissor box as a box of the node's viewport size placed at the point where its
 * world matrix maps the origin.
 */
package ru.fenrador.light_ui

import ru.fenrador.light_ui.node.Node
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f

object NodeViewport {
    fun getVisualArea(node: Node, worldMatrix: Matrix3f): Box2i? {
        val pivot = worldMatrix.transform(Vector2f.ZERO)
        return Box2f.byDimension(pivot, node.element.placement.viewportSize).toBox2i()
    }
}

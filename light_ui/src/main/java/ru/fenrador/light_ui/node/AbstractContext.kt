/*
 * Gives an element a world matrix and depth, and derives from its placement its size and the
 * world-space corners of its viewport and content area.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.light_ui.element.Element
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f

interface AbstractContext {
    val element: Element
    val worldMatrix: Matrix3f
    val depth: Int

    val size: Vector2f get() = element.placement.viewportSize

    /**
     * Recomputed on each read: corners of the box from origin to viewport size, each mapped by
     * worldMatrix.
     */
    val worldShape: Quad<Vector2f>
        get() = Box2f(Vector2f.ZERO, element.placement.viewportSize)
            .toQuad()
            .convert {
                worldMatrix.transform(it)
            }

    val contentShape: Quad<Vector2f>
        get() = element.placement.contentArea.toQuad().convert {
            worldMatrix.transform(it)
        }

}

/*
 * Bundles a node with a drawer, world matrix and depth for drawing; element is read from
 * node.element once, at construction.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.math.quad_matrix.float32.Matrix3f

class DrawContext(val node: Node, val drawer: ElementDrawer, override val worldMatrix: Matrix3f, override val depth: Int) : AbstractContext {
    override val element: Element = node.element
}

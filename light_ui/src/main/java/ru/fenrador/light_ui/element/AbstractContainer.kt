/*
 * Gives containers a layout and child nodes, and recomputes the content area from them when the
 * layout is invalidated.
 */
package ru.fenrador.light_ui.element

import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.node.Node

interface AbstractContainer: Element, ElementWithLayout {
    val layout: Layout
    val children: List<Node>

    override fun invalidateLayout() {
        placement.contentArea = layout.calculate(placement, children)
    }
}

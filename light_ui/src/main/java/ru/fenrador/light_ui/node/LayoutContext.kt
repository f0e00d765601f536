/*
 * Pairs a node with an element that has layout.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.light_ui.element.ElementWithLayout

class LayoutContext(val node: Node, val element: ElementWithLayout)

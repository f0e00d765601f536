/*
 * Holds a mutable list of child nodes arranged by the given layout. The constructors and add wrap
 * elements into nodes, and remove unlinks the first matching node.
 */
package ru.fenrador.light_ui.element

import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.util.wrapNodes

class Container(override val layout: Layout) :
    AbstractElement(sizeBehaviour = SizeMode.layout), AbstractContainer {

    constructor(layout: Layout, children: List<Node>) : this(layout) {
        this.children += children
    }

    constructor(layout: Layout, vararg children: Node) : this(layout) {
        this.children += children.filterNotNull()
    }

    constructor(layout: Layout, vararg children: Element) : this(layout) {
        this.children += children.filterNotNull().wrapNodes()
    }

    /**
     * This is initialised by the primary constructor, so the secondary constructors can append to
     * it.
     */
    override val children = mutableListOf<Node>()

    fun add(element: Element): Node {
        return Node(element).also {
            children += it
        }
    }

    /**
     * Compares with equals and removes only the first match. Returning right after the removal
     * ends the loop.
     */
    fun remove(element: Element): Node? {
        children.forEach {
            if (it.element == element) {
                children.remove(it)
                return it
            }
        }
        return null
    }
}

/*
 * Container sized by its content whose draw calls forward to the given drawer. The drawer property
 * overrides the null passed to the base class.
 */
package ru.fenrador.light_ui.element

import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.node.Node
import ru.fenrador.renderer.Renderer2D

class DrawableContainer(
    override val layout: Layout,
    override val children: List<Node>,
    override val drawer: ElementDrawer,

    ) : AbstractContainer,
    AbstractElement(sizeBehaviour = SizeMode.content, drawer = null, input = null),
    ElementDrawer by drawer

/*
 * A container that lays out its children with the given layout and draws itself through a
 * QuadGraphic made from its skin.
 */
package ru.fenrador.light_ui.component.panel

import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.wrapNodes

/**
 * A container drawn with its quad skin; a new skin is drawn from the next frame on.
 */
class Panel(override val layout: Layout, vararg children: Element) :
    SkinnedElement<QuadSkin>(SkinProvider.skin.panelDefault, SizeMode.layout), AbstractContainer {

    /**
     * The children are wrapped into Nodes once, at construction, and the list is fixed after that.
     */
    override val children: List<Node> = children.toList().wrapNodes()

    /**
     * The initial drawer uses the skin given at construction; later skins arrive through the
     * subscription below.
     */
    override var drawer: ElementDrawer = QuadGraphic(skin)

    init {
        // Subscribing in init means every later skin assignment replaces the drawer, which test 20
        // sees as a new body colour on the next frame.
        skinChanged.then {
            drawer = QuadGraphic(it)
        }
    }
}

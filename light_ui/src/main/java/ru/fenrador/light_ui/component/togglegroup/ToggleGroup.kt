/*
 * Container that shows its toggle buttons as child nodes over a default panel background, and
 * hands them to a ToggleGroupLogic that keeps their checked states within the chosen mode.
 */
package ru.fenrador.light_ui.component.togglegroup

import ru.fenrador.light_ui.component.button.ToggleButton
import ru.fenrador.light_ui.component.panel.QuadGraphic
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.skin.SkinProvider

class ToggleGroup(override val layout: Layout, val mode: ToggleGroupSelectionMode, val toggles: List<ToggleButton>) :
    AbstractElement(SizeMode.content), AbstractContainer {
    constructor(layout: Layout, mode: ToggleGroupSelectionMode, vararg toggles: ToggleButton) : this(layout, mode, toggles.toList())

    override val children: List<Node> = toggles.map { Node(it) }
    override val drawer = QuadGraphic(SkinProvider.skin.panelDefault)
    /**
     * Building the logic subscribes to every button's clicks and may change the buttons' checked
     * states as soon as the group is constructed.
     */
    private val logic = ToggleGroupLogic(mode, toggles)
    /**
     * Kotlin requires this override because both supertypes supply an implementation; it picks the
     * one from AbstractContainer.
     */
    override fun invalidateLayout() {
        super<AbstractContainer>.invalidateLayout()
    }
}

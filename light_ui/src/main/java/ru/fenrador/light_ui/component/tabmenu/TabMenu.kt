/*
 * Lays out a tab menu as two child nodes: a ToggleGroup holding every tab button, and a content
 * node whose element is swapped to the selected tab's content. The button side sets both the
 * direction of the button row and the order of the two children. Tab clicks replace the content,
 * and during construction the tab whose button is already checked is shown. Until a tab is shown,
 * the content node holds an Empty element.
 */
package ru.fenrador.light_ui.component.tabmenu

import ru.fenrador.light_ui.component.togglegroup.ToggleGroup
import ru.fenrador.light_ui.component.togglegroup.ToggleGroupSelectionMode
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.Empty
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.LayoutSide
import ru.fenrador.light_ui.layout.orientation_layout.OrientationLayout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.types.Orientation
import ru.fenrador.renderer.misc.AlignMode

class TabMenu(val buttonSide: LayoutSide, val tabs: List<Tab>) : AbstractElement(SizeMode.content),
    AbstractContainer {
    private val tabNode: Node
    private val contentNode: Node

    override val layout: OrientationLayout
    override val children: List<Node>

    init {
        val tabButtonsLayout = when (buttonSide) {
            LayoutSide.BOTTOM, LayoutSide.TOP -> Layout.HORIZONTAL
            LayoutSide.LEFT, LayoutSide.RIGHT -> Layout.VERTICAL
        }
        // ALWAYS_ONE asks the group to keep exactly one tab button selected.
        tabNode = Node(ToggleGroup(tabButtonsLayout, ToggleGroupSelectionMode.ALWAYS_ONE, tabs.map { it.button }))
        contentNode = Node(Empty())


        // This is the direction of the outer layout, which places the buttons and the content one
        // after the other, so it is perpendicular to the direction of the button row.
        val buttonOrientation = when (buttonSide) {
            LayoutSide.BOTTOM, LayoutSide.TOP -> Orientation.VERTICAL
            LayoutSide.LEFT, LayoutSide.RIGHT -> Orientation.HORIZONTAL
        }

        layout = OrientationLayout(
            buttonOrientation, AlignMode.LEFT_TOP
        )
        children = listOf(tabNode, contentNode).let {
            when (buttonSide) {
                // Putting the content first places the buttons after it, below it or to its right.
                LayoutSide.BOTTOM, LayoutSide.RIGHT -> it.asReversed()
                else -> it
            }
        }
        tabs.forEach { tab->
            tab.button.clickEvent.then {
                setContent(tab.content)
            }
        }
        // Shows the initial tab; if several buttons start checked, the last one wins, and if none
        // is checked the Empty element stays.
        tabs.forEach {tab->
            if (tab.button.isChecked){
                setContent(tab.content)
            }
        }
    }

    private fun setContent(content: Element) {
        contentNode.element = content
    }

    /**
     * Both supertypes supply invalidateLayout, so Kotlin requires an override, and this one
     * chooses the container's version.
     */
    override fun invalidateLayout() {
        super<AbstractContainer>.invalidateLayout()
    }


}

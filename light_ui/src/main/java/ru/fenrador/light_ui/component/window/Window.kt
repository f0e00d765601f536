/*
 * Builds a window element that stacks a title panel above a content panel in a vertical layout.
 * The caller's children go into the inner content container, while the window's own children hold
 * only the two panels. Sizes, skins and borders are applied in init, after all fields are set. The
 * secondary constructors build a Label from a string and turn nullable or plain element lists into
 * nodes.
 */
package ru.fenrador.light_ui.component.window

import ru.fenrador.light_ui.component.panel.Panel
import ru.fenrador.light_ui.component.text.Label
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.FixedDimension
import ru.fenrador.light_ui.element.MaxContentOrLayoutDimension
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.orientation_layout.OrientationLayout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.wrapNodes

class Window(val title: Label, contentLayout: Layout, children: List<Node>) :
	AbstractElement(SizeMode.layout),
	AbstractContainer {
	val content = Container(contentLayout)

	private val skin = SkinProvider.skin.window

	private val titleContainer = Panel(Layout.VERTICAL_CENTER, title).apply {
		skin = SkinProvider.skin.panelTitle
	}
	private val contentContainer = Panel(Layout.VERTICAL_CENTER, content)

	override val layout: OrientationLayout = Layout.VERTICAL

	override val children: List<Node> = listOf(titleContainer, contentContainer).wrapNodes()

	init {
		// The title bar's height is fixed by the window skin's titleHeight, while its width
		// follows MaxContentOrLayoutDimension.
		titleContainer.setSizeMode(SizeMode(MaxContentOrLayoutDimension, FixedDimension(skin.titleHeight)))
		contentContainer.setSizeMode(SizeMode.max)
		title.skin = skin.titleText
		title.setSizeMode(SizeMode.max)
		content.setSizeMode(SizeMode.max)
		content.placement.borders = skin.contentBorder
		// the constructor argument, not the window's own children
		content.children.addAll(children)
	}

	/**
	 * Null elements are dropped before the rest are wrapped into nodes.
	 */
	constructor(title: String, contentLayout: Layout, vararg children: Element?) : this(Label(title), contentLayout, children.filterNotNull().wrapNodes())

	constructor(title: String, contentLayout: Layout, vararg children: Node?) : this(Label(title), contentLayout, children.filterNotNull())

	constructor(title: String, contentLayout: Layout, children: List<Element>) : this(Label(title), contentLayout, children.wrapNodes())

	constructor(contentLayout: Layout, children: List<Element>) : this("", contentLayout, children)

	fun setTitle(value: String) {
		title.text = value
	}

	/**
	 * Delegates to the AbstractContainer implementation of invalidateLayout.
	 */
	override fun invalidateLayout() {
		super<AbstractContainer>.invalidateLayout()
	}
}

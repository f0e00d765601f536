/*
 * A push button that shows one Label child and forwards clicks to a handler. The drawer and the
 * button share the same state. Setters return the button, so calls can be chained.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.button.graphic.PushButtonGraphic
import ru.fenrador.light_ui.component.text.Label
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.skin.SkinProvider

class PushButton(
	val label: Label,
	skin: PushButtonSkin = SkinProvider.skin.pushButton,
	handler: ((PushButton) -> Unit)? = null
) : AbstractButton<PushButtonSkin>(skin) {

	/**
	 * PushButtonGraphic is given the same state object the button updates, so drawing follows the
	 * button's state.
	 */
	override val drawer = PushButtonGraphic(skin, state)

	override val children: List<Node> =
		listOf(
			Node(label)
		)

	constructor(
		text: String = "",
		skin: PushButtonSkin = SkinProvider.skin.pushButton,
		handler: ((PushButton) -> Unit)? = null
	) : this(
		Label(text),
		skin,
		handler
	)

	init {
		label.setSizeMode(SizeMode.view)
		setListener(handler)
		// Runs after the label and listener are set up, so anything reacting to skinChanged sees a
		// fully built button.
		skinChanged.set(skin)
	}

	fun setLabel(text: String): PushButton {
		label.text = text
		return this
	}

	fun setListener(handler: (PushButton) -> Unit): PushButton {
		// Each call adds one more handler through clickEvent.then, and the handler receives this
		// button.
		clickEvent.then { handler(this) }
		return this
	}
}

/*
 * A checkbox button made of a fixed-size toggle graphic and a label, laid out horizontally. The
 * checked flag lives in the inherited `state`, and the code relies on `click()` to flip it. Both
 * the `isChecked` setter and `init` go through `click()` only when the value differs, so click
 * listeners see every real change. The fluent setters return the same instance for chaining. The
 * property-binding variants read the current value once and write `isChecked` back after each
 * click.
 */
package ru.fenrador.light_ui.component.button

import kotlin.reflect.KMutableProperty0
import ru.fenrador.light_ui.component.button.graphic.CheckBoxGraphic
import ru.fenrador.light_ui.component.text.Label
import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.MaxContentOrViewDimension
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.ViewDimension
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.orientation_layout.OrientationLayout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.wrapNodes
import ru.fenrador.renderer.misc.AlignMode

class CheckBox(
	val label: Label,
	isChecked: Boolean = true,
	skin: CheckButtonSkin = SkinProvider.skin.checkButton,
	handler: ((CheckBox) -> Unit)? = null,
) : AbstractButton<CheckButtonSkin>(skin) {

	constructor(text: String, isChecked: Boolean = true, skin: CheckButtonSkin = SkinProvider.skin.checkButton, handler: ((CheckBox) -> Unit)? = null) : this(Label(text, alignMode = AlignMode.LEFT_CENTER), isChecked, skin, handler)

	/**
	 * The property's value is read once here, and the handler writes the new state back into it
	 * after every click.
	 */
	constructor(label: String, property: KMutableProperty0<Boolean>, skin: CheckButtonSkin = SkinProvider.skin.checkButton) : this(label, property.get(), skin, {
		property.set(it.isChecked)
	})

	override val layout: OrientationLayout = Layout.HORIZONTAL_CENTER
	/**
	 * The toggle element takes its size and borders from `skin.checkBox.toggle` and draws through
	 * `CheckBoxGraphic`, which gets the same `state` the button changes.
	 */
	override val children: List<Node> = listOf(
		AbstractElement(sizeBehaviour = SizeMode.fixed(skin.checkBox.toggle.defaultSize),
			drawer = CheckBoxGraphic(skin.checkBox, state),
		).also {
			it.placement.borders = skin.checkBox.toggle.defaultBorders
		},
		label.setSizeMode(SizeMode(MaxContentOrViewDimension, ViewDimension)),
	).wrapNodes()

	var isChecked: Boolean
		get() = state.checked
		set(value) {
			// Assigning the current value is a no-op, so no click and no listener call happen.
			if (value != state.checked) {
				click()
			}
		}

	fun setLabel(text: String): CheckBox {
		label.text = text
		return this
	}

	fun setChecked(isChecked: Boolean): CheckBox {
		this.isChecked = isChecked
		return this
	}

	fun setListener(handler: (CheckBox) -> Unit): CheckBox {
		clickEvent.then {
			handler(this)
		}
		return this
	}

	fun setListenerForChecked(handler: (CheckBox) -> Unit): CheckBox {
		clickEvent.then {
			// The handler fires only for clicks that leave the box checked, not for unchecking.
			if (state.checked) {
				handler(this)
			}
		}
		return this
	}

	@Deprecated("", ReplaceWith("setProperty(isChecked, handler)"))
	fun setListener(isChecked: Boolean = true, handler: (CheckBox) -> Unit): CheckBox {
		this.isChecked = isChecked
		setListener(handler)
		return this
	}

	fun setProperty(property: KMutableProperty0<Boolean>): CheckBox {
		// The state is synced before the listener is attached, so this initial sync does not write
		// back into the property.
		setChecked(property.get())
		setListener {
			property.set(it.isChecked)
		}
		return this
	}


	fun setProperty(initial: Boolean, setter: (Boolean) -> Unit): CheckBox {
		setChecked(initial)
		setListener {
			setter(it.isChecked)
		}
		return this
	}

	@Deprecated("", ReplaceWith("setProperty(property)"))
	fun setListener(property: KMutableProperty0<Boolean>): CheckBox {
		setListener(property.get()) {
			property.set(it.isChecked)
		}
		return this
	}

	init {
		// This runs before the handler is registered, so matching the requested initial state does
		// not invoke the handler.
		if (this.isChecked != isChecked) {
			click()
		}
		skinChanged.set(skin)
		setListener(handler)
		skinChanged.set(skin)
	}
}

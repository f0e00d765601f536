package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.text.Label

/**
 * Lets components that expose a `Label` change its text, returning themselves for chaining.
 */
interface LabelSupport {
	val label: Label

	fun setLabel(text: String): LabelSupport {
		label.text = text
		return this
	}
}

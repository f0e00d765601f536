/*
 * Helpers that run a builder with the view as receiver and return its root; buildAndUpdate also
 * stores the builder's result as root.update.
 */
@file:JvmName("ViewKt")

package ru.fenrador.light_ui

import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.ElementUpdate

fun <CustomView : View> CustomView.buildAndUpdate(builder: CustomView.() -> ElementUpdate): Element {
	root.update = builder(this)
	return root
}

fun <CustomView : View> CustomView.build(builder: CustomView.() -> Unit): Element {
	builder(this)
	return root
}

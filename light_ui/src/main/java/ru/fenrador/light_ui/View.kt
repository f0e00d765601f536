/*
 * A view exposes the one root element that its build helpers return.
 */
package ru.fenrador.light_ui

import ru.fenrador.light_ui.element.Element

interface View {
	val root: Element
}

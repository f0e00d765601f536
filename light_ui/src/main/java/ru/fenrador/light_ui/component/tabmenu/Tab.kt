/*
 * Pairs a toggle button with the element TabMenu shows while that button is selected; the second
 * constructor builds the button from a label.
 */
package ru.fenrador.light_ui.component.tabmenu

import ru.fenrador.light_ui.component.button.ToggleButton
import ru.fenrador.light_ui.element.Element

class Tab(val button: ToggleButton, val content: Element) {
    constructor(label: String, content: Element) : this(ToggleButton(label), content)
}

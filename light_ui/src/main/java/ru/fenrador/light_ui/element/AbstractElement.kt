/*
 * Base element that builds its placement from the given size mode and starts with no update
 * callback and an empty tag.
 */
package ru.fenrador.light_ui.element

open class AbstractElement(sizeBehaviour: SizeMode, override val drawer: ElementDrawer? = null, override val input: ElementInput? = null): Element {
    override val placement: ElementPlacement = ElementPlacement(sizeBehaviour)
    override var update: ElementUpdate? = null
    override var tag = ""
}

package ru.fenrador.light_ui.element

/**
 * The element of a bare Node: no drawer, no input, no content.
 */
class Empty : AbstractElement(SizeMode.content)

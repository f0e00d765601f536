package ru.fenrador.light_ui.element

/**
 * An element that computes its content area (and, for containers, places its children) when the
 * layout pass reaches it.
 */
interface ElementWithLayout {
    val placement: ElementPlacement

    fun invalidateLayout()
}

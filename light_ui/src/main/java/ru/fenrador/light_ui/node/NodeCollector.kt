/*
 * Accumulates per-pass lists of layout, element, render, input and update entries plus the
 * greatest depth seen; clear resets every one so the collector can be reused.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.light_ui.element.ElementUpdate
import ru.fenrador.misc.Either

class NodeCollector {
    var maxDepth = 0
    val layoutList = mutableListOf<LayoutContext>()
    val elementList = mutableListOf<ElementContext>()
    val renderList = mutableListOf<Either<ViewPortContext, DrawContext>>()
    val inputList = mutableListOf<InputContext>()
    val updateList = mutableListOf<ElementUpdate>()


    fun clear() {
        maxDepth = 0
        layoutList.clear()
        elementList.clear()
        renderList.clear()
        inputList.clear()
        updateList.clear()
    }
}

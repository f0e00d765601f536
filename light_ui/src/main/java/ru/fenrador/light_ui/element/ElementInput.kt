/*
 * Single-method callback that receives an input event together with its input context.
 */
package ru.fenrador.light_ui.element

import ru.fenrador.input.InputEvent
import ru.fenrador.light_ui.node.InputContext

fun interface ElementInput {
    fun input(event: InputEvent, context: InputContext)
}

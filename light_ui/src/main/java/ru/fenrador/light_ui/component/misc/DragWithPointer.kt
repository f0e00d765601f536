package ru.fenrador.light_ui.component.misc

import ru.fenrador.input.InputEvent
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerEvent
import ru.fenrador.input.PointerMove
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.light_ui.node.InputContext
import ru.fenrador.math.vector.float32.Vector2f

/**
 * A press inside the placement's viewport that nothing captured starts a drag. Each move then
 * reports the offset since the last position, and the release ends the drag and calls onStop.
 */
class DragWithPointer(
    val placement: ElementPlacement,
    val onMove: (Vector2f) -> Unit,
    val onStop: () -> Unit,
) : ElementInput {
    private var lastPosition: Vector2f? = null

    override fun input(event: InputEvent, context: InputContext) {
        if (event !is PointerEvent) return
        val last = lastPosition

        if (event is PointerDown && last == null && !event.captured) {
            val local = context.worldMatrix.inverse().transform(event.position)
            if (local.greaterOrEq(Vector2f.ZERO) && local.lessOrEq(placement.viewportSize)) {
                lastPosition = event.position
                event.captured = true
            }
        } else if (last != null) {
            event.captured = true
            if (event is PointerMove) {
                lastPosition = event.position
                onMove(event.position - last)
            } else if (event is PointerUp) {
                lastPosition = null
                onStop()
            }
        }
    }
}

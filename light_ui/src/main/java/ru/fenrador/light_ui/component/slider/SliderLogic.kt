/*
 * Turns pointer events into a slider value between 0 and 1 taken from the horizontal position. A
 * press inside the element starts a drag, and while the drag is active each pointer event is
 * captured and moves the value. A release ends the drag before the value would be updated, so the
 * release position does not change the value.
 */
package ru.fenrador.light_ui.component.slider

import ru.fenrador.input.InputEvent
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerEvent
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.node.InputContext
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.signals.concrete.StorageSignal

class SliderLogic : ElementInput {
    val valueSignal = StorageSignal(0f)
    val touchSignal = StorageSignal(false)

    override fun input(event: InputEvent, context: InputContext) {
        if (event !is PointerEvent) return

        if (event is PointerDown && context.hasIntersection(event)) {
            event.captured = true
            touchSignal.set(true)
        }

        // A release anywhere ends an active drag, even outside the element.
        if (event is PointerUp && touchSignal.value) {
            event.captured = true
            touchSignal.set(false)
        }


        if (touchSignal.value) {
            event.captured = true

            // Maps the pointer into the element's local space, so a viewport 200 wide with a local
            // x of 50 yields 0.25, and an x of -30 clamps to 0.
            val localPosition = context.worldMatrix.inverse().transform(event.position)

            val normalized = (localPosition / context.node.placement.viewportSize).clamp(Vector2f.ZERO, Vector2f.ONE)
            valueSignal.set(normalized.x)
        }
    }

}

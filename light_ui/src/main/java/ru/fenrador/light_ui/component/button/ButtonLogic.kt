/*
 * Turns pointer events into ButtonState changes and signals. A move sets focus, a press inside the
 * shape sets pressed, and a release clears it and may fire a click. Every state change emits
 * stateEvent, and a disabled button ignores all input.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.input.InputEvent
import ru.fenrador.input.MouseMove
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerEvent
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.node.InputContext
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.signals.concrete.EmptySignal
import ru.fenrador.signals.concrete.Signal

class ButtonLogic(val state: ButtonState) : ElementInput {
    /**
     * Holds the shape's world v0 from the moment of the press. On release, a click fires only if
     * v0 is unchanged, so a button whose shape moved while held does not click.
     */
    private var buttonPivot: Vector2f? = null
    val clickEvent = EmptySignal()
    val stateEvent = Signal<ButtonState>()

    override fun input(event: InputEvent, context: InputContext) {
        if (!state.enabled) return
        if (event !is PointerEvent) return

        val hasIntersection = context.hasIntersection(event)
        if (event is MouseMove) {
            state.focused = hasIntersection
            stateEvent.set(state)
        }
        // Only an uncaptured press starts a press, so an earlier handler that captured the event
        // takes precedence.
        if (event is PointerDown && hasIntersection && !event.captured) {
            buttonPivot = context.worldShape.v0
            state.pressed = true
            stateEvent.set(state)
        }
        // Marks any pointer event inside the shape as captured, including moves and releases.
        if (hasIntersection) {
            event.captured = true
        }
        if (event is PointerUp) {
            val isButtonMove = buttonPivot != context.worldShape.v0

            if (!isButtonMove && hasIntersection) {
                click()
            }
            buttonPivot = null
            state.pressed = false
            stateEvent.set(state)
        }
    }

    /**
     * Checked is toggled before both signals fire, so stateEvent and clickEvent listeners already
     * see the new value.
     */
    fun click() {
        state.checked = !state.checked
        stateEvent.set(state)
        clickEvent.set()
    }
}

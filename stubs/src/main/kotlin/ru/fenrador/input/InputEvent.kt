// Stand-in for the engine's input (not the engine): only what light_ui calls.
package ru.fenrador.input

import ru.fenrador.math.vector.float32.Vector2f

/** One input event; a handler that consumes it sets [captured] so later handlers can skip it. */
abstract class InputEvent {
    var captured: Boolean = false
}

/** A pointer (mouse or touch) event at [position], in the stage's pixel space (y down). */
abstract class PointerEvent(val position: Vector2f) : InputEvent()

/** A pointer is pressed. */
class PointerDown(position: Vector2f) : PointerEvent(position)

/** A pressed pointer moves (a drag). */
class PointerMove(position: Vector2f) : PointerEvent(position)

/** A pointer is released. */
class PointerUp(position: Vector2f) : PointerEvent(position)

/** The mouse moves with no button held (hover). */
class MouseMove(position: Vector2f) : PointerEvent(position)

/** A keyboard event. */
abstract class KeyEvent : InputEvent()

/** A key goes down. */
class KeyDown(val button: KeyButton) : KeyEvent()

/** A key goes up. */
class KeyUp(val button: KeyButton) : KeyEvent()

/** A character is typed (after the keyboard layout is applied). */
class KeyTyped(val char: Char) : KeyEvent()

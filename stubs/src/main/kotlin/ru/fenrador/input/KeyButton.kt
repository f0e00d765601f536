// Stand-in for the engine's input (not the engine): only what light_ui calls.
package ru.fenrador.input

/** Physical keys: only the ones light_ui reacts to. */
enum class KeyButton {
    A,
    C,
    V,
    CONTROL_LEFT,
    CONTROL_RIGHT,
    SHIFT_LEFT,
    SHIFT_RIGHT,
    INSERT,
    DELETE,
    BACKSPACE,
    ARROW_LEFT,
    ARROW_RIGHT,
    ESCAPE,
    ENTER,
    NUMPAD_ENTER,
}

/*
 * The five appearances getViewState chooses from a ButtonState.
 */
package ru.fenrador.light_ui.component.button

enum class ButtonViewState {
    PressOut,
    PressOver,
    Out,
    Over,
    Disable,
}

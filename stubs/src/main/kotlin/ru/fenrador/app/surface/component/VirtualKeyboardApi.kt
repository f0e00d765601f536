// Stand-in for the engine's app surface (not the engine): only what light_ui calls.
package ru.fenrador.app.surface.component

/** A surface that can show an on-screen keyboard. */
interface VirtualKeyboardApi {
    fun showVirtualKeyboard()
    fun hideVirtualKeyboard()
}

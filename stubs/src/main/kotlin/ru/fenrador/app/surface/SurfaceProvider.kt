// Stand-in for the engine's app surface (not the engine): only what light_ui calls.
package ru.fenrador.app.surface

import ru.fenrador.app.surface.component.VirtualKeyboardApi

/** The window or screen the app draws on. Optional abilities are extra interfaces on it. */
interface Surface

/** Holds the current surface; it starts as a [HeadlessSurface] and can be replaced. */
object SurfaceProvider {
    var surface: Surface = HeadlessSurface()
}

/** A surface with no window that remembers whether its on-screen keyboard is shown. */
class HeadlessSurface : Surface, VirtualKeyboardApi {
    var isVirtualKeyboardShown: Boolean = false
        private set

    override fun showVirtualKeyboard() {
        isVirtualKeyboardShown = true
    }

    override fun hideVirtualKeyboard() {
        isVirtualKeyboardShown = false
    }
}

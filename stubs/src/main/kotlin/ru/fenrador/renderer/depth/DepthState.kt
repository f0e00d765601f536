// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer.depth

/** Depth testing of a renderer; the 2D stand-in always draws in call order. */
enum class DepthState {
    DISABLE,
}

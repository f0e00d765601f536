// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.geometry.builder

/** Where a contour of some thickness lies relative to the shape's edge. */
enum class BorderMode {
    /** Wholly inside the shape, so the contour never widens it. */
    INSIDE,
}

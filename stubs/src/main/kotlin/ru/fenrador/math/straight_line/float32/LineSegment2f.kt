// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.straight_line.float32

import ru.fenrador.math.vector.float32.Vector2f

/** The straight segment from [a] to [b]. */
data class LineSegment2f(val a: Vector2f, val b: Vector2f)

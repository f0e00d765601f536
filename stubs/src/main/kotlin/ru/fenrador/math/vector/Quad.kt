// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.vector

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.vector.float32.Vector2f

/** Corners in order v0 = min, v1 = (max.x, min.y), v2 = max, v3 = (min.x, max.y). */
fun Box2f.toQuad(): Quad<Vector2f> = Quad(
    min,
    Vector2f(max.x, min.y),
    max,
    Vector2f(min.x, max.y),
)

// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform

import ru.fenrador.math.vector.float32.Vector2f

/** This vector as a size: negative axes become 0. */
fun Vector2f.toDimension(): Vector2f = Vector2f(maxOf(x, 0f), maxOf(y, 0f))

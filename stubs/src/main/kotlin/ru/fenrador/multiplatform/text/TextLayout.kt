// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform.text

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f

/** One placed character: [pivot] is the left-top corner of its cell (y down). */
data class TextSymbol(val char: Char, val pivot: Vector2f)

/** Laid-out text: the [area] it takes and its [symbols]. */
data class TextLayout(val area: Box2f, val symbols: List<TextSymbol>) {
    companion object {
        val EMPTY = TextLayout(Box2f.ZERO, emptyList())
    }
}

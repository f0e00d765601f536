// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.vector.int32

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.format.FormatType

@Serializable
data class Vector2i(val x: Int, val y: Int) {
    fun toVector2f() = Vector2f(x.toFloat(), y.toFloat())

    /** SHORT gives "100x20". */
    fun format(type: FormatType): String = when (type) {
        FormatType.SHORT -> "${x}x${y}"
    }
}

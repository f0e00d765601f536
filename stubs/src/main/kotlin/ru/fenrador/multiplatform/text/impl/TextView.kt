// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform.text.impl

import ru.fenrador.math.color.Color
import ru.fenrador.multiplatform.font.FontReference

/** A run of [text] in one [font] and [color], over an optional [background]. */
data class TextView(
    val text: String,
    val font: FontReference,
    val color: Color,
    val background: Color? = null,
)

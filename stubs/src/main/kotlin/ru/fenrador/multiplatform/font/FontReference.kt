// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform.font

/** Line spacing of a font, as a factor of its size. */
enum class FontLeading(internal val lineFactor: Float) {
    /** Normal spacing: a line is 1.2 x the font size. */
    NORMAL(1.2f),

    /** Tight spacing: a line is 1.0 x the font size. */
    DENSITY(1.0f),
}

/** A font by face [name] and [size] in pixels. */
data class FontReference(
    val name: String,
    val size: Int,
    val leading: FontLeading = FontLeading.NORMAL,
)

/** Measures of a font: [textHeight] is the height of one line. */
data class FontMetrics(val textHeight: Float)

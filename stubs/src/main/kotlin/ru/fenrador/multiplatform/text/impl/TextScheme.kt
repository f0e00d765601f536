// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform.text.impl

import ru.fenrador.math.axis_aligned.float32.Box2f

/** Per-character measures of a string: [advances] holds each character's x offset from the left. */
data class StringMetrics(val advances: List<Float>)

/** One laid-out [view]: where its text sits ([textArea], y down) and its character offsets. */
class TextSchemeElement(
    val view: TextView,
    val textArea: Box2f,
    val stringMetrics: StringMetrics,
)

/** Laid-out text: one element per view; [summaryArea] is the box around all of them. */
class TextScheme(val elements: List<TextSchemeElement>) {
    val summaryArea: Lazy<Box2f> = lazy {
        if (elements.isEmpty()) {
            Box2f.ZERO
        } else {
            elements.map { it.textArea }.reduce { a, b -> Box2f(a.min.lower(b.min), a.max.upper(b.max)) }
        }
    }

    companion object {
        val EMPTY = TextScheme(emptyList())
    }
}

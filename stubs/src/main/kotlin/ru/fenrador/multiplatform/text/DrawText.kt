// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform.text

import ru.fenrador.math.color.Color
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.multiplatform.text.impl.TextScheme
import ru.fenrador.renderer.Renderer2D

/**
 * Draws each element of [scheme] placed by [matrix]: its background box (when the view has
 * one), then its text. With [sharp] each element is moved to a whole pixel. With [drawMetrics]
 * a 1-unit red outline marks each element's text box.
 */
fun drawText(renderer: Renderer2D, scheme: TextScheme, matrix: Matrix3f, sharp: Boolean, drawMetrics: Boolean) {
    for (element in scheme.elements) {
        val view = element.view
        view.background?.let { background ->
            renderer.drawBox(background, element.textArea, matrix)
        }
        renderer.drawTextRun(
            view.text,
            element.textArea,
            element.stringMetrics.advances,
            textRenderer.advance(view.font),
            view.font.size.toFloat(),
            view.color,
            matrix,
            sharp,
        )
        if (drawMetrics) {
            renderer.draw {
                addQuadContour(Color.RED, element.textArea.toQuad().convert { matrix.transform(it) }, 1f)
            }
        }
    }
}

/** Draws [scheme] placed by [matrix], at its exact positions and without metrics. */
fun Renderer2D.drawText(scheme: TextScheme, matrix: Matrix3f) {
    drawText(this, scheme, matrix, sharp = false, drawMetrics = false)
}

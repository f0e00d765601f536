/*
 * Replays a flat render list in order, where each entry is either a viewport marker or a draw
 * entry. A START marker computes a scissor box from the node and its world matrix and pushes it
 * onto scissorList. A FINISH marker pops that box and restores the one below it. Draw entries are
 * passed to their own drawer. The list is expected to keep START and FINISH in nested pairs.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.node.ViewPortContext
import ru.fenrador.light_ui.node.ViewPortPhase
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.misc.Either
import ru.fenrador.renderer.Renderer2D

internal class NodeRenderer {
    private val scissorList = mutableListOf<Box2i>()

    fun render(renderList: List<Either<ViewPortContext, DrawContext>>, renderer: Renderer2D, tick: Duration) {
        // The stack is emptied at the start of each frame, so scissor boxes left over from an
        // unbalanced list do not carry into the next render.
        scissorList.clear()
        renderList.forEach {
            renderContext(renderer, it, tick)
        }
    }

    private fun renderContext(renderer: Renderer2D, context: Either<ViewPortContext, DrawContext>, tick: Duration) {
        context.fold({ viewContext ->
            when (viewContext.phase) {
                ViewPortPhase.START -> {
                    val scissor = NodeViewport.getVisualArea(viewContext.node, viewContext.worldMatrix)
                    pushScissor(renderer, scissor)
                }

                ViewPortPhase.FINISH -> {
                    popScissor(renderer)
                }
            }
        }, { drawContext ->
            drawContext.drawer.draw(renderer, drawContext, tick)
        })
    }

    /**
     * Nested viewports restore their outer clip; for example, push A, push B, then pop sets A
     * again, and popping A passes null to setScissor.
     */
    private fun popScissor(renderer: Renderer2D) {
        // Using removeLastOrNull means a FINISH with no matching START does not throw.
        scissorList.removeLastOrNull()
        val scissor = scissorList.lastOrNull()
        renderer.environment.setScissor(scissor)
    }

    private fun pushScissor(renderer: Renderer2D, scissor: Box2i) {
        scissorList.add(scissor)
        renderer.environment.setScissor(scissor)
    }

}

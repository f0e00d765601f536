/*
 * Plays a flat render list in which Left entries open or close a viewport and Right entries hand
 * an element to its drawer. A START pushes the viewport's visual area as the new scissor, and the
 * matching FINISH pops it and restores the enclosing viewport's scissor. START and FINISH entries
 * must therefore come in nested pairs.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.node.ViewPortContext
import ru.fenrador.light_ui.node.ViewPortPhase
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.misc.Either
import ru.fenrador.misc.Left
import ru.fenrador.misc.Right
import ru.fenrador.renderer.Renderer2D

class NodeRenderer {
	private val scissorList = mutableListOf<Box2i?>()

	fun render(renderList: List<Either<ViewPortContext, DrawContext>>, renderer: Renderer2D, tick: Duration) {
		// The stack starts empty each frame, and once the last entry is popped, lastOrNull yields
		// null, which is passed to setScissor.
		scissorList.clear()
		renderList.forEach {
			renderContext(renderer, it, tick)
		}
	}

	private fun renderContext(renderer: Renderer2D, context: Either<ViewPortContext, DrawContext>, tick: Duration) {
		when (context) {
			is Left -> {
				val viewContext = context.value
				when (viewContext.phase) {
					ViewPortPhase.START -> {
						val scissor = NodeViewport.getVisualArea(viewContext.node, viewContext.worldMatrix)
						pushScissor(renderer, scissor)
					}

					ViewPortPhase.FINISH -> {
						popScissor(renderer)
					}
				}
			}

			is Right -> {
				val drawContext = context.value
				drawContext.drawer.draw(renderer, drawContext, tick)
			}
		}
	}

	private fun popScissor(renderer: Renderer2D) {
		scissorList.removeLastOrNull()
		val scissor = scissorList.lastOrNull()
		renderer.setScissor(scissor)
	}

	private fun pushScissor(renderer: Renderer2D, scissor: Box2i?) {
		scissorList.add(scissor)
		renderer.setScissor(scissor)
	}
}

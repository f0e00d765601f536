/*
 * Draws debug overlays over the collected elements in up to three layers, each switched on by a
 * StageConfig flag: viewport outlines first, then content outlines, then a hierarchy highlight.
 * Each enabled layer makes its own full pass over the element list, so later layers paint over
 * earlier ones. The hierarchy layer lights one depth at a time, chosen from the scene time, and
 * draws a dark grown border in one pass and a translucent fill in the next.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import ru.fenrador.light_ui.node.ElementContext
import ru.fenrador.light_ui.node.NodeCollector
import ru.fenrador.math.collection.getLooped
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.grow
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.material.SimpleMaterial

object DebugRender {

	fun debugRender(renderer: Renderer2D, sceneTime: Duration, collector: NodeCollector) {
		if (StageConfig.debugViewports) {
			collector.elementList.forEach { element ->
				debugRenderElement(renderer, sceneTime, element, collector.maxDepth, DebugLayer.VIEWPORT)
			}
		}

		if (StageConfig.debugContents) {
			collector.elementList.forEach { element ->
				debugRenderElement(renderer, sceneTime, element, collector.maxDepth, DebugLayer.CONTENT)
			}
		}

		if (StageConfig.debugHierarchy) {
			collector.elementList.forEach { element ->
				debugRenderElement(renderer, sceneTime, element, collector.maxDepth, DebugLayer.HIERARCHY_PRIMARY)
			}

			collector.elementList.forEach { element ->
				debugRenderElement(renderer, sceneTime, element, collector.maxDepth, DebugLayer.HIERARCHY_SECONDARY)
			}
		}
	}

	enum class DebugLayer {
		CONTENT, VIEWPORT, HIERARCHY_PRIMARY, HIERARCHY_SECONDARY
	}

	private fun debugRenderElement(renderer: Renderer2D, sceneTime: Duration, context: ElementContext, maxDepth: Int, layer: DebugLayer) {
		val color = StageConfig.COLORS.getLooped(context.depth)
		// Highlighted depth cycles every 500 ms
		val highlighted = (sceneTime.inWholeMilliseconds / 500).toInt() % (maxDepth + 1) == context.depth
		renderer.draw {
			when (layer) {
				DebugLayer.HIERARCHY_PRIMARY -> {
					if (highlighted) {
						addQuadContour(
							SimpleMaterial(Color.BLACK, 0.7f),
							context.worldShape.grow(4.0f),
							8.0f
						)
					}
				}

				DebugLayer.HIERARCHY_SECONDARY -> {
					if (highlighted) {
						addQuad(
							SimpleMaterial(color, 0.7f),
							context.worldShape
						)
					}
				}

				DebugLayer.CONTENT -> {
					addQuadContour(
						color,
						context.contentShape,
						2.0f
					)
				}

				DebugLayer.VIEWPORT -> {
					addQuadContour(
						color,
						context.worldShape,
						2.0f,
					)
				}
			}
		}
	}
}

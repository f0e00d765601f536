/*
 * Runs one UI frame per render call and routes input events. Each frame sets an identity view, an
 * orthographic projection over the renderer's viewport and no depth test. It then collects layout
 * contexts, computes layout, fills a new collector, updates, renders, draws the debug overlays and
 * flushes.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import ru.fenrador.input.InputEvent
import ru.fenrador.light_ui.node.InputContext
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.node.NodeCollector
import ru.fenrador.light_ui.node.NodeCollectorBuilder
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.toDimension
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.depth.DepthState
import ru.fenrador.renderer.misc.orthographic

class Stage(val root: Node) {
	private var collector : NodeCollector = NodeCollector()
	private var sceneTime = Duration.ZERO
	private val nodeRenderer = NodeRenderer()

	fun render(renderer: Renderer2D, tick: Duration) {
		sceneTime += tick

		val next = NodeCollector()

		val viewport: Vector2f = renderer.viewPort.toVector2f()
		renderer.viewMatrix = Matrix3f.IDENTITY
		renderer.projectionMatrix = Matrix3f.orthographic(viewport.toDimension(), false, true)
		renderer.depthState = DepthState.DISABLE
		NodeCollectorBuilder.collectLayoutTo(next, root)

		LayoutCalculator.calculate(root, next.layoutList, viewport)

		NodeCollectorBuilder.collectTo(next, root)
		// The new collector replaces the old one only after layout and collection have finished,
		// so input() always works on the collector built by the latest render call.
		collector = next

		collector.updateList.forEach {
			it.update(tick)
		}

		nodeRenderer.render(collector.renderList, renderer, tick)

		DebugRender.debugRender(renderer, sceneTime, collector)

		renderer.flush()
	}

	fun input(event: InputEvent) {
		collector.inputList.forEach {
			inputToElement(event, it)
		}
	}

	private fun inputToElement(event: InputEvent, context: InputContext): Node {
		val node = context.node
		node.element.input?.input(event, context)
		return node
	}
}

package ru.fenrador.light_ui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import ru.fenrador.input.InputEvent
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.node.Node
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.renderer.Drawn
import ru.fenrador.renderer.Renderer2D

/**
 * The host's part in a test: a Node tree in a Stage, frames on the stand-in renderer and events
 * through stage.input.
 */
class Host(element: Element, viewport: Vector2i = Vector2i(800, 600)) {
	val root = Node(element)
	val stage = Stage(root)
	val renderer = Renderer2D(viewport)

	/** Renders one frame and returns what it drew. */
	fun frame(tick: Duration = 16.milliseconds): List<Drawn> {
		renderer.clear()
		stage.render(renderer, tick)
		return renderer.drawn
	}

	fun <E : InputEvent> input(event: E): E = event.also { stage.input(it) }

	fun click(at: Vector2f) {
		input(PointerDown(at))
		input(PointerUp(at))
	}

	fun click(target: Element) = click(center(target))

	fun center(target: Element): Vector2f = area(target).let { it.min + it.dimension / 2f }

	/** The on-screen area of the node holding target, its ancestors' positions added up. */
	fun area(target: Element): Box2f = find(root, target, Vector2f.ZERO) ?: error("$target is not in the tree")

	private fun find(node: Node, target: Element, origin: Vector2f): Box2f? {
		val position = origin + node.transform.position
		if (node.element === target) return Box2f.byDimension(position, node.placement.viewportSize)
		return (node.element as? AbstractContainer)?.children?.firstNotNullOfOrNull { find(it, target, position) }
	}
}

package ru.fenrador.light_ui

import ru.fenrador.light_ui.node.LayoutContext
import ru.fenrador.light_ui.node.Node
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f

object LayoutCalculator {

	fun calculate(root: Node, layoutList: List<LayoutContext>, viewport: Vector2f) {
		val placement = root.element.placement
		// A new viewport size resets every element's stored sizes to zero, so values from the old
		// viewport do not carry over.
		if (placement.viewportSize != viewport) {
			layoutList.forEach {
				it.element.placement.viewportSize = Vector2f.ZERO
				it.element.placement.contentArea = Box2f.ZERO
			}
			placement.viewportSize = viewport
		}

		// Two rounds let sizes settled in the first round feed the second.
		repeat(2) {
			/**
			 * For calculate preferred size up element from children to parent
			 */
			layoutList.asReversed().forEach { calculateLayout(it) }
			/**
			 * For prepare ready layout information down element from parent to children
			 */
			layoutList.forEach { calculateLayout(it) }
		}
	}

	private fun calculateLayout(context: LayoutContext): LayoutContext {
		context.element.invalidateLayout()
		return context
	}
}

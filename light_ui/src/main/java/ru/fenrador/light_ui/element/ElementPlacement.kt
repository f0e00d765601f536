/*
 * Computes an element's outer size from its per-axis size mode, the viewport, the content size and
 * the layout size. The public calculateSize takes the border indents out of the viewport, resolves
 * each axis separately, then adds the borders back to the result.
 */
package ru.fenrador.light_ui.element

import kotlinx.serialization.Serializable

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.max
import ru.fenrador.misc.min

@Serializable
class ElementPlacement(
	var sizeMode: SizeMode,
) {
	var borders: SideIndents = SideIndents.ZERO
	var viewportSize: Vector2f = Vector2f.ZERO
	var contentArea: Box2f = Box2f.ZERO

	/**
	 * Example: borders (4,4), viewport (100,50), content (30,80), width MinContentOrView, height
	 * MaxContentOrView gives width min(96,30)=30 and height max(46,80)=80, so the result is
	 * (34,84).
	 */
	fun calculateSize(viewportSize: Vector2f, contentSize: Vector2f, layoutSize: Vector2f): Vector2f {
		val bordersSize = borders.size
		return Vector2f(
			calculateSize(sizeMode.width, viewportSize.x - bordersSize.x, contentSize.x, layoutSize.x),
			calculateSize(sizeMode.height, viewportSize.y - bordersSize.y, contentSize.y, layoutSize.y)
		) + bordersSize

	}

	/**
	 * The when has no else branch, so a new DimensionMode subtype needs its own case here.
	 */
	private fun calculateSize(dimensionMode: DimensionMode, viewportSize: Float, contentSize: Float, layoutSize: Float): Float {
		val value = when (dimensionMode) {
			is FixedDimension -> dimensionMode.value
			is ContentDimension -> contentSize
			is ViewDimension -> viewportSize
			is MinContentOrViewDimension -> min(viewportSize, contentSize)
			is MaxContentOrViewDimension -> max(viewportSize, contentSize)
			is MaxContentOrLayoutDimension -> max(layoutSize, contentSize)
		}

		// non-finite sizes collapse to zero
		if (value.isNaN() || value.isInfinite()) {
			// For example, ViewDimension with an infinite viewport resolves to 0, not infinity.
			return 0f
		}
		return value
	}
}

package ru.fenrador.light_ui.layout.orientation_layout

import ru.fenrador.light_ui.element.DimensionMode
import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.light_ui.element.MaxContentOrViewDimension
import ru.fenrador.light_ui.element.MinContentOrViewDimension
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.ViewDimension
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.common.SizeCalculator
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.types.Orientation
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.misc.AlignMode

/**
 * Children one after another along the orientation, in order. The row (or column) is as thick as
 * its thickest child, and "layout" sized children take that thickness; children sized by the view
 * along the orientation share what the others leave. The whole row is aligned inside the viewport,
 * and each child inside the row's thickness, by the align mode.
 */
class OrientationLayout(val orientation: Orientation, val alignMode: AlignMode) : Layout {

    override fun calculate(placement: ElementPlacement, children: List<Node>): Box2f {
        if (children.isEmpty()) return Box2f.ZERO
        val viewport = placement.viewportSize

        val (byView, others) = children.partition { isByView(along(it.placement.sizeMode)) }
        val used = others.sumOf { along(SizeCalculator.getSize(it.placement, viewport, Vector2f.ZERO)).toDouble() }.toFloat()
        val share = if (byView.isEmpty()) 0f else maxOf(0f, along(viewport) - used) / byView.size
        val available = children.map { if (it in byView) vector(share, across(viewport)) else viewport }

        val thickness = children.indices.maxOf { across(SizeCalculator.getSize(children[it].placement, available[it], Vector2f.ZERO)) }
        val sizes = children.indices.map {
            val child = children[it].placement
            SizeCalculator.getSize(child, available[it], vector(0f, thickness) - child.borders.size)
        }

        val row = vector(sizes.sumOf { along(it).toDouble() }.toFloat(), thickness)
        val rowPosition = alignMode.getPosition(viewport, row)
        var offset = 0f
        children.forEachIndexed { index, child ->
            val size = sizes[index]
            val inRow = across(alignMode.getPosition(row, size))
            child.setPlace(Box2f.byDimension(rowPosition + vector(offset, inRow), size))
            offset += along(size)
        }
        return Box2f.byDimension(rowPosition, row)
    }

    private fun isByView(mode: DimensionMode): Boolean {
        return mode is ViewDimension || mode is MinContentOrViewDimension || mode is MaxContentOrViewDimension
    }

    private fun along(mode: SizeMode) = if (orientation == Orientation.HORIZONTAL) mode.width else mode.height

    private fun along(value: Vector2f) = if (orientation == Orientation.HORIZONTAL) value.x else value.y

    private fun across(value: Vector2f) = if (orientation == Orientation.HORIZONTAL) value.y else value.x

    private fun vector(along: Float, across: Float) = if (orientation == Orientation.HORIZONTAL) Vector2f(along, across) else Vector2f(across, along)
}

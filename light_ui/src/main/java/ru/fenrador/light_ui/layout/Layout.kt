package ru.fenrador.light_ui.layout

import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.light_ui.layout.common.SizeCalculator
import ru.fenrador.light_ui.layout.orientation_layout.OrientationLayout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.types.Orientation
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.misc.AlignMode

/**
 * Places every child inside the container's viewport with Node.setPlace and returns the area the
 * children cover, which becomes the container's content area.
 */
interface Layout {
    fun calculate(placement: ElementPlacement, children: List<Node>): Box2f

    companion object {
        /**
         * Every child at the origin with its own size; "layout" sized children take the largest.
         */
        val DEFAULT: Layout = object : Layout {
            override fun calculate(placement: ElementPlacement, children: List<Node>): Box2f {
                val viewport = placement.viewportSize
                val largest = children.fold(Vector2f.ZERO) { size, child ->
                    size.upper(SizeCalculator.getSize(child.placement, viewport, Vector2f.ZERO))
                }
                return SizeCalculator.cover(children.map { child ->
                    val layoutSize = largest - child.placement.borders.size
                    Box2f(Vector2f.ZERO, SizeCalculator.getSize(child.placement, viewport, layoutSize)).also {
                        child.setPlace(it)
                    }
                })
            }
        }

        val HORIZONTAL = OrientationLayout(Orientation.HORIZONTAL, AlignMode.LEFT_TOP)
        val VERTICAL = OrientationLayout(Orientation.VERTICAL, AlignMode.LEFT_TOP)
        val HORIZONTAL_CENTER = OrientationLayout(Orientation.HORIZONTAL, AlignMode.CENTER_CENTER)
        val VERTICAL_CENTER = OrientationLayout(Orientation.VERTICAL, AlignMode.CENTER_CENTER)
    }
}

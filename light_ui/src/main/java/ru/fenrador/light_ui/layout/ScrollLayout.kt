package ru.fenrador.light_ui.layout

import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.light_ui.element.setViewPort
import ru.fenrador.light_ui.layout.common.SizeCalculator
import ru.fenrador.light_ui.node.Node
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f

/**
 * For ScrollBox's children: back, content, front. Back and front fill the viewport; the content
 * gets its own size, and its position stays the scroll offset that ScrollBox sets.
 */
class ScrollLayout : Layout {
    override fun calculate(placement: ElementPlacement, children: List<Node>): Box2f {
        val viewport = placement.viewportSize
        val fill = Box2f(Vector2f.ZERO, viewport)
        children.first().setPlace(fill)
        children.last().setPlace(fill)

        return SizeCalculator.cover(children.subList(1, children.size - 1).map { content ->
            val borders = content.placement.borders.size
            val size = SizeCalculator.getSize(content.placement, viewport, -borders)
            content.element.setViewPort(Vector2f.ZERO.upper(size - borders))
            Box2f.byDimension(content.transform.position - content.placement.borders.leftTop, size)
        })
    }
}

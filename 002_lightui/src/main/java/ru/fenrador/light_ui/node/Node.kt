/*
 * Adapts an Element to LayoutTarget: the layout reads its placement, and setPlace turns the
 * granted area into a translation and a viewport.
 */
package ru.fenrador.light_ui.node

import kotlinx.serialization.Serializable
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.light_ui.element.Empty
import ru.fenrador.light_ui.element.setViewPort
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.transform.float32.Transform2f
import ru.fenrador.math.vector.float32.Vector2f

@Serializable
class Node(var element: Element = Empty()) : LayoutTarget {
    var transform: Transform2f = Transform2f.ZERO

    override fun getPlacement(): ElementPlacement {
        return element.placement
    }

    override fun setPlace(area: Box2f) {
        val borders = element.placement.borders
        // Borders inset the content: area min (10,20) with leftTop (2,3) gives offset (12,23), and
        // a 100x50 area with border size 4x6 yields 96x44 before ZERO.upper is applied.
        transform = Transform2f(area.min + borders.leftTop)
        element.setViewPort(Vector2f.ZERO.upper(area.dimension - borders.size))
    }
}

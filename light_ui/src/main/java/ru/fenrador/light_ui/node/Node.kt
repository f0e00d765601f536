/*
 * Holds a serializable element and transform; as a layout target it turns an assigned area into
 * the element's offset and viewport size.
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
    /**
     * Replaced on each setPlace.
     */
    var transform: Transform2f = Transform2f.ZERO
    override val placement: ElementPlacement
        get() = element.placement

    override fun setPlace(area: Box2f) {
        val borders = element.placement.borders
        // Example: area min (10,10) and borders leftTop (2,3) give translation (12,13).
        transform = Transform2f(area.min + borders.leftTop)

        element.setViewPort(Vector2f.ZERO.upper(area.dimension - borders.size))
    }
}

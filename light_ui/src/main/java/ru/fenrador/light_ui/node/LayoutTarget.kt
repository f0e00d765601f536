/*
 * Something that exposes a placement and can be given a box to occupy.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.math.axis_aligned.float32.Box2f

interface LayoutTarget {
    val placement: ElementPlacement

    fun setPlace(area: Box2f)
}

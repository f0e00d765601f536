package ru.fenrador.light_ui.layout.common

import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f

object SizeCalculator {
    /**
     * The size, borders included, that a placement asks for with its own content inside the given
     * viewport and layout size.
     */
    fun getSize(placement: ElementPlacement, viewportSize: Vector2f, layoutSize: Vector2f): Vector2f {
        return placement.calculateSize(viewportSize, placement.contentArea.dimension, layoutSize)
    }

    /**
     * The smallest box holding all areas; ZERO for none.
     */
    fun cover(areas: List<Box2f>): Box2f {
        return areas.reduceOrNull { a, b -> Box2f(a.min.lower(b.min), a.max.upper(b.max)) } ?: Box2f.ZERO
    }
}

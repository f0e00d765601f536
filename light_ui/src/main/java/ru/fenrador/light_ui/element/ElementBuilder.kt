/*
 * Chainable extensions that set an element's update or placement fields and then return the same
 * element.
 */
package ru.fenrador.light_ui.element

import kotlin.time.Duration
import ru.fenrador.math.vector.float32.Vector2f

fun <CustomElement: Element> CustomElement.setUpdate(value: ElementUpdate) = this.also {
    it.update = value
}

/**
 * Wraps the receiver lambda in an ElementUpdate bound to this element, so the handler runs with
 * the element as its receiver.
 */
fun <CustomElement: Element> CustomElement.setElementUpdate(handler: CustomElement.(Duration) -> Unit) = this.also {
    it.update = ElementUpdate { duration ->
        handler(it, duration)
    }
}

fun <CustomElement: Element> CustomElement.setSizeMode(sizeMode: SizeMode) = this.also {
    placement.sizeMode = sizeMode
}

fun <CustomElement: Element> CustomElement.setViewPort(dimension: Vector2f) = this.also {
    placement.viewportSize = dimension
}
fun <CustomElement: Element> CustomElement.setSizeMode(width: DimensionMode, height: DimensionMode) = this.also {
    placement.sizeMode = SizeMode(width, height)
}

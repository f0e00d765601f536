/*
 * Pairs a vector graphic with its logical size. DUMMY holds an empty graphic whose size is built
 * from 100f.
 */
package ru.fenrador.light_ui.component.image

import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.vector.VectorGraphic

data class ImageData(val graphic: VectorGraphic, val size: Vector2f) {
    companion object {
        val DUMMY = ImageData(VectorGraphic.EMPTY, Vector2f(100f))
    }
}

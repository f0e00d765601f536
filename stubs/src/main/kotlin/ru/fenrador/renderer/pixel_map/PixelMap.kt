// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.vector.int32.Vector2i

/**
 * A picture of [dimension] pixels, row by row from the top-left, each pixel an ARGB int
 * (0xAARRGGBB).
 */
class PixelMap(val dimension: Vector2i, val pixels: IntArray = IntArray(dimension.x * dimension.y)) {
    init {
        require(dimension.x >= 0 && dimension.y >= 0) { "negative dimension $dimension" }
        require(pixels.size == dimension.x * dimension.y) {
            "${pixels.size} pixels for a ${dimension.x}x${dimension.y} map"
        }
    }

    operator fun get(x: Int, y: Int): Int = pixels[y * dimension.x + x]
}

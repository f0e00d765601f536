// Stand-in for the engine's renderer (not the engine): only what light_ui calls.
package ru.fenrador.renderer.material

import ru.fenrador.math.color.Color
import ru.fenrador.renderer.pixel_map.PixelMap

/** How texture coordinates outside 0..1 are read. */
enum class TextureWrap {
    /** The nearest edge texel. */
    CLAMP,
}

/** Wrap modes along u (x) and v (y). */
data class TextureConfig(val uWrap: TextureWrap, val vWrap: TextureWrap)

/** A texture made from a [pixelMap]. */
class Texture2D(val pixelMap: PixelMap, val config: TextureConfig)

/** A flat colour with an opacity, or a texture. */
class SimpleMaterial private constructor(
    val color: Color?,
    val alpha: Float,
    val texture: Texture2D?,
) {
    /** [color] at opacity [alpha] (0 transparent, 1 opaque). */
    constructor(color: Color, alpha: Float = 1f) : this(color, alpha, null)

    /** The texture's own pixels, fully opaque material. */
    constructor(texture: Texture2D) : this(null, 1f, texture)
}

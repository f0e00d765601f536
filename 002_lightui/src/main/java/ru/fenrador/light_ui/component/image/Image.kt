/*
 * Shows a pixel map as a textured quad inside a skinned, layout-aware UI element, optionally
 * scaled and rotated. setPixelMap turns the map into ImageData holding a vector graphic and its
 * pixel size. invalidateLayout sizes the content area from that data and the scale. draw paints
 * the optional skin background, then places the graphic through a local matrix combined with the
 * element's world matrix. Skin changes copy the skin borders into the placement.
 */
package ru.fenrador.light_ui.component.image

import ru.fenrador.light_ui.component.panel.QuadGraphic
import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementWithLayout
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.material.SimpleMaterial
import ru.fenrador.renderer.material.Texture2D
import ru.fenrador.renderer.material.TextureConfig
import ru.fenrador.renderer.material.TextureWrap
import ru.fenrador.renderer.pixel_map.PixelMap
import ru.fenrador.renderer.vector.GeometryBuilder
import ru.fenrador.renderer.vector.VectorGraphic
import kotlin.time.Duration

class Image : SkinnedElement<ImageSkin>(SkinProvider.skin.image, SizeMode.content), ElementDrawer,
    ElementWithLayout {
    /**
     * The element draws itself, so its own draw is the one used for rendering.
     */
    override var drawer: ElementDrawer = this

    /**
     * Calls the no-argument primary constructor first so the skin and layout are set up before the
     * pixel map is assigned.
     */
    constructor(pixelMap: PixelMap) : this() {
        setPixelMap(pixelMap)
    }

    init {
        skinChanged.then {
            placement.borders = it.borders
        }
    }

    /**
     * Stays DUMMY until setPixelMap runs.
     */
    var data = ImageData.DUMMY
    var scale = 1f
    var rotate = DegreeFloat.ZERO

    /**
     * Builds a quad from the origin to the map's pixel dimensions, textured with clamped wrapping
     * on both axes, and returns this so calls can be chained.
     */
    fun setPixelMap(pixelMap: PixelMap): Image {
        val size = pixelMap.dimension.toVector2f()
        val shape = GeometryBuilder.texturedQuad(Box2f.byDimension(Vector2f.ZERO, size).toQuad())
        val graphic = VectorGraphic(
            SimpleMaterial(
                Texture2D(
                    pixelMap,
                    TextureConfig(uWrap = TextureWrap.CLAMP, vWrap = TextureWrap.CLAMP)
                )
            ), shape
        )
        data = ImageData(
            graphic = graphic,
            size = size,
        )
        return this
    }

    /**
     * Content size is the image size times scale, for example 100x50 at scale 2 gives a 200x100
     * content area anchored at the origin.
     */
    override fun invalidateLayout() {
        val contentSize = data.size * scale
        placement.contentArea = Box2f(Vector2f.ZERO, contentSize)
    }

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        skin.back?.let { QuadGraphic(it).draw(renderer, context, tick) }
        // An image with zero area skips the graphic, though the background above has already been
        // drawn.
        if (data.size.volume() == 0f) return

        val offset = Vector2f.ZERO
        // Without scale or rotation only the translation is needed.
        val imageMatrix = if (scale == 1f && rotate == DegreeFloat.ZERO) {
            Matrix3f.translate(offset)
        } else {
            // The pivot is half the unscaled image size, so for a 100x50 image the rotation is
            // built around (50, 25).
            val rotateOffset = data.size / 2f
            Matrix3f.translate(-rotateOffset) * Matrix3f.rotate(rotate) * Matrix3f.translate(rotateOffset) * Matrix3f.translate(
                offset
            ) * Matrix3f.scale(Vector2f(scale))
        }

        renderer.drawGraphic(data.graphic, imageMatrix * context.worldMatrix)
    }
}

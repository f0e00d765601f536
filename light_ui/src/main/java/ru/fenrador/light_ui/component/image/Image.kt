/*
 * Shows a vector graphic as a UI element that is sized to its content and can be scaled and
 * rotated. A PixelMap becomes a clamped, textured rectangle, which is stored with its size as
 * ImageData. invalidateLayout builds the content area from that size and the scale. draw paints
 * the skin backdrop, then draws the graphic through a matrix built from scale, rotation and the
 * context's world matrix. A skin change copies that skin's borders into the placement.
 */
package ru.fenrador.light_ui.component.image

import ru.fenrador.light_ui.component.panel.QuadGraphic
import ru.fenrador.light_ui.component.panel.QuadSkin
import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementWithLayout
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.material.SimpleMaterial
import ru.fenrador.renderer.material.Texture2D
import ru.fenrador.renderer.material.TextureConfig
import ru.fenrador.renderer.material.TextureWrap
import ru.fenrador.renderer.pixel_map.PixelMap
import ru.fenrador.renderer.vector.VectorGraphic
import ru.fenrador.renderer.vector.builder.VectorGraphicBuilder
import kotlin.time.Duration

class Image() : SkinnedElement<ImageSkin>(SkinProvider.skin.image, SizeMode.content), ElementDrawer, ElementWithLayout {
    override var drawer: ElementDrawer = this
    var data: ImageData = ImageData.DUMMY

    var scale = 1f
    var rotate: DegreeFloat = DegreeFloat.ZERO

    constructor(pixelMap: PixelMap) : this() {
        setPixelMap(pixelMap)
    }

    init {
        skinChanged.then {
            placement.borders = it.borders
        }
        // Applies the current skin once at construction, so the borders handler registered above
        // also sees the first skin.
        skinChanged.set(skin)
    }

    fun setPixelMap(pixelMap: PixelMap) = apply {
        val size = pixelMap.dimension.toVector2f()
        val shape = Box2f.byDimension(Vector2f.ZERO, size)
        val graphic = VectorGraphicBuilder.build {
            val material = SimpleMaterial(
                Texture2D(
                    pixelMap,
                    TextureConfig(uWrap = TextureWrap.CLAMP, vWrap = TextureWrap.CLAMP)
                )
            )
            add(material) {
                // Box2f.ONE maps the whole texture onto the rectangle, and the rectangle's size
                // equals the pixel dimensions.
                addRect(shape, textureShape = Box2f.ONE)
            }
        }
        setGraphic(graphic, size)
    }

    fun setGraphic(graphic: VectorGraphic, size: Vector2f) {
        data = ImageData(graphic, size)
    }

    override fun invalidateLayout() {
        // Rotation is not counted here, so a 64x32 image at scale 2 gets a box from zero to (128,
        // 64).
        placement.contentArea = Box2f(Vector2f.ZERO, data.size * scale)
    }

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        skin.back?.let {
            QuadGraphic(it).draw(renderer, context, tick)
        }

        val data = data
        // Returns after the backdrop, so a zero-volume size draws no graphic.
        if (data.size.volume() == 0f) return

        val centerOffset = Vector2f.ZERO
        val imageMatrix = if (scale == 1f && rotate == DegreeFloat.ZERO) {
            Matrix3f.translate(centerOffset) * context.worldMatrix
        } else {
            // This is half the image size. Translating by its negative and then back around the
            // rotation pivots the image on its center, for example (100, 50) for a 200x100 image.
            val rotateOffset = data.size / 2f
            Matrix3f.translate(-rotateOffset) * Matrix3f.rotate(rotate) * Matrix3f.translate(rotateOffset) * Matrix3f.translate(centerOffset) * Matrix3f.scale(
                Vector2f(scale)
            ) * context.worldMatrix
        }
        renderer.drawGraphic(data.graphic, imageMatrix)
    }
}

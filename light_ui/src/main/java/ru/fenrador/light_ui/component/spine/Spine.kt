/*
 * Wraps a skeleton as a UI element that advances its animation on each update and draws it placed
 * inside the view. Each draw builds a transform from the skeleton's bounds, the scale and the
 * alignment, and passes it, combined with the parent world matrix, to the controller. It then
 * stores the resulting view-space bounds in the placement and renders. The element acts as its own
 * drawer and updater and takes no input.
 */
package ru.fenrador.light_ui.component.spine

import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.light_ui.element.ElementUpdate
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.misc.AlignMode
import ru.fenrador.spine.Skeleton
import ru.fenrador.spine.renderer.SpineController
import kotlin.time.Duration

class Spine(val skeleton: Skeleton) : Element, ElementDrawer, ElementUpdate {
    override var tag: String = ""

    val controller = SpineController(skeleton)
    override val placement = ElementPlacement(SizeMode.view)
    override val drawer = this
    override var update: ElementUpdate? = this
    override var input: ElementInput? = null

    var useSpinePivot = false
    var align: AlignMode = AlignMode.CENTER_CENTER
    var debug = false
    var scale = 1f

    override fun update(tick: Duration) {
        controller.nextFrame(tick)
    }

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val skBox = skeleton.data.area
        val contentArea = skBox.dimension

        // Without the spine pivot, this offset moves the bounds' center onto the pivot; min
        // (-10,0) with size (20,40) gives (0,-20).
        val handleLocal = if (useSpinePivot) {
            Vector2f.ZERO
        } else {
            -skBox.min - contentArea / 2f
        }
        val size = contentArea * scale
        // Center of the scaled content box after alignment within the viewport.
        val contentPivot = align.getPosition(placement.viewportSize, size) + size / 2f
        // Y axis is flipped between skeleton and view space
        val scaleAndFlip = Vector2f(scale, -scale)
        val skPosition = contentPivot + handleLocal * scaleAndFlip

        val localMatrix = Matrix3f.scale(scaleAndFlip) * Matrix3f.translate(skPosition)

        controller.setWorldMatrix(localMatrix * context.worldMatrix)

        // The skeleton bounds are mapped through the same scale, flip and position, so the
        // placement reports where the content lands in view space.
        placement.contentArea = Box2f.byCorners(
            skPosition + skBox.min * scaleAndFlip,
            skPosition + skBox.max * scaleAndFlip,
        )

        controller.render(renderer, debug)
    }
}

/*
 * A container whose content node can be dragged inside its viewport. Drag deltas add up in a
 * candidate offset that the content follows at once. On release, that offset is clamped to the
 * range where the content still covers the viewport. Each update then eases the content transform
 * toward it over the skin's reverse time. Optional back and front quads are rebuilt whenever the
 * skin changes.
 */
package ru.fenrador.light_ui.component.scroll

import kotlin.time.Duration
import ru.fenrador.light_ui.component.misc.DragWithPointer
import ru.fenrador.light_ui.component.panel.QuadGraphic
import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.DrawableContainer
import ru.fenrador.light_ui.element.ElementUpdate
import ru.fenrador.light_ui.element.ElementViewport
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.ScrollLayout
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.Transition
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.interpolation.float32.InterpolationFloat
import ru.fenrador.math.vector.float32.Vector2f

class ScrollBox(skin: ScrollBoxSkin = SkinProvider.skin.scrollBox) : SkinnedElement<ScrollBoxSkin>(skin, SizeMode.view), AbstractContainer, ElementViewport, ElementUpdate {
    val content = Node()
    private val back = Node()
    private val front = Node()
    override val layout: Layout = ScrollLayout()
    /**
     * The order puts back before content and front after it.
     */
    override val children: List<Node> = listOf(back, content, front)

    override val input = DragWithPointer(placement, ::onMove, ::onStop)
    /**
     * The offset requested by dragging can leave the allowed area until onStop clamps it, which
     * lets the content overshoot and then ease back.
     */
    private var candidateOffset = Vector2f.ZERO

    override var update: ElementUpdate? = this

    private val transition = Transition(InterpolationFloat::vector2)

    private fun onMove(offset: Vector2f) {
        val area = getArea()

        // Scrolling is locked to the axis along which the content can move
        val delta = if (area.dimension.x == 0f) {
             offset.yAxis
        } else if (area.dimension.y == 0f) {
             offset.xAxis
        } else {
            offset
        }

        if (delta != Vector2f.ZERO) {
            candidateOffset += delta
            // A zero duration snaps the transition to the new offset, so the content follows the
            // pointer without lag.
            transition.calculate(candidateOffset, Duration.ZERO, Duration.ZERO)
        }
    }

    private fun onStop() {
        val area = getArea()
        // With a 200-high viewport and 500-high content, the y range is -300..0, so a dragged
        // offset of -350 becomes -300.
        candidateOffset = candidateOffset.clamp(area.min, area.max)
    }

    override fun update(tick: Duration) {
        val contentPlacement = content.element.placement
        // While dragging, the value already equals the candidate; after release it moves toward
        // the clamped offset over scrollReverseTime.
        val targetOffset = transition.calculate(candidateOffset, skin.scrollReverseTime, tick)
        // The content is shifted by the eased offset plus its own left-top border.
        content.transform = content.transform.copy(
            targetOffset + contentPlacement.borders.leftTop
        )
    }

    /**
     * Offsets run from viewport size minus content size (borders included, capped at zero) up to
     * zero. Content no larger than the viewport gets a zero-width range on that axis, and onMove
     * uses that to lock scrolling.
     */
    private fun getArea(): Box2f {
        val contentPlacement = content.element.placement
        val contentSize = contentPlacement.contentArea.dimension + contentPlacement.borders.size
        val maxOffset = Vector2f.ZERO.lower(placement.viewportSize - contentSize)
        return Box2f(maxOffset, Vector2f.ZERO)
    }

    init {
        skinChanged.then {
            // A null quad leaves the existing element in place; it is not cleared.
            skin.front?.let {
                this.front.element = DrawableContainer(Layout.DEFAULT, emptyList(), QuadGraphic(it))
            }
            skin.back?.let {
                this.back.element = DrawableContainer(Layout.DEFAULT, emptyList(), QuadGraphic(it))
            }
            onMove(Vector2f.ZERO)
        }
        skinChanged.set(skin)
    }
}

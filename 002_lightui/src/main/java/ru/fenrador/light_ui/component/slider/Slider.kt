/*
 * A skinned slider that acts as its own drawer and hands input to a SliderLogic, whose value
 * signal backs both value and selectSignal. Drawing paints a back quad over the whole viewport,
 * then a progress quad sized by the clamped value. Each quad gets an optional body and contour
 * from the skin.
 */
package ru.fenrador.light_ui.component.slider

import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.grow
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.signals.concrete.StorageSignal

class Slider(
	skin: SliderSkin = SkinProvider.skin.sliderSkin,
) : SkinnedElement<SliderSkin>(skin), ElementDrawer {

	override var drawer: Slider = this

	val logic = SliderLogic()

	/**
	 * Reads and writes go straight through the logic's value signal, and nothing is stored on the
	 * slider itself.
	 */
	var value : Float
		get() {
			return logic.valueSignal.value.toFloat()
		}
		set(value) {
			logic.valueSignal.set(value)
		}

	val selectSignal: StorageSignal<Float> get() = logic.valueSignal
	val touchSignal: StorageSignal<Boolean> get() = logic.touchSignal
	override val input = logic as ElementInput

	override fun draw(renderer: Renderer2D, context: DrawContext, tick: Long) {
		val size = context.node.placement.viewportSize
		val progress = selectSignal.value.coerceIn(0f..1f)

		// Shapes are built in local space from the origin, then mapped corner by corner into world
		// space with the node's world matrix.
		val backShape = Box2f.byDimension(Vector2f.ZERO, size).toQuad().convert { context.worldMatrix.transform(it) }

		// Keeps the full height and scales only the width: a size of 200x30 at value 0.25 gives a
		// 50x30 progress box.
		val progressDim = size.yAxis + size.xAxis * progress
		val progressShape = Box2f.byDimension(Vector2f.ZERO, progressDim).toQuad().convert { context.worldMatrix.transform(it) }

		val backArea = skin.backArea
		backArea.body?.let {
			renderer.drawQuad(it.color, backShape.grow(it.grow))
		}
		backArea.contour?.let {
			renderer.drawQuadContour(it.color, backShape.grow(it.grow), it.thick)
		}

		// This is drawn after the back area, so the progress quad lies on top of it.
		val progressArea = skin.progressArea
		progressArea.body?.let {
			renderer.drawQuad(it.color, progressShape.grow(it.grow))
		}
		progressArea.contour?.let {
			renderer.drawQuadContour(it.color, progressShape.grow(it.grow), it.thick)
		}
	}
}

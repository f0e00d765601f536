/*
 * Holds the visual settings of a push button, with one view skin for each ButtonViewState.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.math.vector.float32.Vector2f

data class PushButtonSkin(
	override val labelSkin: LabelButtonSkin,
	override val defaultSize: Vector2f,
	override val defaultBorders: SideIndents,
	val contourThick: Float,
	val map: Map<ButtonViewState, ButtonViewSkin>,
) : AbstractButtonSkin

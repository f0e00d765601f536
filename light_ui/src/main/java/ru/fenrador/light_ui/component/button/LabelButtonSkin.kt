package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.text.LabelSkin
import ru.fenrador.math.vector.float32.Vector2f

/**
 * Holds the default size and a label skin chosen per `ButtonViewState`.
 */
data class LabelButtonSkin(
	val defaultSize: Vector2f,
	val map: Map<ButtonViewState, LabelSkin>,
)

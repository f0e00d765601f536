package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.math.vector.float32.Vector2f

/**
 * Holds the shared button skin fields plus `checkBox`, whose `toggle` supplies the check graphic's
 * size and borders in `CheckBox`.
 */
data class CheckButtonSkin(
	override val labelSkin: LabelButtonSkin,
	override val defaultSize: Vector2f,
	override val defaultBorders: SideIndents,
	val checkBox: CheckBoxSkin,
) : AbstractButtonSkin

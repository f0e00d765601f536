/*
 * Holds the colors, title label skin, title bar height and content indents that Window reads when
 * it builds its parts.
 */
package ru.fenrador.light_ui.component.window

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.light_ui.component.text.LabelSkin
import ru.fenrador.math.color.Color

data class WindowSkin(
	val bodyColor: Color,
	val contourColor: Color,
	val titleText: LabelSkin,
	val titleHeight: Float,
	val contentBorder: SideIndents,
)

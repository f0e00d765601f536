/*
 * Global switches that DebugRender reads each frame, plus the colors it gives elements by depth.
 */
package ru.fenrador.light_ui

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor3f

object StageConfig {
	var debugContents = false
	var debugViewports = false
	var debugHierarchy = false

	var viewportFilter = true

	val COLORS: List<RgbColor3f> = listOf(
		Color.RED,
		Color.GREEN,
		Color.BLUE,
		Color.YELLOW,
		Color.CYAN,
		Color.FUCHSIA,
	)
}

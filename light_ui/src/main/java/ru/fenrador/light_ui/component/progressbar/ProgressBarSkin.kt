/*
 * Style values a ProgressBar reads: initial fixed size, border thickness and the border,
 * background and fill colors.
 */
package ru.fenrador.light_ui.component.progressbar

import ru.fenrador.math.color.Color
import ru.fenrador.math.vector.float32.Vector2f

data class ProgressBarSkin(
    val defaultSize: Vector2f,
    val borderColor:Color,
    val borderThick: Float,
    val backColor:Color,
    val bodyColor:Color,
)

/*
 * Per-view-state appearance: body and contour colors plus a switch duration.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.math.color.Color
import kotlin.time.Duration

data class ButtonViewSkin(
    val timeForSwitch: Duration,
    val bodyColor: Color,
    val contourColor: Color

)

/*
 * Fixed colors and stroke widths for a toggle button skin. Checked and unchecked states differ
 * only in body color, while focus swaps the dark contour for the bright one.
 */
package ru.fenrador.light_ui.custom

import ru.fenrador.math.color.ColorCode

object ToggleButtonSkinConstant {
    val brightestColor = ColorCode(0xf0u, 0xf0u, 0xf0u)
    val primaryColor = ColorCode(red = 0x8du, green = 0x92u, blue = 0xc4u)
    val uncheckedColor = ColorCode(0xAau, 0xAau, 0xAau)

    val disableColor = ColorCode(0x80u, 0x80u, 0x80u)
    val darkContour = ColorCode(0x46u, 0x46u, 0x46u)

    val bodyChecked = primaryColor
    val contourChecked = darkContour
    /**
     * Focused bodies reuse the unfocused body colors, so focus shows only through focusedContour.
     */
    val focusedBodyChecked = primaryColor

    val bodyUnchecked = uncheckedColor
    val contourUnchecked = darkContour
    val focusedBodyUnchecked = uncheckedColor
    val focusedContour = brightestColor


    val pressBody = brightestColor
    val pressContour = brightestColor

    val disableBody = disableColor
    val disableContour = disableColor

    val contourThick = 2f
    /**
     * Stroke width for the cross mark, three times the contour width (6 versus 2).
     */
    val crossThick = 6f
}

/*
 * Names the colors and thicknesses used for toggles, the check box cross and the slider areas;
 * each role name aliases one of five base colors, so changing a base value recolors every role
 * that points at it.
 */
package ru.fenrador.light_ui.custom

import ru.fenrador.math.color.rgb.RgbColor3b

object ToggleButtonSkinConstant {
    val brightestColor = RgbColor3b(0xF0u, 0xF0u, 0xF0u)

    val primaryColor = RgbColor3b(0x8Du, 0x92u, 0xC4u)
    val uncheckedColor = RgbColor3b(0xAAu, 0xAAu, 0xAAu)
    val disableColor = RgbColor3b(0x80u, 0x80u, 0x80u)
    val darkContour = RgbColor3b(70u, 70u, 70u)

    val bodyChecked = primaryColor
    val contourChecked = darkContour
    val focusedBodyChecked = primaryColor
    val bodyUnchecked = uncheckedColor
    val contourUnchecked = darkContour
    val focusedBodyUnchecked = uncheckedColor
    /**
     * Checked and unchecked Over states both use this one contour.
     */
    val focusedContour = brightestColor

    val pressBody: RgbColor3b = brightestColor
    val pressContour: RgbColor3b = brightestColor

    val disableBody: RgbColor3b = disableColor
    val disableContour: RgbColor3b = disableColor

    val contourThick = 2f
    val crossThick = 6f
}

/*
 * Fixed colors and stroke width for a button skin. Each state (default, selected, pressed,
 * disabled) gets a body and contour color drawn from a small shared palette.
 */
package ru.fenrador.light_ui.custom

import ru.fenrador.math.color.ColorCode

object ButtonSkinConstant {
    val brightestColor = ColorCode(0xf0u, 0xf0u, 0xf0u)
    val primaryColor = ColorCode(red = 0x56u, green = 0x74u, blue = 0xeau)

    val disableColor = ColorCode(0x80u, 0x80u, 0x80u)
    val darkContour = ColorCode(0x46u, 0x46u, 0x46u)

    val defaultBody = primaryColor
    val defaultContour = darkContour
    val selectBody = primaryColor
    val selectContour = brightestColor

    val pressBody = brightestColor
    val pressContour = brightestColor

    val disableBody = disableColor
    val disableContour = disableColor

    /**
     * Contour stroke width shared by every state.
     */
    val contourThick = 2f
}

/*
 * Holds five fixed gray levels, from white brightest to black darkest, that SkinBuilder reads
 * through its defaultColor parameter.
 */
package ru.fenrador.light_ui.custom

import ru.fenrador.math.color.rgb.RgbColor3b

class SkinColor {
    val brightest: RgbColor3b = RgbColor3b(0xFFu, 0xFFu, 0xFFu)
    val bright: RgbColor3b = RgbColor3b(0xD2u, 0xD2u, 0xD2u)
    val medium: RgbColor3b = RgbColor3b(0x8Cu, 0x8Cu, 0x8Cu)
    val darker: RgbColor3b = RgbColor3b(0x46u, 0x46u, 0x46u)
    val darkest: RgbColor3b = RgbColor3b(0x00u, 0x00u, 0x00u)
}

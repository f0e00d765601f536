/*
 * A five-step grayscale palette from white to black; each instance builds its own color values.
 */
package ru.fenrador.light_ui.custom

import ru.fenrador.math.color.ColorCode

class SkinColor {
    val brightest = ColorCode(0xffu, 0xffu, 0xffu)
    val bright = ColorCode(0xd2u, 0xd2u, 0xd2u)
    val medium = ColorCode(0x8cu, 0x8cu, 0x8cu)
    val darker = ColorCode(0x46u, 0x46u, 0x46u)
    val darkest = ColorCode(0x00u, 0x00u, 0x00u)
}

// Stand-in for the engine's ru.fenrador.math (not the engine): only what light_ui calls.
package ru.fenrador.math.color

import ru.fenrador.math.color.rgb.RgbColor3f

object Colors {
    val BLACK: RgbColor3f = Color.BLACK
    val WHITE: RgbColor3f = Color.WHITE
}

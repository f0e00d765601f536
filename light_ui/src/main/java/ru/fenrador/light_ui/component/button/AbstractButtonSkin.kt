/*
 * Values a button applies on each skin update: label skins, fixed size, borders.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.math.vector.float32.Vector2f

interface AbstractButtonSkin {
    val labelSkin: LabelButtonSkin
    val defaultSize: Vector2f
    val defaultBorders: SideIndents
}

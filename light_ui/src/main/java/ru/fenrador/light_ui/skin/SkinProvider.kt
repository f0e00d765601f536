/*
 * Holds one replaceable global skin, initialised with a SkinBuilder instance.
 */
package ru.fenrador.light_ui.skin

import ru.fenrador.light_ui.custom.SkinBuilder

object SkinProvider {
    var skin: Skin = SkinBuilder()
}

package ru.fenrador.light_ui.component.image

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.light_ui.component.panel.QuadSkin

/**
 * A null back draws no background behind the image.
 */
data class ImageSkin(val back: QuadSkin?, val borders: SideIndents)

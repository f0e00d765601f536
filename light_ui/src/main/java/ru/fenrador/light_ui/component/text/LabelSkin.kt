package ru.fenrador.light_ui.component.text

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.light_ui.component.panel.QuadSkin
import ru.fenrador.math.color.Color
import ru.fenrador.multiplatform.font.FontReference

/**
 * A null back draws no background behind the text.
 */
data class LabelSkin(
    val font: FontReference,
    val color: Color,
    val back: QuadSkin? = null,
    val borders: SideIndents = SideIndents.ZERO,
    val drawTextMetrics: Boolean = false,
)

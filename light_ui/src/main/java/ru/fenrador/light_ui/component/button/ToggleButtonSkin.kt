/*
 * Bundles a toggle button's appearance; its graphic picks the checked or unchecked map by state,
 * then the entry for the current view state.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.math.vector.float32.Vector2f

data class ToggleButtonSkin(
    override val labelSkin: LabelButtonSkin,
    override val defaultSize: Vector2f,
    override val defaultBorders: SideIndents,

    val contourThick: Float,
    val unchecked: Map<ButtonViewState, ButtonViewSkin>,
    val checked: Map<ButtonViewState, ButtonViewSkin>,
) : AbstractButtonSkin

/*
 * Quad styles for the slider's track and filled part, and an optional thumb skin.
 */
package ru.fenrador.light_ui.component.slider

import ru.fenrador.light_ui.component.button.PushButtonSkin
import ru.fenrador.light_ui.component.panel.QuadSkin

class SliderSkin(val thumb: PushButtonSkin?, val backArea: QuadSkin, val progressArea: QuadSkin)

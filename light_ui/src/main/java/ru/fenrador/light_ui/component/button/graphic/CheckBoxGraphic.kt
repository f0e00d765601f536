/*
 * Draws a check box. The toggle part of its skin gives a framed body that depends on the state,
 * and a cross is drawn on top while the box is checked.
 */
package ru.fenrador.light_ui.component.button.graphic

import ru.fenrador.light_ui.component.button.AbstractButton
import ru.fenrador.light_ui.component.button.ButtonState
import ru.fenrador.light_ui.component.button.CheckBoxSkin
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

class CheckBoxGraphic(val skin: CheckBoxSkin, val state: ButtonState) : ButtonGraphic() {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val view = AbstractButton.getViewState(state)
        val toggle = skin.toggle
        val map = if (state.checked) toggle.checked else toggle.unchecked
        // If the chosen map has no entry for the current view state, nothing is drawn, not even
        // the cross.
        val viewSkin = map[view] ?: return
        drawState(toggle.contourThick, viewSkin, renderer, context, tick)

        // This comes after drawState, so the cross is drawn over the filled body.
        if (state.checked) {
            drawChecker(skin.crossThick, skin.crossColor, viewSkin, renderer, context, tick)
        }
    }
}

/*
 * Draws a toggle button by choosing the checked or unchecked skin map from the state, then taking
 * that map's entry for the current view state.
 */
package ru.fenrador.light_ui.component.button.graphic

import ru.fenrador.light_ui.component.button.AbstractButton
import ru.fenrador.light_ui.component.button.ButtonState
import ru.fenrador.light_ui.component.button.ToggleButtonSkin
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

class ToggleButtonGraphic(val skin: ToggleButtonSkin, val state: ButtonState) : ButtonGraphic() {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val view = AbstractButton.getViewState(state)
        // When the checked flag flips, drawState gets a new target and its colors blend toward it;
        // a missing entry draws nothing.
        val map = if (state.checked) skin.checked else skin.unchecked
        val viewSkin = map[view] ?: return
        drawState(skin.contourThick, viewSkin, renderer, context, tick)
    }
}

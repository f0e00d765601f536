/*
 * Draws a push button. The current view state picks a skin from one map, and drawState renders it
 * with a color transition.
 */
package ru.fenrador.light_ui.component.button.graphic

import ru.fenrador.light_ui.component.button.AbstractButton
import ru.fenrador.light_ui.component.button.ButtonState
import ru.fenrador.light_ui.component.button.PushButtonSkin
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

class PushButtonGraphic(val skin: PushButtonSkin, val state: ButtonState) : ButtonGraphic() {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val view = AbstractButton.getViewState(state)
        // Push buttons have no checked or unchecked split, and a view state missing from the map
        // skips the whole frame.
        val viewSkin = skin.map[view] ?: return
        drawState(skin.contourThick, viewSkin, renderer, context, tick)
    }
}

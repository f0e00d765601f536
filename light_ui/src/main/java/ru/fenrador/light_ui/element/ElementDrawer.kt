/*
 * Single-method callback that draws an element using the renderer, the draw context and the frame
 * tick.
 */
package ru.fenrador.light_ui.element

import kotlin.time.Duration
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.renderer.Renderer2D

fun interface ElementDrawer {
    fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration)
}

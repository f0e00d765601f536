/*
 * Holds the root node and rebuilds a NodeCollector from it on every render call. Layout entries
 * are collected first and sized against the renderer's viewport, and then the full collection
 * runs. The new collector replaces the old one, after which its update list is ticked, its render
 * list is drawn, and debug overlays are added. Input events go to the collector from the most
 * recent render.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import ru.fenrador.input.InputEvent
import ru.fenrador.light_ui.node.InputContext
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.node.NodeCollector
import ru.fenrador.light_ui.node.NodeCollectorBuilder
import ru.fenrador.renderer.Renderer2D

class Stage(val root: Node) {
    private var collector = NodeCollector()
    private var sceneTime = Duration.ZERO
    private val nodeRenderer = NodeRenderer()

    fun render(renderer: Renderer2D, tick: Duration) {
        sceneTime += tick

        val next = NodeCollector()

        val viewport = renderer.environment.viewPort.toVector2f()

        // The layout list is collected and calculated before collectTo builds the remaining lists.
        NodeCollectorBuilder.collectLayoutTo(next, root)
        LayoutCalculator.calculate(root, next.layoutList, viewport)
        NodeCollectorBuilder.collectTo(next, root)

        // The collector is replaced only after it is fully built, so input always sees a complete
        // collector.
        collector = next

        collector.updateList.forEach { it.update(tick) }

        nodeRenderer.render(collector.renderList, renderer, tick)

        DebugRender.debugRender(renderer, sceneTime, collector)
    }

    fun input(event: InputEvent) {
        collector.inputList.forEach { inputToElement(event, it) }
    }

    private fun inputToElement(event: InputEvent, context: InputContext): Node {
        val node = context.node

        // Elements with no input handler are skipped, and the returned node is not used by input.
        node.element.input?.input(event, context)

        return node
    }
}

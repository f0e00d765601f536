/*
 * Draws debug overlays over the elements in a NodeCollector, with each kind switched on by its own
 * StageConfig flag. debugRender makes one full pass over collector.elementList per layer, so every
 * viewport outline is issued before any content outline. For each element, drawElement picks a
 * colour from its depth and draws the part that belongs to the requested layer. The hierarchy
 * layers draw only the elements at one depth, which changes with sceneTime.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import ru.fenrador.light_ui.node.ElementContext
import ru.fenrador.light_ui.node.NodeCollector
import ru.fenrador.math.collection.getLooped
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.grow
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.material.SimpleMaterial

object DebugRender {

    fun debugRender(renderer: Renderer2D, sceneTime: Duration, collector: NodeCollector) {

        if (StageConfig.debugViewports) {
            collector.elementList.forEach {
                drawElement(renderer, sceneTime, it, collector.maxDepth, DebugLayer.VIEWPORT)
            }
        }

        if (StageConfig.debugContents) {
            collector.elementList.forEach {
                drawElement(renderer, sceneTime, it, collector.maxDepth, DebugLayer.CONTENT)
            }
        }

        // The hierarchy view uses two passes so that the black contour of every element at the
        // highlighted depth is issued before any coloured fill at that depth.
        if (StageConfig.debugHierarchy) {
            collector.elementList.forEach {
                drawElement(renderer, sceneTime, it, collector.maxDepth, DebugLayer.HIERARCHY_PRIMARY)
            }
            collector.elementList.forEach {
                drawElement(renderer, sceneTime, it, collector.maxDepth, DebugLayer.HIERARCHY_SECONDARY)
            }
        }
    }

    enum class DebugLayer {
        CONTENT,
        VIEWPORT,
        HIERARCHY_PRIMARY,
        HIERARCHY_SECONDARY,
    }

    /**
     * The highlighted depth steps once every 500 ms and wraps after maxDepth; for example, with
     * maxDepth 2 and sceneTime 1700 ms, 1700/500 = 3 and 3 % 3 = 0, so depth 0 is highlighted.
     */
    private fun drawElement(renderer: Renderer2D, sceneTime: Duration, context: ElementContext, maxDepth: Int, layer: DebugLayer) {
        // The colour is chosen by depth through getLooped on StageConfig.COLORS, so elements at
        // the same depth share a colour.
        val color = StageConfig.COLORS.getLooped(context.depth)

        // Highlights one depth level at a time, moving to the next every 500 ms
        val actualDepth = (sceneTime.inWholeMilliseconds / 500).toInt() % (maxDepth + 1) == context.depth

        renderer.drawGraphic {
            when (layer) {
                DebugLayer.HIERARCHY_PRIMARY -> {
                    if (actualDepth) {
                        // An 8-wide black contour is drawn around the world shape after grow(4f),
                        // which sets it apart from the coloured fill that is drawn later.
                        addQuadContour(SimpleMaterial(Color.BLACK, 0.7f), context.worldShape.grow(4f), 8f)
                    }
                }

                DebugLayer.HIERARCHY_SECONDARY -> {
                    if (actualDepth) {
                        addQuad(SimpleMaterial(color, 0.7f), context.worldShape)
                    }
                }

                DebugLayer.CONTENT -> {
                    // The content layer outlines contentShape, while the viewport layer below
                    // outlines worldShape.
                    addQuadContour(color, context.contentShape, 2f)
                }

                DebugLayer.VIEWPORT -> {
                    addQuadContour(color, context.worldShape, 2f)
                }
            }
        }
    }
}

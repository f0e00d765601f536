/*
 * Walks a node tree and fills a NodeCollector with flat lists for layout, update, element, render
 * and input work. collectLayoutTo only gathers layout contexts, visiting container children
 * depth-first. collectTo starts from an identity matrix and uses the root's visual area as the
 * first clip box. Each child's world matrix is its local matrix times the parent's. When viewport
 * filtering is on, a node whose area misses the current clip box is skipped along with its whole
 * subtree. Viewport elements bracket the render entries of their subtree with START and FINISH
 * markers.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.light_ui.NodeViewport
import ru.fenrador.light_ui.StageConfig
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.element.ElementUpdate
import ru.fenrador.light_ui.element.ElementViewport
import ru.fenrador.light_ui.element.ElementWithLayout
import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.intersection.int32.Intersection2Int
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.Left
import ru.fenrador.misc.Right
import kotlin.math.max

object NodeCollectorBuilder {

    fun collectLayoutTo(collector: NodeCollector, root: Node) {
        collectLayoutRecursive(collector, root, 0)
    }

    fun collectTo(collector: NodeCollector, root: Node) {
        val matrix = Matrix3f.IDENTITY
        // If the root reports no visual area, an empty box is used as the starting clip region.
        val viewport = NodeViewport.getVisualArea(root, matrix)?:Box2i.ZERO
        collectOtherRecursive(collector, root, matrix, true, 0, viewport)
    }

    private fun collectLayoutRecursive(collector: NodeCollector, node: Node, depth: Int) {
        val layoutList = collector.layoutList
        (node.element as? ElementWithLayout)?.let {
            val context = LayoutContext(node, it)
            layoutList.add(context)
        }

        (node.element as? AbstractContainer)?.let {
            it.children.forEach {
                collectLayoutRecursive(collector, it, depth + 1)
            }
        }
    }

    private fun collectOtherRecursive(collector: NodeCollector, node: Node, worldMatrix: Matrix3f, worldMatrixTranslateOnly: Boolean, depth: Int, viewport: Box2i) {
        if (StageConfig.viewportFilter) {
            val elementArea = NodeViewport.getVisualArea(node, worldMatrix)
            // A null area counts as not visible, so the node and all its descendants are left out
            // of every list.
            if (elementArea == null || !Intersection2Int.hasBoxWithBox(elementArea, viewport)) return
        }

        collector.maxDepth = max(collector.maxDepth, depth)
        val elementContext = ElementContext(node.element, worldMatrix, depth)
        collector.elementList.add(elementContext)

        val update: ElementUpdate? = node.element.update
        if (update != null) {
            collector.updateList.add(update)
        }

        // viewport clipping is only applied while the accumulated transform is a pure translation
        val viewportHolder = if (worldMatrixTranslateOnly) {
            node.element as? ElementViewport
        } else {
            null
        }

        if (viewportHolder != null) {
            collector.renderList.add(Left(ViewPortContext(node, worldMatrix, ViewPortPhase.START)))
        }

        val nextViewport = if (viewportHolder == null) {
            viewport
        } else {
            // The child clip box becomes this node's own area and replaces the inherited one
            // rather than narrowing it.
            NodeViewport.getVisualArea(node, worldMatrix) ?: return
        }

        val drawer: ElementDrawer? = node.element.drawer
        if (drawer != null) {
            val drawContext = DrawContext(node, drawer, worldMatrix, depth)
            collector.renderList.add(Right(drawContext))
        }

        (node.element as? AbstractContainer)?.let {
            it.children.forEach {
                // The flag stays true only while this child and every ancestor have unit scale and
                // zero rotation. For example, one rotated ancestor turns off viewport handling for
                // its entire subtree.
                val localMatrixTranslateOnly = it.transform.scale == Vector2f.ONE && it.transform.rotation == DegreeFloat.ZERO
                val summaryMatrix = it.transform.matrix * worldMatrix
                collectOtherRecursive(collector, it, summaryMatrix, worldMatrixTranslateOnly && localMatrixTranslateOnly, depth + 1, nextViewport)
            }
        }

        val input: ElementInput? = node.element.input
        if (input != null) {
            // Input is added after the children have been visited, so a parent's entry follows its
            // descendants' entries. Element and render entries, by contrast, come parent first.
            collector.inputList.add(InputContext(node, input, worldMatrix))
        }

        if (viewportHolder != null) {
            // Added after the children so that the START/FINISH pair encloses exactly the draw
            // entries of this subtree.
            collector.renderList.add(Left(ViewPortContext(node, worldMatrix, ViewPortPhase.FINISH)))
        }
    }
}

/*
 * Turns a node tree into a text report with one line per node, written in pre-order so each node
 * precedes its descendants, and joins those lines with newlines; each line carries depth markers,
 * then semicolon-separated fields.
 */
package ru.fenrador.light_ui

import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.node.Node
import ru.fenrador.misc.format.FormatType

object DebugReport {
	fun debugHierarchy(node: Node): String {
		return debugHierarchy(node, 0).joinToString("\n")
	}

	private fun debugHierarchy(node: Node, depth: Int = 0): List<String> {
		// Each depth level adds one " + " marker, so a node at depth 2 starts with two markers.
		val offset = (0..<depth).joinToString("") { " + " }

		val fields = listOf(
			"T: ${node.element.tag}",
			"C: ${node.element::class.simpleName}",
			"P: ${node.transform.position.roundToVector2i().format(FormatType.SHORT)}",
			"S: ${node.placement.sizeMode}",
			"V: ${node.placement.viewportSize.roundToVector2i().format(FormatType.SHORT)}",
			"C: ${node.placement.contentArea.dimension.roundToVector2i().format(FormatType.SHORT)}",
		)

		val report = offset + fields.joinToString("; ")

		val result = mutableListOf<String>()
		result += report
		(node.element as? AbstractContainer)?.children?.forEach {
			result += debugHierarchy(it, depth + 1)
		}
		return result
	}
}

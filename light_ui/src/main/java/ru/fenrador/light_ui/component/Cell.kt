/*
 * Pairs one table item with its grid key and its measured minimum size; Table later fills in the
 * combined minimum sizes of the cell's column and row.
 */
package ru.fenrador.light_ui.component

import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.layout.common.SizeCalculator
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i

internal class Cell(val key: Vector2i, val element: Element) {
    val minSize = SizeCalculator.getSize(element.placement, Vector2f.ZERO, Vector2f.ZERO)
    var minSizeByColumn: Vector2f = Vector2f.ZERO
    var minSizeByRow: Vector2f = Vector2f.ZERO
}

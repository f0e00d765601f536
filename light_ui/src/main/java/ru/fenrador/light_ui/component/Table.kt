/*
 * Lays out a flat list of elements as a grid. Items are chunked into rows, and each item is
 * wrapped in a Cell that goes into both a row list and a column list of a TableBuilder. Each cell
 * then receives the combined minimum size of its column and of its row. The result is a vertical
 * container of row containers. Unless independentSize is set, each element is boxed in a
 * fixed-size container that takes its width from the column and its height from the row, so cells
 * line up across rows.
 */
package ru.fenrador.light_ui.component

import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.orientation_layout.OrientationLayout
import ru.fenrador.light_ui.types.Orientation
import ru.fenrador.light_ui.util.wrapNodes
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.renderer.misc.Align
import ru.fenrador.renderer.misc.AlignMode

@Deprecated("Use TableLayout")
fun createTable(items: List<Element>, columns: Int, rowAlignCentered: Boolean = false, independentSize: Boolean = false): Container {
    // The last row is shorter when the item count is not a multiple of columns, e.g. 7 items with
    // 3 columns give rows of 3, 3 and 1; a columns value of zero or less makes chunked throw.
    val table = items.chunked(columns)

    val builder = TableBuilder()
    // This pass only creates empty lists, so the column count ends up equal to the length of the
    // longest row.
    table.forEachIndexed { rowIndex, rowItems ->
        if (builder.rows.size <= rowIndex) {
            builder.rows.add(mutableListOf())
        }
        rowItems.forEachIndexed { columnIndex, item ->
            if (builder.columns.size <= columnIndex) {
                builder.columns.add(mutableListOf())
            }
        }
    }

    // Invalidate nested container layouts (in both orders) before measuring cells
    repeat(2) {
        items.asReversed().forEach {
            if (it is AbstractContainer) {
                it.invalidateLayout()
            }
        }

        items.forEach {
            if (it is AbstractContainer) {
                it.invalidateLayout()
            }
        }
    }

    // Cells are built only after the invalidation passes, because a Cell measures its element in
    // its constructor.
    table.forEachIndexed { rowIndex, rowItems ->
        rowItems.forEachIndexed { columnIndex, item ->
            val cell = Cell(Vector2i(rowIndex, columnIndex), item)
            // The same Cell object goes into both lists, so the column and row passes below write
            // to shared instances.
            builder.columns[columnIndex].add(cell)
            builder.rows[rowIndex].add(cell)
        }
    }

    builder.columns.forEach { column ->
        val minSize = getMinSizeFor(column)
        column.forEach { cell ->
            cell.minSizeByColumn = minSize
        }
    }

    builder.rows.forEach { row ->
        val minSize = getMinSizeFor(row)
        row.forEach { cell ->
            cell.minSizeByRow = minSize
        }
    }

    val rowLayout = if (rowAlignCentered) {
        Layout.HORIZONTAL_CENTER
    } else {
        OrientationLayout(Orientation.HORIZONTAL, AlignMode(Align.MIN, Align.CENTER))
    }
    val columnLayout = Layout.VERTICAL

    return Container(
        columnLayout, builder.rows.map { rowCells ->
            Container(
                rowLayout, rowCells.map { cell ->
                    if (independentSize) {
                        cell.element
                    } else {
                        val x = cell.minSizeByColumn.x
                        val y = cell.minSizeByRow.y
                        Container(Layout.DEFAULT, cell.element).setSizeMode(SizeMode.fixed(Vector2f(x, y)))
                    }
                }.wrapNodes()
            )
        }.wrapNodes()
    )
}

private fun getMinSizeFor(cells: List<Cell>): Vector2f {
    // An empty list yields ZERO; otherwise the sizes are folded pairwise with upper.
    return cells.map { it.minSize }.reduceOrNull { a, b -> a.upper(b) } ?: Vector2f.ZERO
}

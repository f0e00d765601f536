/*
 * Holds the table's cells indexed twice, once per column and once per row.
 */
package ru.fenrador.light_ui.component

internal class TableBuilder {
    val columns = mutableListOf<MutableList<Cell>>()
    val rows = mutableListOf<MutableList<Cell>>()

}

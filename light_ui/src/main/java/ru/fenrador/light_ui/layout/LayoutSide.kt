/*
 * The four sides of a box: TabMenu takes one to place its buttons, and SideIndents.gapFromSide
 * reads one.
 */
package ru.fenrador.light_ui.layout

enum class LayoutSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}

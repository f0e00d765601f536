/*
 * Keeps two deprecated factory functions that forward straight to the ToggleGroup class
 * constructor, one taking a list of buttons and one taking varargs.
 */
package ru.fenrador.light_ui.component

import ru.fenrador.light_ui.component.button.ToggleButton
import ru.fenrador.light_ui.component.togglegroup.ToggleGroup
import ru.fenrador.light_ui.component.togglegroup.ToggleGroupSelectionMode
import ru.fenrador.light_ui.layout.Layout

@Deprecated("ToggleGroup is now a class", ReplaceWith("ru.fenrador.light_ui.component.togglegroup.ToggleGroup(layout, mode, children)"))
fun createToggleGroup(layout: Layout, mode: ToggleGroupSelectionMode, children: List<ToggleButton>): ToggleGroup {
    return ToggleGroup(layout, mode, children)
}

@Deprecated("use ToggleGroup instead")
fun createToggleGroup(layout: Layout, mode: ToggleGroupSelectionMode, vararg children: ToggleButton): ToggleGroup {
    // The spread operator passes the vararg array on as separate arguments.
    return ToggleGroup(layout, mode, *children)
}

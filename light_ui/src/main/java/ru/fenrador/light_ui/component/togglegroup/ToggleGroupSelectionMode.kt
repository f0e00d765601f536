/*
 * Decides whether unchecking the last checked button is allowed: ALWAYS_ONE checks it again, while
 * MAX_ONE allows none to be checked.
 */
package ru.fenrador.light_ui.component.togglegroup

enum class ToggleGroupSelectionMode {
    ALWAYS_ONE,
    MAX_ONE
}

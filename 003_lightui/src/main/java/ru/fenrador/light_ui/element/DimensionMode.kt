package ru.fenrador.light_ui.element

/**
 * Sealed, so `when` over its implementations can be exhaustive.
 */
sealed interface DimensionMode

package ru.fenrador.light_ui.element

/**
 * A single shared instance, so every use compares equal by identity.
 */
object ContentDimension : DimensionMode

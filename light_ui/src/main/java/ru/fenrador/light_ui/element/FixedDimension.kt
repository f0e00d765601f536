/*
 * A serializable dimension mode that holds one fixed size value.
 */
package ru.fenrador.light_ui.element

import kotlinx.serialization.Serializable

@Serializable
data class FixedDimension(val value: Float) : DimensionMode

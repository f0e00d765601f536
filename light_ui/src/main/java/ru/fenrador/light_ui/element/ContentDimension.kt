/*
 * Serializable singleton that is one of the DimensionMode cases.
 */
package ru.fenrador.light_ui.element

import kotlinx.serialization.Serializable

@Serializable
object ContentDimension : DimensionMode

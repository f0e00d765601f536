/*
 * Sealed serializable marker type for how one dimension is sized.
 */
package ru.fenrador.light_ui.element

import kotlinx.serialization.Serializable

@Serializable
sealed interface DimensionMode

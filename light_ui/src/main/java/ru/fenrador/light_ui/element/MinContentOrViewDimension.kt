/*
 * A serializable dimension mode; OrientationLayout gives children in this mode a share of the
 * leftover view space.
 */
package ru.fenrador.light_ui.element

import kotlinx.serialization.Serializable

@Serializable
object MinContentOrViewDimension : DimensionMode

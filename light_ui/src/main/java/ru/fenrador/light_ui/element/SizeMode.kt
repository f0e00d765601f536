/*
 * Pairs an independent sizing rule for width and height, offers shared presets and factory helpers
 * for common combinations, and prints a compact label made of the width rule, an X, and the height
 * rule.
 */
package ru.fenrador.light_ui.element

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.toPrecision

@Serializable
data class SizeMode(
    val width: DimensionMode,
    val height: DimensionMode,
) {
    companion object {
        val view = SizeMode(ViewDimension, ViewDimension)
        val content: SizeMode = SizeMode(ContentDimension, ContentDimension)
        val layout: SizeMode = SizeMode(MaxContentOrLayoutDimension, MaxContentOrLayoutDimension)
        val min: SizeMode = SizeMode(MinContentOrViewDimension, MinContentOrViewDimension)
        val max: SizeMode = SizeMode(MaxContentOrViewDimension, MaxContentOrViewDimension)
        val row: SizeMode = SizeMode(MaxContentOrViewDimension, MaxContentOrLayoutDimension)
        val column: SizeMode = SizeMode(MaxContentOrLayoutDimension, MaxContentOrViewDimension)

        fun fixed(value: Vector2f): SizeMode {
            return SizeMode(FixedDimension(value.x), FixedDimension(value.y))
        }

        /**
         * Only the width is pinned; height falls back to MaxContentOrViewDimension, so
         * fixedWidth(200f) prints with max after the X.
         */
        fun fixedWidth(width: Float): SizeMode {
            return SizeMode(FixedDimension(width), MaxContentOrViewDimension)
        }

        fun fixedHeight(height: Float): SizeMode {
            return SizeMode(MaxContentOrViewDimension, FixedDimension(height))
        }
    }

    override fun toString(): String {
        return dimToString(width) + "X" + dimToString(height)
    }

    private fun dimToString(mode: DimensionMode): String {
        // The when has no else branch, so DimensionMode must be a sealed hierarchy and any new
        // subtype will not compile until it gets a label here; ContentDimension prints as child,
        // not content.
        return when (mode) {
            is FixedDimension -> mode.value.toPrecision(0)
            is ViewDimension -> "view"
            is ContentDimension -> "child"
            is MinContentOrViewDimension -> "min"
            is MaxContentOrViewDimension -> "max"
            is MaxContentOrLayoutDimension -> "layout"
        }
    }
}

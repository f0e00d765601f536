/*
 * Holds four per-side float insets, with constructors for uniform, per-axis or integer values.
 * Derived vectors, component-wise addition and component-wise maximum let layout code combine
 * insets, and gapFromSide picks one side.
 */
package ru.fenrador.light_ui.component.misc

import kotlinx.serialization.Serializable
import ru.fenrador.light_ui.layout.LayoutSide
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.max
import ru.fenrador.misc.toPrecision

@Serializable
data class SideIndents(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    constructor(space: Float) : this(space, space, space, space)
    /**
     * The horizontal value goes to left and right and the vertical value to top and bottom, so
     * SideIndents(4f, 2f) is (4, 2, 4, 2).
     */
    constructor(spaceX: Float, spaceY: Float) : this(spaceX, spaceY, spaceX, spaceY)

    constructor(left: Int, top: Int, right: Int, bottom: Int) : this(
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat()
    )

    constructor(space: Int) : this(space, space, space, space)
    constructor(spaceX: Int, spaceY: Int) : this(spaceX, spaceY, spaceX, spaceY)

    companion object {
        val ZERO = SideIndents(0)
    }

    override fun toString(): String {
        return "SideIndents(left=${left.toPrecision(1)}, top=${top.toPrecision(1)}, right=${right.toPrecision(1)}, bottom=${bottom.toPrecision(1)})"
    }

    val leftTop: Vector2f get() = Vector2f(left, top)
    val rightBottom: Vector2f get() = Vector2f(right, bottom)
    /**
     * Gives the total inset on each axis; for example, left 2 and right 3 give width 5.
     */
    val size: Vector2f get() = Vector2f(left + right, top + bottom)

    operator fun plus(other: SideIndents): SideIndents {
        return SideIndents(left + other.left, top + other.top, right + other.right, bottom + other.bottom)
    }

    fun gapFromSide(side: LayoutSide): Float {
        // The when has no else branch, so it must list every LayoutSide value to compile.
        return when (side) {
            LayoutSide.LEFT -> {
                left
            }

            LayoutSide.RIGHT -> {
                right
            }

            LayoutSide.TOP -> {
                top
            }

            LayoutSide.BOTTOM -> {
                bottom
            }
        }
    }

    /**
     * Takes the larger value on each side, so (1, 4, 0, 2) against (3, 1, 0, 2) gives (3, 4, 0,
     * 2).
     */
    fun upper(other: SideIndents): SideIndents {
        return SideIndents(max(left, other.left), max(top, other.top), max(right, other.right), max(bottom, other.bottom))
    }
}

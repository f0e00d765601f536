/*
 * Holds four per-side spacing values, used with layout sides, and combines them. The constructors
 * expand one value to all sides, or an X and Y pair to left/right and top/bottom, with Int forms
 * converting to Float. Derived vectors give the leading corner offset, the trailing one and the
 * total size taken up. Instances are serializable and compare by value.
 */
package ru.fenrador.light_ui.component.misc

import kotlinx.serialization.Serializable
import ru.fenrador.light_ui.layout.LayoutSide
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.max
import ru.fenrador.misc.toPrecision

@Serializable
data class SideIndents(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {

    companion object {
        val ZERO = SideIndents(0)
    }

    constructor(space: Float) : this(space, space, space, space)
    /**
     * spaceX fills left and right, spaceY fills top and bottom.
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

    val leftTop
        get()= Vector2f(left, top)
    val rightBottom
        get() = Vector2f(right, bottom)
    /**
     * Total space on each axis, for example SideIndents(4, 2) gives (8, 4).
     */
    val size
        get() = Vector2f(left + right, top + bottom)

    operator fun plus(other: SideIndents): SideIndents {
        return SideIndents(
            left + other.left,
            top + other.top,
            right + other.right,
            bottom + other.bottom,
        )
    }

    fun gapFromSide(side: LayoutSide): Float {
        return when (side) {
            LayoutSide.LEFT -> left
            LayoutSide.RIGHT -> right
            LayoutSide.BOTTOM -> bottom
            LayoutSide.TOP -> top
        }
    }

    /**
     * Takes the larger value per side, for example (1,5,2,0) with (3,1,2,4) gives (3,5,2,4).
     */
    fun upper(other: SideIndents): SideIndents {
        return SideIndents(
            max(left, other.left),
            max(top, other.top),
            max(right, other.right),
            max(bottom, other.bottom),
        )
    }

    /**
     * Each side is formatted with toPrecision at a precision of 1 to keep the output short.
     */
    override fun toString(): String {
        val precision = 1
        return "SideIndents(left=${left.toPrecision(precision)}, top=${top.toPrecision(precision)}, right=${right.toPrecision(precision)}, bottom=${bottom.toPrecision(precision)})"
    }
}

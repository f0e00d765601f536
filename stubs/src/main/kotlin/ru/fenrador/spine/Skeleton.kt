// Stand-in for the engine's spine runtime (not the engine): only what light_ui calls.
package ru.fenrador.spine

import ru.fenrador.math.axis_aligned.float32.Box2f

/** Setup data of a skeleton: here only its bounds, in skeleton space (y up). */
class SkeletonData(val area: Box2f)

/** A skeleton instance, made from its bounding area. */
class Skeleton(area: Box2f) {
    val data = SkeletonData(area)
}

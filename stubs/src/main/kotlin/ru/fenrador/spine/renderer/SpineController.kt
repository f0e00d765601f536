// Stand-in for the engine's spine runtime (not the engine): only what light_ui calls.
package ru.fenrador.spine.renderer

import ru.fenrador.math.color.Color
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.spine.Skeleton
import kotlin.time.Duration

/**
 * Plays a [skeleton]: here the animation is only a clock, and the skeleton draws as its bounding
 * area.
 */
class SpineController(val skeleton: Skeleton) {
    /** Animation time: the sum of every frame's tick. */
    var time: Duration = Duration.ZERO
        private set

    /** Maps skeleton space to world space. */
    var worldMatrix: Matrix3f = Matrix3f.IDENTITY
        private set

    fun nextFrame(tick: Duration) {
        time += tick
    }

    fun setWorldMatrix(matrix: Matrix3f) {
        worldMatrix = matrix
    }

    /** The skeleton's area as a green quad through [worldMatrix]; [debug] adds a red 2-unit outline. */
    fun render(renderer: Renderer2D, debug: Boolean) {
        val matrix = worldMatrix
        val shape = skeleton.data.area.toQuad().convert { matrix.transform(it) }
        renderer.draw {
            addQuad(Color.GREEN, shape)
            if (debug) addQuadContour(Color.RED, shape, 2f)
        }
    }
}

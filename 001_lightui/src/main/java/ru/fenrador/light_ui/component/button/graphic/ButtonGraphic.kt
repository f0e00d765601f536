/*
 * Draws a button's filled, outlined body and a cross mark into the element's world shape through
 * Renderer2D. Subclasses choose which to draw. Both drawing methods pass the requested skin, its
 * switch time and the frame tick to the single Transition instance they share. That transition
 * blends skins using the private interpolate function.
 */
package ru.fenrador.light_ui.component.button.graphic

import ru.fenrador.light_ui.component.button.ButtonViewSkin
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.util.Transition
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.grow
import ru.fenrador.math.geometry.builder.BorderMode
import ru.fenrador.math.interpolation.float32.InterpolationFloat
import ru.fenrador.math.interpolation.float32.linearInterpolatef
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

abstract class ButtonGraphic : ElementDrawer {

    // Smoothly blends between skins when the button state changes
    private val transition = Transition<ButtonViewSkin>(::interpolate)

    fun drawState(
        contourThick: Float,
        target: ButtonViewSkin,
        renderer: Renderer2D,
        context: DrawContext,
        tick: Duration
    ) {
        val interpolated = transition.calculate(target, target.timeForSwitch, tick)

        renderer.drawGraphic {
            // INSIDE places the contour of thickness contourThick within worldShape rather than
            // around it.
            addPolygonWithContour(
                interpolated.bodyColor,
                interpolated.contourColor,
                context.worldShape,
                contourThick,
                BorderMode.INSIDE
            )
        }
    }


    fun drawChecker(
        crossThick: Float,
        crossColor: Color,
        target: ButtonViewSkin,
        renderer: Renderer2D,
        context: DrawContext,
        tick: Duration
    ) {
        val interpolated = transition.calculate(target, target.timeForSwitch, tick)

        // A negative grow by crossThick insets the cross's bounding shape from the element's
        // edges.
        val crossShapeBound = context.worldShape.grow(-crossThick)

        renderer.drawGraphic {
            add(crossColor) {
                // Vertex 0 to 2 and vertex 1 to 3 are the two diagonals of a four-vertex shape, so
                // together the lines form an X.
                addLine(LineSegment2f(crossShapeBound.v0, crossShapeBound.v2))
                addLine(LineSegment2f(crossShapeBound.v1, crossShapeBound.v3))
            }
        }

    }

    private fun interpolate(a: ButtonViewSkin, b: ButtonViewSkin, t: Float): ButtonViewSkin {
        val interpolator = linearInterpolatef
        // The result keeps the target's switch time and mixes both colors linearly, so t = 0
        // yields a's colors and t = 1 yields b's.
        return ButtonViewSkin(
            b.timeForSwitch,
            InterpolationFloat.color(a.bodyColor, b.bodyColor, t, interpolator),
            InterpolationFloat.color(a.contourColor, b.contourColor, t, interpolator)
        )
    }
}

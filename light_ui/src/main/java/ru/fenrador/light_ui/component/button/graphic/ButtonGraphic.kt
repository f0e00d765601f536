/*
 * Shared drawing for button graphics: each subclass picks a ButtonViewSkin for the button's
 * current state and calls drawState. drawState runs that skin through the instance's Transition,
 * which blends colors using interpolate, then fills the element's world shape with a body color
 * and a contour. drawChecker draws an X inside the same shape and is used only for checked check
 * boxes.
 */
package ru.fenrador.light_ui.component.button.graphic

import ru.fenrador.light_ui.component.button.ButtonViewSkin
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.util.Transition
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.builder.BorderMode
import ru.fenrador.math.geometry.grow
import ru.fenrador.math.interpolation.float32.InterpolationFloat
import ru.fenrador.math.interpolation.float32.linearInterpolatef
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

abstract class ButtonGraphic : ElementDrawer {

    /**
     * Each graphic instance has its own Transition, so buttons never share blend progress;
     * interpolate is the blend function it uses.
     */
    private val transition = Transition<ButtonViewSkin>(::interpolate)

    fun drawState(contourThick: Float, target: ButtonViewSkin, renderer: Renderer2D, context: DrawContext, tick: Duration) {
        // The target's own timeForSwitch is passed as the switch duration, along with the frame
        // tick; the returned skin is the one drawn this frame.
        val interpolated = transition.calculate(target, target.timeForSwitch, tick)

        renderer.draw {
            addPolygonWithContour(
                interpolated.bodyColor, interpolated.contourColor,
                context.worldShape,
                contourThick,
                BorderMode.INSIDE
            )
        }
    }

    fun drawChecker(crossThick: Float, crossColor: Color, target: ButtonViewSkin, renderer: Renderer2D, context: DrawContext, tick: Duration) {
        // Growing by the negative thickness shrinks the bounds, so the cross stays inside the
        // button's outline.
        val crossShapeBound = context.worldShape.grow(-crossThick)

        renderer.draw {
            add(crossColor) {
                // Joining the opposite corners v0–v2 and v1–v3 of the shrunk shape draws the two
                // strokes of the X.
                addLine2f(LineSegment2f(crossShapeBound.v0, crossShapeBound.v2))
                addLine2f(LineSegment2f(crossShapeBound.v1, crossShapeBound.v3))
            }
        }
    }

    /**
     * Both colors are blended linearly by t, and b's timeForSwitch is kept; at t = 0.5, each color
     * lies midway between a's and b's.
     */
    private fun interpolate(a: ButtonViewSkin, b: ButtonViewSkin, t: Float): ButtonViewSkin {
        val interpolator = linearInterpolatef

        return ButtonViewSkin(
            b.timeForSwitch,
            InterpolationFloat.color(a.bodyColor, b.bodyColor, t, interpolator),
            InterpolationFloat.color(a.contourColor, b.contourColor, t, interpolator),
        )

    }
}

/*
 * Draws a button's body and a diagonal cross on top of it, with the button skin's colors eased
 * toward a target skin over time. A single Transition per instance is shared by drawState and
 * drawChecker; each call hands it the target skin, that skin's timeForSwitch and the frame tick,
 * and it produces the current in-between skin through interpolate. The element's world shape must
 * be a Polygon for the body and must expose v0 to v3 as Vector2f for the cross.
 */
package ru.fenrador.light_ui.component.button.graphic

import ru.fenrador.light_ui.component.button.ButtonViewSkin
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.util.Transition
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.Polygon
import ru.fenrador.math.geometry.builder.BorderMode
import ru.fenrador.math.geometry.grow
import ru.fenrador.math.interpolation.float32.InterpolationFloat
import ru.fenrador.math.interpolation.float32.linearInterpolatef
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.Renderer2D
import kotlin.time.Duration

abstract class ButtonGraphic : ElementDrawer {
    /**
     * One transition per graphic, so the color blend carries over between frames instead of
     * restarting each time.
     */
    private val transition = Transition<ButtonViewSkin>(::interpolate)

    fun drawState(
        contourThick: Float,
        target: ButtonViewSkin,
        renderer: Renderer2D,
        context: DrawContext,
        tick: Duration
    ) {
        val state = transition.calculate(target, target.timeForSwitch, tick)
        renderer.drawPolygonWithContour(
            state.bodyColor,
            state.contourColor,
            context.worldShape as Polygon,
            contourThick,
            BorderMode.INSIDE
        )
    }

    fun drawChecker(
        crossThick: Float,
        crossColor: Color,
        target: ButtonViewSkin,
        renderer: Renderer2D,
        context: DrawContext,
        tick: Duration
    ) {
        val state = transition.calculate(target, target.timeForSwitch, tick)
        val area = context.worldShape
        // A negative amount pulls the bounds inward by the cross thickness, keeping the stroked
        // lines inside the element.
        val crossShapeBound = area.grow(-crossThick)
        // Two diagonals, corner v0 to v2 and v1 to v3, together form the cross.
        for (it in listOf(
            LineSegment2f(
                crossShapeBound.v0 as Vector2f,
                crossShapeBound.v2 as Vector2f
            ), LineSegment2f(crossShapeBound.v1 as Vector2f, crossShapeBound.v3 as Vector2f)
        )) {
            renderer.drawSegment(
                crossColor,
                it,
                crossThick
            )
        }
    }

    /**
     * Both colors blend linearly by t, and the switch time is always taken from the destination
     * skin b.
     */
    private fun interpolate(a: ButtonViewSkin, b: ButtonViewSkin, t: Float): ButtonViewSkin {
        return ButtonViewSkin(
            timeForSwitch = b.timeForSwitch,
            bodyColor = InterpolationFloat.color(a.bodyColor, b.bodyColor, t, linearInterpolatef),
            contourColor = InterpolationFloat.color(a.contourColor, b.contourColor, t, linearInterpolatef),
        )
    }
}

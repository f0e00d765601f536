package ru.fenrador.light_ui.component.panel

/**
 * A null body or contour is not drawn.
 */
data class QuadSkin(val body: QuadBodySkin?, val contour: QuadContourSkin?)

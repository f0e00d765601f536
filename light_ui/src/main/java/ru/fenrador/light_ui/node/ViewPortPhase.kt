/*
 * Tells whether a viewport entry in the render list opens or closes clipping.
 */
package ru.fenrador.light_ui.node

enum class ViewPortPhase {
    START,
    FINISH
}

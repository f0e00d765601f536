package ru.fenrador.light_ui.node

import ru.fenrador.math.quad_matrix.float32.Matrix3f

/**
 * Records a viewport node, its world matrix, and whether clipping opens or closes.
 */
class ViewPortContext(val node:Node, val worldMatrix: Matrix3f, val phase : ViewPortPhase)

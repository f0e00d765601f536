/*
 * Holds an element with its world matrix and depth, using AbstractContext's derived shapes.
 */
package ru.fenrador.light_ui.node

import ru.fenrador.light_ui.element.Element
import ru.fenrador.math.quad_matrix.float32.Matrix3f

class ElementContext(override val element: Element, override val worldMatrix: Matrix3f, override val depth: Int) : AbstractContext

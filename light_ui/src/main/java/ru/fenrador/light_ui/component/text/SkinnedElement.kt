package ru.fenrador.light_ui.component.text

import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.signals.concrete.Signal

/**
 * An element styled by a skin. Every assignment of skin fires skinChanged with the new skin, so
 * subscribers restyle the element.
 */
open class SkinnedElement<S>(skin: S, sizeMode: SizeMode = SizeMode.content) : AbstractElement(sizeMode) {
    val skinChanged = Signal<S>()

    var skin: S = skin
        set(value) {
            field = value
            skinChanged.set(value)
        }
}

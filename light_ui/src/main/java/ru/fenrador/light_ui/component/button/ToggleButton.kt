/*
 * A checkable button built on AbstractButton, with one Label child. isChecked reads state.checked,
 * and it changes only through click(), so setting a new value goes the same way as a user click.
 * Handlers are added to clickEvent, either for every click or only when the button is checked
 * afterwards. The setProperty overloads first sync the checked value and then register a writer
 * that copies isChecked out on every click.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.button.graphic.ToggleButtonGraphic
import ru.fenrador.light_ui.component.text.Label
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.node.Node
import ru.fenrador.light_ui.skin.SkinProvider
import kotlin.reflect.KMutableProperty0

class ToggleButton(
    val label: Label,
    isChecked:Boolean = true,
    skin: ToggleButtonSkin = SkinProvider.skin.toggleButton,
    handler: ((ToggleButton) -> Unit)? = null
) : AbstractButton<ToggleButtonSkin>(skin) {

    override val drawer = ToggleButtonGraphic(skin, state)

    override val children:List<Node> = listOf(
        Node(label)
    )

    constructor(
        text: String = "",
        isChecked:Boolean = true,
        skin: ToggleButtonSkin = SkinProvider.skin.toggleButton,
        handler: ((ToggleButton) -> Unit)? = null
    ) : this(
        Label(text),
        isChecked,
        skin,
        handler
    )

    var isChecked: Boolean
        get() = state.checked
        set(value) {
            // Setting the value it already has does nothing, so no click or handler fires. A
            // different value calls click() instead of writing state.checked directly.
            if (value != state.checked) {
                click()
            }
        }

    init {
        label.setSizeMode(SizeMode.view)
        setListener(handler)
        skinChanged.set(skin)
        // Runs after setListener, so the handler is already registered if this assignment calls
        // click().
        this.isChecked = isChecked
    }

    constructor(
        label: String,
        property: KMutableProperty0<Boolean>,
        skin: ToggleButtonSkin = SkinProvider.skin.toggleButton,
    ) : this(label, property.get(), skin, {
        // On each click this writes the button's checked value back into the bound property.
        property.set(it.isChecked)
    })

    fun setLabel(text: String): ToggleButton {
        label.text = text
        return this
    }

    @Deprecated("", ReplaceWith("setProperty(isChecked, handler)"))
    fun setListener(isChecked: Boolean = true, handler: (ToggleButton) -> Unit): ToggleButton {
        // The checked value is set before the handler is added, so that click() cannot reach this
        // handler.
        this.isChecked = isChecked

        clickEvent.then { handler(this) }
        return this
    }

    @Deprecated("", ReplaceWith("setProperty(property)"))
    fun setListener(property: KMutableProperty0<Boolean>): ToggleButton {
        setListener(property.get()) { button ->
            property.set(button.isChecked)
        }
        return this
    }

    @Deprecated("", ReplaceWith("setListenerForChecked(isChecked, handler)"))
    fun setCheckedListener(isChecked: Boolean = true, handler: (ToggleButton) -> Unit): ToggleButton {
        this.isChecked = isChecked
        // Checks state.checked when the event fires, so the handler runs only on clicks that leave
        // the button checked.
        clickEvent.then { if (state.checked) handler(this) }
        return this
    }

    fun setChecked(isChecked: Boolean): ToggleButton {
        this.isChecked = isChecked
        return this
    }

    fun setListener(handler: (ToggleButton) -> Unit): ToggleButton {
        // Adds to the handlers already on clickEvent. This code never removes the earlier ones.
        clickEvent.then { handler(this) }
        return this
    }

    /** Set property as a source of current value (setter are called on every click) */
    fun setProperty(property: KMutableProperty0<Boolean>): ToggleButton {
        // Syncs from the property before the listener exists, so the initial click() does not call
        // the property setter from this listener.
        setChecked(property.get())
        setListener { button ->
            property.set(button.isChecked)
        }
        return this
    }

    /** Set property as a source of current value (setter are called on every click) */
    fun setProperty(initial: Boolean, setter: (Boolean) -> Unit): ToggleButton {
        // Applies initial before registering the setter, so setter is called only on later clicks.
        setChecked(initial)
        setListener { button ->
            setter(button.isChecked)
        }
        return this
    }

    fun setListenerForChecked(handler: (ToggleButton) -> Unit): ToggleButton {
        // The handler runs only when the button is checked after the click. Clicks that uncheck it
        // are ignored.
        clickEvent.then { if (state.checked) handler(this) }
        return this
    }
}

/*
 * A skinned, vertically laid-out container button that owns one ButtonState and hands it to a
 * ButtonLogic input handler. It re-applies its skin whenever that logic reports a state change or
 * the skin itself is replaced. Re-applying sets a fixed size and borders from the skin and gives
 * each Label child the label skin for the current view state.
 */
package ru.fenrador.light_ui.component.button

import ru.fenrador.light_ui.component.text.Label
import ru.fenrador.light_ui.component.text.SkinnedElement
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.node.Node

abstract class AbstractButton<CustomSkin: AbstractButtonSkin> (skin: CustomSkin) : SkinnedElement<CustomSkin>(skin),
    AbstractContainer {

    /**
     * The input logic mutates this same instance directly, so the button and its logic always read
     * the same flags.
     */
    protected val state = ButtonState()
    override val input = ButtonLogic(state)
    val clickEvent = input.clickEvent
    override val layout = Layout.VERTICAL

    init {
        input.stateEvent.then {
            updateSkin()
        }

        skinChanged.then {
            updateSkin()
        }
    }

    /**
     * The skin follows the new state at once, since a disabled button gets no stateEvent.
     */
    var isEnabled: Boolean
        get() = this.state.enabled
        set(value) {
            this.state.enabled = value
            updateSkin()
        }

    fun click() {
        input.click()
    }

    companion object {
        /**
         * Disabled outranks everything, then pressed, then focus. For example, an enabled,
         * pressed, unfocused button gives PressOut, and a released, focused one gives Over.
         */
        fun getViewState(state: ButtonState): ButtonViewState {
            return if (!state.enabled) {
                ButtonViewState.Disable
            } else if (state.pressed) {
                if (state.focused) ButtonViewState.PressOver else ButtonViewState.PressOut
            } else if (state.focused) {
                ButtonViewState.Over
            } else {
                ButtonViewState.Out
            }
        }
    }

    private fun updateSkin() {
        placement.sizeMode = SizeMode.fixed(skin.defaultSize)
        placement.borders =  skin.defaultBorders
        children.forEach { node: Node->
            when (val element = node.element) {
                is Label -> {
                    // stops updating when no label skin exists for the current view state
                    element.skin = skin.labelSkin.map[getViewState(state)] ?: return
                }
            }
        }
    }

    /**
     * A null handler leaves the button unchanged; otherwise the handler receives the button on
     * every click. The receiver is returned so calls can be chained.
     */
    fun <CustomButton : AbstractButton<*>> CustomButton.setListener(handler: ((CustomButton) -> Unit)? = null): CustomButton {
        if (handler == null) return this
        this.clickEvent.then {
            handler(this)
        }
        return this
    }

}

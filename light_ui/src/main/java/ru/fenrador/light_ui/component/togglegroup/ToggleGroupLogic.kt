/*
 * Keeps the checked states of a list of buttons consistent: after each click, the clicked button's
 * new state decides the state of all the others.
 */
package ru.fenrador.light_ui.component.togglegroup

import ru.fenrador.light_ui.component.button.ToggleButton

class ToggleGroupLogic(val mode: ToggleGroupSelectionMode, val buttons: List<ToggleButton>) {
    init {
        // Subscribe to clicks of every button
        buttons.forEach { button ->
            button.clickEvent.then {
                buttonClick(button)
            }
        }
    }

    init {
        // At construction the first checked button, or else the first button, becomes the only
        // checked one.
        val button = buttons.firstOrNull { it.isChecked } ?: buttons.firstOrNull()
        if (button != null) {
            button.isChecked = true
            buttonClick(button)
        }
    }

    private var selfClick = false

    private fun buttonClick(self: ToggleButton) {
        // Guards against nested calls, so a click that arrives while validateCheck is running does
        // not start another pass.
        if (this.selfClick) return
        this.selfClick = true

        validateCheck(self)

        this.selfClick = false
    }

    private fun validateCheck(initiator: ToggleButton) {
        if (initiator.isChecked) {
            for (button in buttons) {
                button.isChecked = button == initiator
            }
        } else {
            for (button in buttons) {
                button.isChecked = button == initiator && mode == ToggleGroupSelectionMode.ALWAYS_ONE
            }
        }
    }
}

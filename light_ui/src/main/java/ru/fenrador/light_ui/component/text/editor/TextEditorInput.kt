/*
 * Routes keyboard and pointer events to a TextEditor: key presses update modifier flags and run
 * shortcuts (copy, paste, select all, cursor moves, deletion, Enter, Escape), typed characters are
 * inserted, and pointer drags build a selection. The Ctrl and Shift flags persist across events,
 * so a shortcut such as Ctrl+C works only if the Ctrl press arrived while the editor was active.
 * Pointer positions are mapped into element-local space before hit testing. A drag lasts from
 * PointerDown to PointerUp, tracked by selectionPhase.
 */
package ru.fenrador.light_ui.component.text.editor

import ru.fenrador.input.InputEvent
import ru.fenrador.input.KeyButton
import ru.fenrador.input.KeyDown
import ru.fenrador.input.KeyEvent
import ru.fenrador.input.KeyTyped
import ru.fenrador.input.KeyUp
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerEvent
import ru.fenrador.input.PointerMove
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.node.InputContext
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.clipboard.getClipboard

class TextEditorInput(val editor: TextEditor) : ElementInput {
    /**
     * True from PointerDown until PointerUp; while it is true and the editor is active, every
     * pointer event moves the selection end and the cursor.
     */
    private var selectionPhase = false
    /**
     * Set only through specialKeyDown, which runs only while the editor is active; cleared by any
     * matching KeyUp, active or not.
     */
    private var isCtrl = false
    private var isShift = false

    override fun input(event: InputEvent, context: InputContext) {
        if (event is KeyEvent) {
            if (event is KeyDown) {
                // The key is captured only when specialKeyDown returns true, so unhandled keys,
                // and arrows pressed with no cursor, are left uncaptured.
                if (editor.active && specialKeyDown(event.button)) {
                    event.captured = true
                }
            } else if (event is KeyUp) {
                // Runs even when the editor is inactive, so modifier flags are reset after focus
                // moves away mid-press; only an active editor captures the release.
                specialKeyUp(event.button)
                if (editor.active) event.captured = true
            } else if (event is KeyTyped) {
                // Characters listed in SPECIAL_SYMBOLS are neither inserted nor captured.
                if (editor.active && !TextEditorHelper.SPECIAL_SYMBOLS.contains(event.char)) {
                    editor.inputText(event.char.toString())
                    event.captured = true
                }
            }
        } else if (event is PointerEvent) {
            if (event is PointerDown || event is PointerMove || event is PointerUp) {
                // The inverse world matrix turns the pointer into element coordinates, so the
                // inside test can compare against (0,0) and viewportSize.
                val localPosition = context.worldMatrix.inverse().transform(event.position)
                inputTouch(localPosition, event)
            }
        }
    }

    private fun inputTouch(localPosition: Vector2f, event: PointerEvent) {
        // Both edges are inclusive: with a 100x20 viewport, the point (100,20) counts as inside.
        val isInside = localPosition.greaterOrEq(Vector2f.ZERO) && localPosition.lessOrEq(editor.placement.viewportSize)

        if (event is PointerDown) {
            selectionPhase = true
            // A press outside the viewport deactivates the editor, so the selection block below is
            // skipped for that drag.
            editor.active = isInside
        }

        if (editor.active && selectionPhase) {
            // getNearIndex may return null; the selection then receives null while the cursor
            // falls back to 0.
            val next = TextEditorHelper.getNearIndex(editor.textScheme, localPosition)
            editor.setSelectionGrow(next)
            editor.cursorPosition = next ?: 0
        }

        if (event is PointerUp) {
            selectionPhase = false
        }
    }

    private fun specialKeyUp(button: KeyButton) {
        when (button) {
            KeyButton.CONTROL_LEFT, KeyButton.CONTROL_RIGHT -> {
                isCtrl = false
            }

            KeyButton.SHIFT_LEFT, KeyButton.SHIFT_RIGHT -> {
                isShift = false
            }

            else -> {}
        }
    }

    private fun specialKeyDown(button: KeyButton): Boolean {
        return when (button) {
            KeyButton.CONTROL_LEFT, KeyButton.CONTROL_RIGHT -> {
                isCtrl = true
                true
            }

            KeyButton.SHIFT_LEFT, KeyButton.SHIFT_RIGHT -> {
                isShift = true
                true
            }

            KeyButton.C -> {
                if (isCtrl) clipboardPush()
                true
            }

            KeyButton.INSERT -> {
                // Ctrl+Insert copies and Shift+Insert pastes; if both modifiers are held, copying
                // wins.
                if (isCtrl) clipboardPush() else
                    if (isShift) clipboardPop()
                true
            }

            KeyButton.V -> {
                if (isCtrl) clipboardPop()
                true
            }

            KeyButton.A -> {
                if (isCtrl) {
                    editor.setSelection(Pair(0, editor.text.length))
                }
                true
            }

            KeyButton.ARROW_LEFT -> {
                // With no cursor, the method returns false and the key stays uncaptured.
                val cursor = editor.cursorPosition ?: return false

                editor.setSelection(null)
                editor.cursorPosition = cursor - 1
                true
            }

            KeyButton.ARROW_RIGHT -> {
                val cursor = editor.cursorPosition ?: return false

                editor.setSelection(null)
                editor.cursorPosition = cursor + 1
                true
            }

            KeyButton.ESCAPE -> {
                editor.active = false
                true
            }

            KeyButton.ENTER, KeyButton.NUMPAD_ENTER -> {
                // Enter publishes the whole text through onEnter and leaves the editor active.
                editor.onEnter.set(editor.text)
                true
            }

            KeyButton.BACKSPACE -> {
                // Whether Backspace is captured depends on what removeBackward returns; the same
                // holds for Delete with removeForward.
                editor.removeBackward()
            }

            KeyButton.DELETE -> {
                editor.removeForward()
            }

            else -> false
        }

    }

    private fun clipboardPush() {
        // Nothing is copied when there is no selection.
        editor.selection?.let {
            getClipboard().pushString(it)
        }
    }

    private fun clipboardPop() {
        // Pasting is asynchronous: the text is inserted when the clipboard future completes, at
        // whatever cursor the editor has at that moment.
        getClipboard().popString().thenAccept {
            editor.inputText(it)
        }
    }
}

/*
 * An editable text element that holds a string, an optional cursor and an optional selection,
 * applies edits to them and draws the result. The editing calls change text, cursor and selection
 * in place, but the rendered textScheme is rebuilt from text and selection only when
 * invalidateLayout runs, which also sizes the content area to it. draw renders that scheme and,
 * while the editor is active, a blinking cursor box. Input events reach the editor through a
 * TextEditorInput built on this instance.
 */
package ru.fenrador.light_ui.component.text.editor

import ru.fenrador.app.surface.SurfaceProvider
import ru.fenrador.app.surface.component.VirtualKeyboardApi
import ru.fenrador.light_ui.component.text.TextEditorSkin
import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.ElementDrawer
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.element.ElementWithLayout
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.node.DrawContext
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.util.betweenInclusive
import ru.fenrador.math.color.Colors
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.clamp
import ru.fenrador.misc.sliceSafe
import ru.fenrador.multiplatform.text.drawText
import ru.fenrador.multiplatform.text.impl.TextScheme
import ru.fenrador.multiplatform.text.impl.TextView
import ru.fenrador.multiplatform.text.textRenderer
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.misc.AlignMode
import ru.fenrador.signals.concrete.Signal
import kotlin.time.Duration

class TextEditor(
    var text: String = "",
    val alignMode: AlignMode = AlignMode.CENTER_CENTER,
) : AbstractElement(SizeMode.fixed(Vector2f(100f))), ElementDrawer, ElementWithLayout {
    val onEnter = Signal<String>()

    var allowedSymbols: String? = null
    var prohibitedSymbols: String? = null

    var skin: TextEditorSkin = SkinProvider.skin.textEditor

    /**
     * When set, every change made through setupText is cut to this many characters.
     */
    var maxLength: Int? = null

    /**
     * Setting true clears cursor and selection even if the editor was already active; the virtual
     * keyboard is shown or hidden only on a real change, and only when the surface implements
     * VirtualKeyboardApi.
     */
    var active: Boolean = false
        set(value) {
            val isChanged = field != value
            field = value
            if (field) {
                cursorIndex = null
                selectionIndices = null
            }

            if (isChanged) {
                val api = SurfaceProvider.surface as? VirtualKeyboardApi ?: return
                if (field) {
                    api.showVirtualKeyboard()
                } else {
                    api.hideVirtualKeyboard()
                }
            }
        }

    /**
     * Cursor positions lie between characters, from 0 to text.length; in the pair from
     * setSelectionGrow, first is the fixed end and second follows the cursor, so first may exceed
     * second.
     */
    private var cursorIndex: Int? = null
    private var selectionIndices: Pair<Int, Int>? = null

    var textScheme: TextScheme = TextScheme.EMPTY
        private set
    /**
     * Edits made later are not drawn until this runs again, because textScheme is assigned nowhere
     * else.
     */
    override fun invalidateLayout() {
        invalidateTextScheme()
        placement.contentArea = textScheme.summaryArea.value
    }

    val selectionRange: IntRange?
        get() {
            val indices = selectionIndices ?: return null
            // Equal indices mean an empty selection and give null.
            // The indices are cursor positions between characters, and betweenInclusive ends
            // before the larger one, so the range holds only the characters between them.
            return if (indices.first != indices.second) {
                IntRange.betweenInclusive(indices.first, indices.second)
            } else null
        }

    val selection: String?
        get() {
            return text.sliceSafe(selectionRange ?: return null)
        }

    private fun invalidateTextScheme() {
        val range = selectionRange
        // With a selection the text is split into before, selected and after parts, and only the
        // middle one gets the selection colour; "hello" with range 1..2 gives "h", "el", "lo".
        val list = if (range == null) {
            listOf(text to false)
        } else {
            listOf(
                text.sliceSafe(0..<range.first) to false,
                text.sliceSafe(range) to true,
                text.sliceSafe(range.last + 1..<text.length) to false,
            )
        }.map { (partText, isSelection) ->
            TextView(
                partText,
                skin.label.font,
                skin.label.color,
                if (isSelection) skin.selectionColor else null
            )
        }

        textScheme = textRenderer.getTextScheme(list, placement.viewportSize, alignMode)
    }


    override val drawer: TextEditor = this
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        renderer.drawText(textScheme, context.worldMatrix)

        if (active) {
            val cursorArea = cursorArea ?: return

            // The white cursor box is drawn only on ticks where the animation reports it visible.
            val showCursor = cursorAnimation.animate(tick)
            if (showCursor) {
                renderer.drawBox(Colors.WHITE, cursorArea, context.worldMatrix)
            }
        }
    }


    /**
     * Computed on each access from the current scheme; it is null while there is no cursor.
     */
    private val cursorArea get() = cursorIndex?.let { TextEditorHelper.getCursorArea(textScheme, it, skin.cursorThick, skin.label.font, placement.viewportSize) }

    fun setSelection(indices: Pair<Int, Int>?) {
        selectionIndices = indices
    }

    /**
     * Example: with cursor 3 and no selection, growing to 5 gives selection (3, 5) and cursor 5;
     * growing on to 1 gives (3, 1).
     */
    fun setSelectionGrow(nextIndex: Int?) {
        val lastCursor = cursorIndex
        if (lastCursor == nextIndex) return

        // A missing cursor or target drops the selection without moving the cursor.
        if (nextIndex == null || lastCursor == null) {
            selectionIndices = null
            return
        }

        val lastSelection = selectionIndices

        val selectionFrom = lastSelection?.first ?: lastCursor

        selectionIndices = selectionFrom to nextIndex
        // Assigned directly, so the value is not clamped and the blink is not reset, unlike a
        // write to cursorPosition.
        cursorIndex = nextIndex
    }

    /**
     * Returns false only when there is no selection and no cursor; at position 0 nothing is
     * removed, yet it returns true. Example: "abc" with cursor 2 becomes "ac" with cursor 1.
     */
    fun removeBackward(): Boolean {
        if (removeSelected()) return true


        val index = cursorIndex ?: return false
        val lastText = text

        if (index <= 0) return true

        setupText(lastText.sliceSafe(0..<index - 1) + lastText.sliceSafe(IntRange(index, lastText.length)))
        cursorPosition = index - 1
        return true
    }

    /**
     * Deletes the character after the cursor and leaves the cursor where it is; at the end of the
     * text it returns true without a change.
     */
    fun removeForward(): Boolean {
        if (removeSelected()) return true

        val index = cursorIndex ?: return false
        val lastText = text

        if (index >= lastText.length) return true


        setupText(lastText.sliceSafe(0..<index) + lastText.sliceSafe(IntRange(index + 1, lastText.length)))

        return true
    }

    /**
     * Example: "hello" with selection (1, 3) covers 1..2, becomes "hlo", and the cursor moves to
     * 1.
     */
    fun removeSelected(): Boolean {
        val range = selectionRange ?: return false

        setupText(text.sliceSafe(0..<range.first) + text.sliceSafe(range.last + 1..<text.length))
        selectionIndices = null
        cursorPosition = range.first

        return true
    }

    fun inputText(input: String) {
        val inputFiltered = filterText(input)
        if (inputFiltered.isEmpty()) return

        // This runs before the cursor is read, so the insertion lands where the selection began;
        // empty filtered input returns earlier and keeps the selection.
        removeSelected()

        val lastCursorIndex = cursorIndex ?: 0
        val lastText = text
        setupText(lastText.sliceSafe(0..<lastCursorIndex) + inputFiltered + lastText.sliceSafe(IntRange(lastCursorIndex, lastText.length)))
        // Example: "ab" with cursor 1 and input "X" gives "aXb" and cursor 2; a cursor beyond a
        // maxLength cut is clamped by the setter.
        cursorPosition = (cursorIndex ?: 0) + inputFiltered.length
    }


    private val cursorAnimation = TextCursorAnimation()

    var cursorPosition: Int?
        get() = this.cursorIndex
        set(index) {
            // Every move restarts the blink cycle.
            cursorAnimation.reset()
            this.cursorIndex = index?.clamp(0, text.length)
        }

    /** Applies a new text, truncated to [maxLength] when it is set. */
    private fun setupText(value: String) {
        text = maxLength?.let { value.take(it) } ?: value
    }

    /**
     * A character passes when it is in allowedSymbols or, with prohibitedSymbols set, absent from
     * that; when both are set either test admits it. With only allowed "0123456789", only digits
     * remain.
     */
    private fun filterText(inputSymbols: String): String {
        val allowed = allowedSymbols
        val prohibited = prohibitedSymbols
        if (allowed == null && prohibited == null) return inputSymbols

        return inputSymbols.filter {
            (allowed != null && allowed.contains(it)) || (prohibited != null && !prohibited.contains(it))
        }
    }

    override var input: ElementInput = TextEditorInput(this)
}

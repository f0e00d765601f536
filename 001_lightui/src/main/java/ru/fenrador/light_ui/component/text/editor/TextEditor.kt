/*
 * Holds an editable single string of text with an optional cursor and selection, and draws it from
 * a cached TextScheme. Edits go through inputText, removeBackward, removeForward and
 * removeSelected, which all route new text through setupText to apply maxLength, then move the
 * cursor with setCursorPosition. Within this class the scheme is rebuilt only by invalidateLayout,
 * so drawing and cursor geometry reflect the text as of the last layout pass. TextEditorInput is
 * handed this instance, and TextEditorHelper turns the scheme and cursor index into the cursor
 * rectangle.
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
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.color.Color
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.misc.clamp
import ru.fenrador.misc.sliceSafe
import ru.fenrador.multiplatform.text.drawText
import ru.fenrador.multiplatform.text.getTextRenderer
import ru.fenrador.multiplatform.text.impl.TextScheme
import ru.fenrador.multiplatform.text.impl.TextView
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.misc.AlignMode
import ru.fenrador.signals.concrete.Signal
import kotlin.time.Duration

class TextEditor(var text: String = "", val alignMode: AlignMode = AlignMode.CENTER_CENTER) : AbstractElement(
    SizeMode.fixed(Vector2f(100f))), ElementDrawer, ElementWithLayout {
    val onEnter = Signal<String>()
    var allowedSymbols: String? = null
    var prohibitedSymbols: String? = null
    var skin: TextEditorSkin = SkinProvider.skin.textEditor
    var maxLength: Int? = null
    private var isAcitve = false
    private var cursorIndex: Int? = null
    private var selectionIndices: Pair<Int, Int>? = null

    var textScheme: TextScheme = TextScheme.EMPTY
        private set

    private val cursorAnimation = TextCursorAnimation()

    /**
     * The scheme must be rebuilt first because contentArea is read from the fresh scheme's
     * summaryArea.
     */
    override fun invalidateLayout() {
        invalidateTextScheme()
        placement.contentArea = textScheme.summaryArea.value
    }

    /**
     * A selection whose two ends are equal counts as no selection, so (3, 3) gives null rather
     * than a one-character range.
     */
    fun getSelectionRange(): IntRange? {
        return selectionIndices?.let {
            if (it.first != it.second) IntRange.betweenInclusive(it.first, it.second) else null
        }
    }

    fun getSelection(): String? {
        val range = getSelectionRange() ?: return null
        return text.sliceSafe(range)
    }

    /**
     * Splits the text into at most three runs (before, inside and after the selection), and only
     * the middle run gets skin.selectionColor as its highlight.
     */
    private fun invalidateTextScheme() {
        val selectionRange = getSelectionRange()

        val list = if (selectionRange == null) {
            listOf(
                text to false
            )
        } else {
            listOf(
                text.sliceSafe(0 until selectionRange.first) to false,
                text.sliceSafe(selectionRange) to true,
                text.sliceSafe(selectionRange.last + 1 until text.length) to false
            )
        }

        val viewList = list.map { (text, isSelection) ->
            TextView(text, skin.label.font, skin.label.color, if (isSelection) skin.selectionColor else null)
        }
        textScheme = getTextRenderer().getTextScheme(viewList, placement.viewportSize, alignMode)
    }

    override val drawer = this
    override var input: ElementInput = TextEditorInput(this)

    /**
     * The cursor is drawn only while active, only when a cursor index is set, and only on ticks
     * where cursorAnimation.animate returns true.
     */
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        renderer.drawText(textScheme, context.worldMatrix)
        if (isAcitve) {

            getCursorArea()?.let {
                if (cursorAnimation.animate(tick)) {
                    renderer.drawGraphic {
                        addRect(Color.WHITE, it, context.worldMatrix)
                    }
                }
            }

        }
    }

    private fun getCursorArea(): Box2f? {
        val cursorIndex = cursorIndex ?: return null

        return TextEditorHelper.getCursorArea(
            textScheme,
            cursorIndex,
            skin.cursorThick,
            skin.label.font,
            placement.viewportSize
        )

    }

    /**
     * Turning the editor on clears any old cursor and selection, and the virtual keyboard is
     * toggled only on a real change and only when the surface implements VirtualKeyboardApi.
     */
    var active: Boolean
        get() = isAcitve
        set(value) {
            val isChanged = isAcitve != value

            isAcitve = value

            if (isAcitve) {
                cursorIndex = null
                selectionIndices = null
            }

            if (isChanged) {
                SurfaceProvider.surface.let {
                    if (it is VirtualKeyboardApi) {
                        if (isAcitve) {
                            it.showVirtualKeyboard()
                        } else {
                            it.hideVirtualKeyboard()
                        }
                    }
                }
            }
        }

    fun setSelection(next: Pair<Int, Int>?) {
        this.selectionIndices = next
    }

    /**
     * Extends the selection from its existing anchor, or from the current cursor when there is
     * none, to nextIndex, and moves the cursor there. A null on either side drops the selection
     * and leaves the cursor unchanged, and this path does not restart the cursor blink.
     */
    fun setSelectionGrow(nextIndex: Int?) {
        val last = cursorIndex
        if (last == nextIndex) return

        if (nextIndex == null || last == null) {
            this.selectionIndices = null
        } else {
            val lastSelection = this.selectionIndices
            val selectionFrom = lastSelection?.first ?: last
            this.selectionIndices = selectionFrom to nextIndex
            cursorIndex = nextIndex
        }
    }

    /**
     * Returns false only when there is no cursor. At index 0 nothing is removed but true is still
     * returned. For "abcde" with the cursor at 3, the result keeps "ab" plus "de", giving "abde"
     * with the cursor at 2.
     */
    fun removeBackward(): Boolean {
        if (removeSelected()) return true

        val cursorIndex = cursorIndex ?: return false

        val lastText = this.text

        if (cursorIndex <= 0) return true

        setupText(
            lastText.sliceSafe(0 until cursorIndex - 1) + lastText.sliceSafe(
                cursorIndex..lastText.length
            )
        )
        setCursorPosition(cursorIndex - 1)
        return true
    }

    /**
     * Deletes the character after the cursor and leaves the cursor where it is. At the end of the
     * text this returns true without changing anything.
     */
    fun removeForward(): Boolean {
        if (removeSelected()) return true
        val cursorIndex = cursorIndex ?: return false

        val lastText = this.text

        if (cursorIndex >= lastText.length) return true

        setupText(
            lastText.sliceSafe(0 until cursorIndex) + lastText.sliceSafe(
                cursorIndex + 1..lastText.length
            )
        )
        return true
    }

    /**
     * The cursor lands at the start of the removed range, so following input is inserted where the
     * selection was.
     */
    fun removeSelected(): Boolean {
        val selectionRange = getSelectionRange() ?: return false
        setupText(text.sliceSafe(0 until selectionRange.first) + text.sliceSafe(selectionRange.last + 1 until text.length))
        selectionIndices = null
        setCursorPosition(selectionRange.first)
        return true
    }

    /**
     * Any selection is replaced first, and a missing cursor is treated as index 0. The cursor can
     * move past a truncated end and is then clamped: with maxLength 5, text "abcd", cursor 4 and
     * input "xyz", the text becomes "abcdx" and the cursor moves to 7, clamped to 5.
     */
    fun inputText(input: String) {
        val inputFiltered = filterText(input)

        if (inputFiltered.isEmpty()) return

        removeSelected()

        val lastCursorIndex = cursorIndex ?: 0

        val lastText = this.text
        val nextText = lastText.sliceSafe(0 until lastCursorIndex) + inputFiltered + lastText.sliceSafe(
            lastCursorIndex..lastText.length
        )

        setupText(nextText)
        setCursorPosition((cursorIndex ?: 0) + inputFiltered.length)
    }

    fun getCursorPosition(): Int? {
        return cursorIndex
    }

    /**
     * Every cursor move restarts the blink, and the index is kept within 0..text.length, so -1
     * becomes 0 while null removes the cursor.
     */
    fun setCursorPosition(index: Int?) {
        cursorAnimation.reset()
        cursorIndex = index?.let { clamp(it, 0, text.length) }
    }

    private fun setupText(value: String) {
        var next = value
        maxLength?.let { maxLength ->
            next = next.take(maxLength)
        }

        text = next
    }

    /**
     * With a filter set, a character passes if it is in allowedSymbols, or if prohibitedSymbols is
     * set and does not contain it.
     */
    private fun filterText(inputSymbols: String): String {
        val allowedSymbols = allowedSymbols
        val prohibitedSymbols = prohibitedSymbols
        if (allowedSymbols == null && prohibitedSymbols == null) return inputSymbols

        return inputSymbols.filter {
            (allowedSymbols?.contains(it) == true) ||
                    (prohibitedSymbols != null && !prohibitedSymbols.contains(it))
        }
    }
}

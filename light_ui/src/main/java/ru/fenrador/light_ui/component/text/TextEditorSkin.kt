/*
 * Styles a text editor: label skin, selection colour and cursor thickness.
 */
package ru.fenrador.light_ui.component.text

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.Colors

data class TextEditorSkin(
    val label: LabelSkin,
    val selectionColor: Color = Colors.BLACK,
    val cursorThick:Float = 2f
)

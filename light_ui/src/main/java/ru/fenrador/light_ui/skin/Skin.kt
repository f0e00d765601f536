/*
 * Declares the styling set that UI components draw from. It holds a default font, two quad styles,
 * one for general panels and one for title areas, and a dedicated skin object for each kind of
 * widget. Every entry is a read-only property, so an implementation fixes its whole look by
 * supplying these values. A different appearance comes from another implementation rather than
 * from changing fields.
 */
package ru.fenrador.light_ui.skin

import ru.fenrador.light_ui.component.button.CheckButtonSkin
import ru.fenrador.light_ui.component.button.PushButtonSkin
import ru.fenrador.light_ui.component.button.ToggleButtonSkin
import ru.fenrador.light_ui.component.image.ImageSkin
import ru.fenrador.light_ui.component.panel.QuadSkin
import ru.fenrador.light_ui.component.progressbar.ProgressBarSkin
import ru.fenrador.light_ui.component.scroll.ScrollBoxSkin
import ru.fenrador.light_ui.component.slider.SliderSkin
import ru.fenrador.light_ui.component.text.LabelSkin
import ru.fenrador.light_ui.component.text.TextEditorSkin
import ru.fenrador.light_ui.component.window.WindowSkin
import ru.fenrador.multiplatform.font.FontReference

interface Skin {
    val defaultFont: FontReference

    val panelDefault: QuadSkin
    val panelTitle: QuadSkin

    val image: ImageSkin
    val label: LabelSkin
    val textEditor: TextEditorSkin
    val scrollBox: ScrollBoxSkin
    val window: WindowSkin
    val progressBar: ProgressBarSkin
    val pushButton: PushButtonSkin
    val toggleButton: ToggleButtonSkin
    val checkButton: CheckButtonSkin
    val sliderSkin: SliderSkin
}

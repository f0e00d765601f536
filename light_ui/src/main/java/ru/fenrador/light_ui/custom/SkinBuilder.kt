/*
 * Builds one complete Skin from a five-level gray palette and a default font, exposing every
 * component style as an eagerly built val. Properties initialize top to bottom, so shared pieces
 * such as activeBackSkin, labelButton, pushButton, toggleMap and toggleButton must stay declared
 * above the styles that reuse them; moving one below its users would leave them reading a field
 * that is not yet set. Panel, label, window and progress bar colors come from defaultColor, while
 * button, toggle, slider and checkbox colors come from ButtonSkinConstant and
 * ToggleButtonSkinConstant instead, so passing a different defaultColor leaves those widgets
 * unchanged.
 */
package ru.fenrador.light_ui.custom

import kotlin.time.Duration.Companion.milliseconds

import ru.fenrador.light_ui.component.button.ButtonViewSkin
import ru.fenrador.light_ui.component.button.ButtonViewState
import ru.fenrador.light_ui.component.button.CheckBoxSkin
import ru.fenrador.light_ui.component.button.CheckButtonSkin
import ru.fenrador.light_ui.component.button.LabelButtonSkin
import ru.fenrador.light_ui.component.button.PushButtonSkin
import ru.fenrador.light_ui.component.button.ToggleButtonSkin
import ru.fenrador.light_ui.component.image.ImageSkin
import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.light_ui.component.panel.QuadBodySkin
import ru.fenrador.light_ui.component.panel.QuadContourSkin
import ru.fenrador.light_ui.component.panel.QuadSkin
import ru.fenrador.light_ui.component.progressbar.ProgressBarSkin
import ru.fenrador.light_ui.component.scroll.ScrollBoxSkin
import ru.fenrador.light_ui.component.slider.SliderSkin
import ru.fenrador.light_ui.component.text.LabelSkin
import ru.fenrador.light_ui.component.text.TextEditorSkin
import ru.fenrador.light_ui.component.window.WindowSkin
import ru.fenrador.light_ui.skin.Skin
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.multiplatform.font.FontLeading
import ru.fenrador.multiplatform.font.FontReference

class SkinBuilder(
    val defaultColor: SkinColor = SkinColor(),
    override val defaultFont: FontReference = FontReference("Serif", 20)
) : Skin {

    /**
     * Same font with FontLeading.DENSITY leading; the window title and all button labels use it,
     * while the plain label and the text editor keep defaultFont.
     */
    val densityFont =
        defaultFont.copy(leading = FontLeading.DENSITY)

    /**
     * Medium body with a darker 2f contour, both with zero grow; panelTitle below instead uses
     * grow 1f and has no contour at all.
     */
    override val panelDefault = QuadSkin(
        body = QuadBodySkin(
            color = defaultColor.medium,
            grow = 0f,
        ),
        contour = QuadContourSkin(
            color = defaultColor.darker,
            thick = 2f,
            grow = 0f
        )
    )
    override val panelTitle = QuadSkin(
        body = QuadBodySkin(
            color = defaultColor.darker,
            grow = 1f
        ),
        contour = null
    )

    /**
     * Darker body with a darkest 2f contour, shared by the scroll box back and the text editor's
     * label back, so editing it restyles both at once.
     */
    val activeBackSkin = QuadSkin(
        body = QuadBodySkin(
            color = defaultColor.darker,
            grow = 0f
        ),
        contour = QuadContourSkin(
            color = defaultColor.darkest,
            thick = 2f,
            grow = 0f
        )
    )

    /**
     * Only the back gets a skin here; front is left null, and reversing scroll is given 100 ms.
     */
    override val scrollBox = ScrollBoxSkin(
        scrollReverseTime = 100.milliseconds,
        back = activeBackSkin,
        front = null
    )
    override val image = ImageSkin(
        back = null,
        borders = SideIndents(5f)
    )
    override val label = LabelSkin(
        font = defaultFont,
        color = defaultColor.brightest,
        back = null
    )
    override val textEditor = TextEditorSkin(
        label = LabelSkin(
            font = defaultFont,
            color = defaultColor.brightest,
            back = activeBackSkin
        )
    )

    /**
     * The title text uses densityFont in a 60f-high title area, and contentBorder is
     * SideIndents(0f), so no indent is set around the content.
     */
    override val window = WindowSkin(
        contourColor = defaultColor.medium,
        bodyColor = defaultColor.darker,
        titleText = LabelSkin(
            font = densityFont,
            color = defaultColor.brightest,
            back = null,
        ),
        titleHeight = 60f,
        contentBorder = SideIndents(0f)
    )

    override val progressBar = ProgressBarSkin(
        defaultSize = Vector2f(200f, 30f),
        borderColor = defaultColor.darkest,
        borderThick = 2f,
        backColor = defaultColor.darker,
        bodyColor = defaultColor.bright
    )

    /**
     * Each of the five button states maps to an identical darkest densityFont label, so button
     * text looks the same in every state; a per-state change must edit the matching entry. It is
     * not an override, yet pushButton, toggleButton and checkButton all share it.
     */
    val labelButton = LabelButtonSkin(
        defaultSize = Vector2f(180f, 50f),
        map = mapOf(
            ButtonViewState.PressOut to LabelSkin(font = densityFont, color = defaultColor.darkest, back = null),
            ButtonViewState.PressOver to LabelSkin(font = densityFont, color = defaultColor.darkest, back = null),
            ButtonViewState.Out to LabelSkin(font = densityFont, color = defaultColor.darkest, back = null),
            ButtonViewState.Over to LabelSkin(font = densityFont, color = defaultColor.darkest, back = null),
            ButtonViewState.Disable to LabelSkin(font = densityFont, color = defaultColor.darkest, back = null),
        )
    )

    /**
     * Each state takes its body and contour colors from ButtonSkinConstant plus a timeForSwitch:
     * 50 ms for PressOver, 100 ms for PressOut and Over, 200 ms for Out and Disable. One
     * contourThick value applies to every state.
     */
    override val pushButton = PushButtonSkin(
        labelSkin = labelButton,
        defaultSize = Vector2f(180f, 50f),
        defaultBorders = SideIndents(5f),
        contourThick = ButtonSkinConstant.contourThick,
        map = mapOf(
            ButtonViewState.PressOut to ButtonViewSkin(
                bodyColor = ButtonSkinConstant.pressBody,
                contourColor = ButtonSkinConstant.pressContour,
                timeForSwitch = 100.milliseconds
            ),
            ButtonViewState.PressOver to ButtonViewSkin(
                bodyColor = ButtonSkinConstant.pressBody,
                contourColor = ButtonSkinConstant.pressContour,
                timeForSwitch = 50.milliseconds
            ),
            ButtonViewState.Out to ButtonViewSkin(
                bodyColor = ButtonSkinConstant.defaultBody,
                contourColor = ButtonSkinConstant.defaultContour,
                timeForSwitch = 200.milliseconds
            ),
            ButtonViewState.Over to ButtonViewSkin(
                bodyColor = ButtonSkinConstant.selectBody,
                contourColor = ButtonSkinConstant.selectContour,
                timeForSwitch = 100.milliseconds
            ),
            ButtonViewState.Disable to ButtonViewSkin(
                bodyColor = ButtonSkinConstant.disableBody,
                contourColor = ButtonSkinConstant.disableContour,
                timeForSwitch = 200.milliseconds
            )
        )
    )
    /**
     * The thumb reuses pushButton as a whole; backArea and progressArea take toggle colors, both
     * with a -2f body argument, and progressArea is built without a contour.
     */
    override val sliderSkin = SliderSkin(
        thumb = pushButton,
        backArea = QuadSkin(
            QuadBodySkin(ToggleButtonSkinConstant.disableColor, -2f),
            QuadContourSkin(ToggleButtonSkinConstant.contourUnchecked, 2f, 0f)
        ),
        progressArea = QuadSkin(QuadBodySkin(ToggleButtonSkinConstant.bodyChecked, -2f), null)
    )

    // States shared by the checked and unchecked toggle button appearance
    private val toggleMap = mapOf(
        ButtonViewState.PressOut to ButtonViewSkin(
            bodyColor = ToggleButtonSkinConstant.pressBody,
            contourColor = ToggleButtonSkinConstant.pressContour,
            timeForSwitch = 100.milliseconds
        ),
        ButtonViewState.PressOver to ButtonViewSkin(
            bodyColor = ToggleButtonSkinConstant.pressBody,
            contourColor = ToggleButtonSkinConstant.pressContour,
            timeForSwitch = 50.milliseconds
        ),
        ButtonViewState.Disable to ButtonViewSkin(
            bodyColor = ToggleButtonSkinConstant.disableBody,
            contourColor = ToggleButtonSkinConstant.disableContour,
            timeForSwitch = 200.milliseconds
        )

    )

    /**
     * Map plus keeps every toggleMap entry and adds Out and Over, with the right-hand map winning
     * any duplicate key; the keys here are disjoint, so checked and unchecked each hold all five
     * states. The two differ only in the Out and Over body colors, since their contours resolve to
     * the same constants.
     */
    override val toggleButton = ToggleButtonSkin(
        labelSkin = labelButton,
        defaultSize = Vector2f(180f, 50f),
        defaultBorders = SideIndents(5f),
        contourThick = ToggleButtonSkinConstant.contourThick,
        checked = toggleMap + mapOf(
            ButtonViewState.Out to ButtonViewSkin(
                bodyColor = ToggleButtonSkinConstant.bodyChecked,
                contourColor = ToggleButtonSkinConstant.contourChecked,
                timeForSwitch = 200.milliseconds
            ),
            ButtonViewState.Over to ButtonViewSkin(
                bodyColor = ToggleButtonSkinConstant.focusedBodyChecked,
                contourColor = ToggleButtonSkinConstant.focusedContour,
                timeForSwitch = 100.milliseconds
            ),
        ),
        unchecked = toggleMap + mapOf(
            ButtonViewState.Out to ButtonViewSkin(
                bodyColor = ToggleButtonSkinConstant.bodyUnchecked,
                contourColor = ToggleButtonSkinConstant.contourUnchecked,
                timeForSwitch = 200.milliseconds
            ),
            ButtonViewState.Over to ButtonViewSkin(
                bodyColor = ToggleButtonSkinConstant.focusedBodyUnchecked,
                contourColor = ToggleButtonSkinConstant.focusedContour,
                timeForSwitch = 100.milliseconds
            ),
        )
    )

    /**
     * The check box toggle is a copy of toggleButton with a 30f size and 5f borders, keeping its
     * label skin, contour thickness and both state maps, so toggleButton must be built first.
     */
    override val checkButton = CheckButtonSkin(
        labelSkin = labelButton,
        defaultSize = Vector2f(190f, 40f),
        defaultBorders = SideIndents(0f),

        checkBox = CheckBoxSkin(
            crossThick = ToggleButtonSkinConstant.crossThick,
            toggle = toggleButton.copy(
                defaultSize = Vector2f(30f),
                defaultBorders = SideIndents(5f)
            ),
            crossColor = ToggleButtonSkinConstant.darkContour
        )
    )
}

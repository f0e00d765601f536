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

/**
 * Skin built from one palette and one font. Properties initialise in declaration order, so each
 * shared value (densityFont, activeBackSkin, labelButton, pushButton, toggleMap, toggleButton)
 * must stay above its users. Otherwise they would read null.
 */
class SkinBuilder(
    val defaultColor: SkinColor = SkinColor(),
    override val defaultFont: FontReference = FontReference("Serif", 20)
) : Skin {

    /**
     * Keeps the face and size of defaultFont and changes only the leading. Used for the window
     * title and every button caption.
     */
    val densityFont =
        defaultFont.copy(leading = FontLeading.DENSITY)

    override val panelDefault = QuadSkin(
        body = QuadBodySkin(
            color = defaultColor.medium,
            radius = 0f,
        ),
        contour = QuadContourSkin(
            color = defaultColor.darker,
            thick = 2f,
            radius = 0f
        )
    )
    /**
     * No contour, so the title is drawn only as a darker body.
     */
    override val panelTitle = QuadSkin(
        body = QuadBodySkin(
            color = defaultColor.darker,
            radius = 1f
        ),
        contour = null
    )

    /**
     * Shared by scrollBox and textEditor, which are declared below it. It also serves as the
     * editor's label background.
     */
    val activeBackSkin = QuadSkin(
        body = QuadBodySkin(
            color = defaultColor.darker,
            radius = 0f
        ),
        contour = QuadContourSkin(
            color = defaultColor.darkest,
            thick = 2f,
            radius = 0f
        )
    )

    override val scrollBox = ScrollBoxSkin(
        showInterval = 100.milliseconds,
        background = activeBackSkin,
        sliderBackground = null,
        slider = null
    )
    override val image = ImageSkin(
        background = null,
        indents = SideIndents(5f)
    )
    override val label = LabelSkin(
        font = defaultFont,
        fontColor = defaultColor.brightest,
        background = null
    )
    override val textEditor = TextEditorSkin(
        label = LabelSkin(
            font = defaultFont,
            fontColor = defaultColor.brightest,
            background = activeBackSkin
        )
    )

    /**
     * The title label uses densityFont with zero indents inside a title 60 units high.
     */
    override val window = WindowSkin(
        contourColor = defaultColor.medium,
        bodyColor = defaultColor.darker,
        titleLabel = LabelSkin(
            font = densityFont,
            fontColor = defaultColor.brightest,
            background = null,
        ),
        titleHeight = 60f,
        titleIndents = SideIndents(0f)
    )

    /**
     * Fixed size of 200 by 30, with a 2-unit darkest contour around it.
     */
    override val progressBar = ProgressBarSkin(
        size = Vector2f(200f, 30f),
        contourColor = defaultColor.darkest,
        contourWidth = 2f,
        fooColor = defaultColor.darker,
        barColor = defaultColor.bright
    )

    /**
     * Not part of Skin. It gives all five states the same LabelSkin, so the caption never changes
     * with button state. The push, toggle and check buttons all reference it.
     */
    val labelButton = LabelButtonSkin(
        minSize = Vector2f(180f, 50f),
        stateToMap = mapOf(
            ButtonViewState.PressOut to LabelSkin(font = densityFont, fontColor = defaultColor.darkest, background = null),
            ButtonViewState.PressOver to LabelSkin(font = densityFont, fontColor = defaultColor.darkest, background = null),
            ButtonViewState.Out to LabelSkin(font = densityFont, fontColor = defaultColor.darkest, background = null),
            ButtonViewState.Over to LabelSkin(font = densityFont, fontColor = defaultColor.darkest, background = null),
            ButtonViewState.Disable to LabelSkin(font = densityFont, fontColor = defaultColor.darkest, background = null),
        )
    )

    /**
     * Durations are per target state. Entering PressOver takes 50 ms, PressOut and Over take 100
     * ms, and Out and Disable take 200 ms.
     */
    override val pushButton = PushButtonSkin(
        labelButton = labelButton,
        minSize = Vector2f(180f, 50f),
        marginIndents = SideIndents(5f),
        contourWidth = ButtonSkinConstant.contourThick,
        stateToMap = mapOf(
            ButtonViewState.PressOut to ButtonViewSkin(
                body = ButtonSkinConstant.pressBody,
                contour = ButtonSkinConstant.pressContour,
                animationDuration = 100.milliseconds
            ),
            ButtonViewState.PressOver to ButtonViewSkin(
                body = ButtonSkinConstant.pressBody,
                contour = ButtonSkinConstant.pressContour,
                animationDuration = 50.milliseconds
            ),
            ButtonViewState.Out to ButtonViewSkin(
                body = ButtonSkinConstant.defaultBody,
                contour = ButtonSkinConstant.defaultContour,
                animationDuration = 200.milliseconds
            ),
            ButtonViewState.Over to ButtonViewSkin(
                body = ButtonSkinConstant.selectBody,
                contour = ButtonSkinConstant.selectContour,
                animationDuration = 100.milliseconds
            ),
            ButtonViewState.Disable to ButtonViewSkin(
                body = ButtonSkinConstant.disableBody,
                contour = ButtonSkinConstant.disableContour,
                animationDuration = 200.milliseconds
            )
        )
    )
    /**
     * The slider reuses pushButton as its widget, so it shows the same state colours and timings
     * and must follow pushButton.
     */
    override val sliderSkin = SliderSkin(
        widget = pushButton,
        negative = QuadSkin(
            QuadBodySkin(ToggleButtonSkinConstant.disableColor, -2f),
            QuadContourSkin(ToggleButtonSkinConstant.contourUnchecked, 2f, 0f)
        ),
        positive = QuadSkin(QuadBodySkin(ToggleButtonSkinConstant.bodyChecked, -2f), null)
    )

    // States shared by the checked and unchecked toggle button appearance
    private val toggleMap = mapOf(
        ButtonViewState.PressOut to ButtonViewSkin(
            body = ToggleButtonSkinConstant.pressBody,
            contour = ToggleButtonSkinConstant.pressContour,
            animationDuration = 100.milliseconds
        ),
        ButtonViewState.PressOver to ButtonViewSkin(
            body = ToggleButtonSkinConstant.pressBody,
            contour = ToggleButtonSkinConstant.pressContour,
            animationDuration = 50.milliseconds
        ),
        ButtonViewState.Disable to ButtonViewSkin(
            body = ToggleButtonSkinConstant.disableBody,
            contour = ToggleButtonSkinConstant.disableContour,
            animationDuration = 200.milliseconds
        )

    )

    /**
     * toggleMap supplies PressOut, PressOver and Disable. Each side adds Out and Over, giving both
     * maps the same five states. With map plus, the right side wins on duplicate keys, so a press
     * or disable entry added here would replace the shared one.
     */
    override val toggleButton = ToggleButtonSkin(
        labelButton = labelButton,
        minSize = Vector2f(180f, 50f),
        marginIndents = SideIndents(5f),
        contourWidth = ToggleButtonSkinConstant.contourThick,
        stateToMapChecked = toggleMap + mapOf(
            ButtonViewState.Out to ButtonViewSkin(
                body = ToggleButtonSkinConstant.bodyChecked,
                contour = ToggleButtonSkinConstant.contourChecked,
                animationDuration = 200.milliseconds
            ),
            ButtonViewState.Over to ButtonViewSkin(
                body = ToggleButtonSkinConstant.focusedBodyChecked,
                contour = ToggleButtonSkinConstant.focusedContour,
                animationDuration = 100.milliseconds
            ),
        ),
        stateToMapUnchecked = toggleMap + mapOf(
            ButtonViewState.Out to ButtonViewSkin(
                body = ToggleButtonSkinConstant.bodyUnchecked,
                contour = ToggleButtonSkinConstant.contourUnchecked,
                animationDuration = 200.milliseconds
            ),
            ButtonViewState.Over to ButtonViewSkin(
                body = ToggleButtonSkinConstant.focusedBodyUnchecked,
                contour = ToggleButtonSkinConstant.focusedContour,
                animationDuration = 100.milliseconds
            ),
        )
    )

    /**
     * The box is a copy of toggleButton. It keeps both state maps and the contour width and
     * overrides only minSize and margins, so it must be declared after toggleButton.
     */
    override val checkButton = CheckButtonSkin(
        labelButton = labelButton,
        minSize = Vector2f(190f, 40f),
        contentIndents = SideIndents(0f),

        checkBox = CheckBoxSkin(
            crossWidth = ToggleButtonSkinConstant.crossThick,
            box = toggleButton.copy(
                minSize = Vector2f(30f),
                marginIndents = SideIndents(5f)
            ),
            boxContour = ToggleButtonSkinConstant.darkContour
        )
    )
}

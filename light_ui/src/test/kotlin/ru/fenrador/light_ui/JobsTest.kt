/*
 * Drives the library end to end through Host, one test per feature: the frame pass, input order
 * and capture, layouts, viewport clipping, each component, debug output, skins, helpers, utilities
 * and serialization. Each test builds a tree and renders frames with chosen ticks. It then checks
 * either the drawn records, filtered by kind, or node positions and sizes. Tests that change the
 * global StageConfig flags reset them in finally so later tests see the defaults. Test 15 replaces
 * SurfaceProvider.surface with a HeadlessSurface.
 */
package ru.fenrador.light_ui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.app.surface.HeadlessSurface
import ru.fenrador.app.surface.SurfaceProvider
import ru.fenrador.input.InputEvent
import ru.fenrador.input.KeyButton
import ru.fenrador.input.KeyDown
import ru.fenrador.input.KeyTyped
import ru.fenrador.input.KeyUp
import ru.fenrador.input.MouseMove
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerMove
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.component.button.ButtonState
import ru.fenrador.light_ui.component.button.ButtonViewState
import ru.fenrador.light_ui.component.button.CheckBox
import ru.fenrador.light_ui.component.button.PushButton
import ru.fenrador.light_ui.component.button.ToggleButton
import ru.fenrador.light_ui.component.createTable
import ru.fenrador.light_ui.component.createToggleGroup
import ru.fenrador.light_ui.component.image.Image
import ru.fenrador.light_ui.component.image.ImageSkin
import ru.fenrador.light_ui.component.misc.SideIndents
import ru.fenrador.light_ui.component.panel.Panel
import ru.fenrador.light_ui.component.panel.QuadGraphic
import ru.fenrador.light_ui.component.panel.VectorDrawer
import ru.fenrador.light_ui.component.progressbar.ProgressBar
import ru.fenrador.light_ui.component.scroll.ScrollBox
import ru.fenrador.light_ui.component.scroll.ScrollBoxGraphic
import ru.fenrador.light_ui.component.slider.Slider
import ru.fenrador.light_ui.component.spine.Spine
import ru.fenrador.light_ui.component.tabmenu.Tab
import ru.fenrador.light_ui.component.tabmenu.TabMenu
import ru.fenrador.light_ui.component.text.Label
import ru.fenrador.light_ui.component.text.LabelSkin
import ru.fenrador.light_ui.component.text.TextHelper
import ru.fenrador.light_ui.component.text.TextLayoutBuilder
import ru.fenrador.light_ui.component.text.editor.TextEditor
import ru.fenrador.light_ui.component.togglegroup.ToggleGroup
import ru.fenrador.light_ui.component.togglegroup.ToggleGroupSelectionMode
import ru.fenrador.light_ui.component.window.Window
import ru.fenrador.light_ui.custom.ButtonSkinConstant
import ru.fenrador.light_ui.custom.SkinBuilder
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.AbstractElement
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.element.DrawableContainer
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.ElementInput
import ru.fenrador.light_ui.element.ElementPlacement
import ru.fenrador.light_ui.element.ElementUpdate
import ru.fenrador.light_ui.element.FixedDimension
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.ViewDimension
import ru.fenrador.light_ui.element.setElementUpdate
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.element.setUpdate
import ru.fenrador.light_ui.element.setViewPort
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.LayoutSide
import ru.fenrador.light_ui.skin.SkinProvider
import ru.fenrador.light_ui.types.Orientation
import ru.fenrador.light_ui.util.DelegatesExt
import ru.fenrador.light_ui.util.Transition
import ru.fenrador.light_ui.util.betweenInclusive
import ru.fenrador.light_ui.util.boxShape
import ru.fenrador.light_ui.util.ellipseShape
import ru.fenrador.light_ui.util.getAABBox
import ru.fenrador.light_ui.util.wrapNodes
import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.color.Color
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.math.vector.toQuad
import ru.fenrador.multiplatform.font.FontReference
import ru.fenrador.renderer.Drawn
import ru.fenrador.renderer.misc.AlignMode
import ru.fenrador.renderer.pixel_map.PixelMap
import ru.fenrador.renderer.vector.builder.VectorGraphicBuilder
import ru.fenrador.spine.Skeleton

/** One test a job of shared/JOBS.md, in its order. */
class JobsTest {
	/**
	 * Makes an empty DEFAULT container with a fixed size, a plain box of known size for layout
	 * checks.
	 */
	private fun fixed(x: Float, y: Float) = Container(Layout.DEFAULT).setSizeMode(SizeMode.fixed(Vector2f(x, y)))

	private fun assertColor(expected: Color, actual: Color?) {
		// Colours are compared as rounded 0..255 integers of r, g and b, so float noise within
		// half a step passes and alpha is not compared.
		assertEquals(listOf(expected.r, expected.g, expected.b).map { Math.round(it * 255) }, listOf(actual!!.r, actual.g, actual.b).map { Math.round(it * 255) })
	}

	private fun List<Drawn>.of(kind: String) = filter { it.kind == kind }

	/**
	 * This class gives test 6 a mutable property to pass as property::value.
	 */
	private class Flag {
		var value = false
	}

	/** A container with its own input, so input order can be seen. */
	private class InputBox(input: ElementInput, vararg children: Element) : AbstractElement(SizeMode.layout, input = input), AbstractContainer {
		override val layout = Layout.VERTICAL
		override val children = children.toList().wrapNodes()
	}

	@Test
	fun `1 frame lays out, updates, draws in tree order and flushes`() {
		val ticks = mutableListOf<Duration>()
		val first = ProgressBar()
		// The update records every tick that a frame passes to it.
		val second = ProgressBar().setElementUpdate { ticks += it }
		val host = Host(Container(Layout.VERTICAL, first, second))
		val drawn = host.frame(20.milliseconds)

		// The root's viewport takes the renderer's 800 × 600.
		assertEquals(Vector2f(800f, 600f), host.root.placement.viewportSize)
		// One 20 ms frame calls the update exactly once with that tick.
		assertEquals(listOf(20.milliseconds), ticks)
		// Bodies are drawn in tree order: the first bar at y 0 and the second stacked below it at
		// y 30, the bar's height.
		assertEquals(listOf(0f, 30f), drawn.of("polygon").map { it.points[0].y })
	}

	@Test
	fun `2 input reaches the last frame's inputs, children first, and capture is seen`() {
		val order = mutableListOf<String>()
		// The child records every event but captures only a press inside its own 50 × 50 area.
		val child = AbstractElement(SizeMode.fixed(Vector2f(50f)), input = { e, c -> order += "child"; if (c.hasIntersection(e as PointerDown)) e.captured = true })
		val host = Host(InputBox({ e, _ -> order += "parent:${e.captured}" }, child))
		// No frame has run yet, so no inputs have been gathered and nothing is recorded.
		host.input(PointerDown(Vector2f(10f, 10f)))
		assertEquals(emptyList<String>(), order)

		host.frame()
		host.input(PointerDown(Vector2f(10f, 10f)))
		host.input(PointerDown(Vector2f(100f, 100f)))
		// At (10, 10) the child runs first and captures, so the parent sees true; (100, 100) lies
		// outside the child, so the parent sees false.
		assertEquals(listOf("child", "parent:true", "child", "parent:false"), order)
	}

	@Test
	fun `3 layouts place children and a new viewport lays out again`() {
		val a = fixed(100f, 20f)
		val b = fixed(100f, 20f)
		val host = Host(Container(Layout.VERTICAL, a, b))
		host.frame()
		// VERTICAL stacks b under the 20-high a, so b spans y 20 to 40.
		assertEquals(Box2f(Vector2f(0f, 20f), Vector2f(100f, 40f)), host.area(b))

		// SideIndents(10f, 5f) puts 10 on the left and right and 5 on the top and bottom.
		val c = fixed(100f, 20f).also { it.placement.borders = SideIndents(10f, 5f) }
		val d = fixed(100f, 20f)
		// The row is c's 120 (100 plus 10 on each side) plus d's 100, so 220 wide, and 30 thick
		// (20 plus 5 plus 5).
		val centered = Host(Container(Layout.HORIZONTAL_CENTER, c, d), Vector2i(400, 100))
		centered.frame()
		// Centred in 400 × 100, the row starts at (90, 35); c's viewport sits inside its border at
		// (100, 40) and ends at (200, 60).
		assertEquals(Box2f(Vector2f(100f, 40f), Vector2f(200f, 60f)), centered.area(c))
		// d starts at 90 + 120 = 210, and centring its 20 height in the 30 thickness puts it at y
		// 40.
		assertEquals(Vector2f(210f, 40f), centered.area(d).min)

		// A new renderer viewport triggers another layout: the row now starts at (600 - 220) / 2 =
		// 190, so d sits at 310.
		centered.renderer.viewPort = Vector2i(600, 100)
		centered.frame()
		assertEquals(Vector2f(310f, 40f), centered.area(d).min)
	}

	@Test
	fun `4 a viewport element clips its subtree and the filter skips what lies outside`() {
		val scroll = ScrollBox().setSizeMode(SizeMode.fixed(Vector2f(100f, 50f)))
		scroll.content.element = ProgressBar()
		val after = ProgressBar()
		// With left, top, right, bottom order, a 700 top border pushes the inner bar below the
		// 600-high screen.
		val outside = Container(Layout.DEFAULT, ProgressBar()).also { it.placement.borders = SideIndents(0f, 700f, 0f, 0f) }
		val host = Host(Container(Layout.VERTICAL, scroll, after, outside))

		val bodies = host.frame().of("polygon")
		// Two bodies are drawn, the bar in the scroll box and after; the bar off screen is
		// filtered out.
		assertEquals(2, bodies.size)
		// The bar inside the scroll box carries the box's 100 × 50 scissor; the bar after it has
		// none.
		assertEquals(Box2f(Vector2f.ZERO, Vector2f(100f, 50f)).toBox2i(), bodies[0].scissor)
		assertNull(bodies[1].scissor)
		// With the filter off the off-screen bar is drawn as well; the global flag is restored in
		// finally.
		StageConfig.viewportFilter = false
		try {
			assertEquals(3, host.frame().of("polygon").size)
		} finally {
			StageConfig.viewportFilter = true
		}
	}

	@Test
	fun `5 push button clicks, changes its view state and colours, and ignores input when disabled`() {
		var clicks = 0
		var listened = 0
		// setListener and setLabel return the button for chaining, and setLabel replaces "Go" with
		// "Run".
		val button = PushButton("Go") { clicks++ }.setListener { listened++ }.setLabel("Run")
		val host = Host(Container(Layout.DEFAULT, button))
		host.frame()
		host.click(button)
		assertEquals(1, clicks)
		assertEquals(1, listened)
		assertEquals("Run", button.label.text)

		host.input(MouseMove(host.center(button)))
		// Hovering starts a contour blend: 50 ms in, the green lies strictly between the default
		// and select contours, and 50 ms later it reaches the select contour.
		val halfway = host.frame(50.milliseconds).of("contour").first().color!!
		assertTrue(halfway.g > ButtonSkinConstant.defaultContour.g && halfway.g < ButtonSkinConstant.selectContour.g)
		assertColor(ButtonSkinConstant.selectContour, host.frame(50.milliseconds).of("contour").first().color)

		// While disabled, the click is ignored, and after 1 s the body shows disableBody even
		// though the pointer hovers over it.
		button.isEnabled = false
		host.click(button)
		assertEquals(1, clicks)
		host.input(MouseMove(host.center(button)))
		assertColor(ButtonSkinConstant.disableBody, host.frame(1000.milliseconds).of("polygon").first().color)
	}

	@Test
	fun `6 toggle button flips and reports through every listener form`() {
		val property = Flag()
		var set: Boolean? = null
		val events = mutableListOf<String>()
		val skin = SkinProvider.skin.toggleButton
		// setListener fires on every change, setListenerForChecked only on becoming checked, so a
		// click followed by setChecked(false) records any, checked, any.
		val toggle = ToggleButton("T", isChecked = false).setListener { events += "any" }.setListenerForChecked { events += "checked" }
		val host = Host(Container(Layout.DEFAULT, toggle))
		host.frame()
		host.click(toggle)
		assertTrue(toggle.isChecked)
		// A 1000 ms tick lets the body colour reach the checked Out colour.
		assertColor(skin.checked.getValue(ButtonViewState.Out).bodyColor, host.frame(1000.milliseconds).of("polygon").first().color)
		toggle.setChecked(false)
		assertColor(skin.unchecked.getValue(ButtonViewState.Out).bodyColor, host.frame(1000.milliseconds).of("polygon").first().color)
		assertEquals(listOf("any", "checked", "any"), events)

		// Bound to a property, each click writes the new checked state into it.
		toggle.setProperty(property::value)
		toggle.click()
		assertTrue(property.value)
		// setProperty(true, ...) checks the button first, so the click unchecks it and passes
		// false to the setter.
		ToggleButton("U", isChecked = false).setProperty(true) { set = it }.click()
		assertEquals(false, set)
		@Suppress("DEPRECATION")
		ToggleButton("V", isChecked = false).setListener(property::value).click()
		assertFalse(property.value)
	}

	@Test
	fun `7 check box lays out box and label side by side and draws the cross when checked`() {
		var last: Boolean? = null
		val box = CheckBox("Check", isChecked = false) { last = it.isChecked }
		val host = Host(Container(Layout.DEFAULT, box))
		// An unchecked box draws no lines; a checked box draws its cross as two lines.
		assertEquals(0, host.frame().of("line").size)
		host.click(box)
		assertEquals(true, last)
		assertEquals(2, host.frame().of("line").size)
		// Hovered, the checked contour blends to Over's over its 100 ms: halfway after two 25 ms frames.
		val toggle = SkinProvider.skin.checkButton.checkBox.toggle.checked
		val (out, over) = listOf(ButtonViewState.Out, ButtonViewState.Over).map { toggle.getValue(it).contourColor.g }
		host.input(MouseMove(host.center(box)))
		host.frame(25.milliseconds)
		assertEquals((out + over) / 2f, host.frame(25.milliseconds).of("contour").first().color!!.g, 0.01f)

		// The box's two children are the square, at (5, 5), and the label, at x 40 with a width of
		// 150.
		val (square, label) = box.children
		assertEquals(Vector2f(5f, 5f), square.transform.position)
		assertEquals(40f, label.transform.position.x)
		assertEquals(150f, label.placement.viewportSize.x)
		// setProperty(true, ...) sets the box back to checked right after setChecked(false).
		box.setChecked(false).setProperty(true) { last = it }
		assertTrue(box.isChecked)
	}

	@Test
	fun `8 toggle groups keep one checked, or at most one`() {
		val a = ToggleButton("A")
		val b = ToggleButton("B")
		ToggleGroup(Layout.HORIZONTAL, ToggleGroupSelectionMode.ALWAYS_ONE, a, b)
		// Creating an ALWAYS_ONE group leaves only the first button checked.
		assertEquals(listOf(true, false), listOf(a.isChecked, b.isChecked))
		b.click()
		a.click()
		assertEquals(listOf(true, false), listOf(a.isChecked, b.isChecked))
		// Clicking the only checked button keeps it checked, because the group must keep one
		// checked.
		a.click()
		assertTrue(a.isChecked)

		val c = ToggleButton("C")
		@Suppress("DEPRECATION")
		createToggleGroup(Layout.VERTICAL, ToggleGroupSelectionMode.MAX_ONE, c, ToggleButton("D"))
		c.click()
		assertFalse(c.isChecked)
	}

	@Test
	fun `9 tab menu shows the clicked tab's content beside its buttons`() {
		val first = Label("first")
		val second = Label("second")
		val tabs = listOf(Tab("1", first), Tab("2", second))
		val menu = TabMenu(LayoutSide.LEFT, tabs)
		val host = Host(Container(Layout.DEFAULT, menu))
		host.frame()
		// With LEFT, the buttons take the left side and the content starts at x 190.
		assertEquals(190f, host.area(first).min.x)

		host.click(tabs[1].button)
		host.frame()
		// The click on the second tab puts its content in the menu's second child.
		assertSame(second, menu.children[1].element)
		assertTrue(host.area(second).min.x >= 190f)

		val bottom = TabMenu(LayoutSide.BOTTOM, listOf(Tab("3", fixed(10f, 10f))))
		// With BOTTOM, the content is the first child and the buttons come after it.
		assertSame(bottom.tabs[0].content, bottom.children[0].element)
	}

	@Test
	fun `10 slider follows the pressed pointer, clamped, and draws its fill in proportion`() {
		val slider = Slider().setSizeMode(SizeMode.fixed(Vector2f(200f, 20f)))
		val host = Host(Container(Layout.DEFAULT, slider))
		host.frame()
		host.input(PointerDown(Vector2f(50f, 10f)))
		assertTrue(slider.touchSignal.value)
		// A press at x 50 on the 200-wide slider sets 50 / 200 = 0.25 and raises touchSignal.
		assertEquals(0.25f, slider.value)
		host.input(PointerMove(Vector2f(500f, 10f)))
		// Pointer x 500 is past the end, so the value clamps to 1.
		assertEquals(1f, slider.value)
		host.input(PointerMove(Vector2f(150f, 10f)))
		// The release ends the drag and is captured; the earlier move to 150 left the value at
		// 0.75.
		assertTrue(host.input(PointerUp(Vector2f(150f, 10f))).captured)
		assertFalse(slider.touchSignal.value)
		// With no drag, a release elsewhere is left to the host.
		assertFalse(host.input(PointerUp(Vector2f(500f, 300f))).captured)
		// With no drag in progress a move changes nothing, so the value stays 0.75.
		host.input(PointerMove(Vector2f(20f, 10f)))
		assertEquals(0.75f, slider.value)

		val fill = host.frame().of("quad")[1].points
		// The fill ends at 0.75 × 200 = 150, less the 2 px border.
		assertEquals(150f - 2f, fill[1].x)
	}

	@Test
	fun `11 progress bar draws its body at the clamped share inside the border`() {
		val bar = ProgressBar()
		val host = Host(Container(Layout.DEFAULT, bar))
		bar.progress = 0.5f
		// A 200 × 30 bar with a 2 px border has 196 inside, so progress 0.5 ends at 2 + 98 = 100.
		assertEquals(listOf(Vector2f(2f, 2f), Vector2f(100f, 28f)), host.frame().of("rect").single().points.let { listOf(it[0], it[2]) })
		bar.progress = 3f
		// Progress 3 is clamped to 1, so the body ends at 2 + 196 = 198.
		assertEquals(198f, host.frame().of("rect").single().points[2].x)
	}

	@Test
	fun `12 scroll box drags its content and returns it into range`() {
		val scroll = ScrollBox().setSizeMode(SizeMode.fixed(Vector2f(100f, 50f)))
		scroll.content.element = Container(Layout.DEFAULT, fixed(100f, 200f))
		val host = Host(Container(Layout.DEFAULT, scroll))
		host.frame()
		host.input(PointerDown(Vector2f(50f, 40f)))
		// The drag of (30, -30) moves the content only on y, because the 100-wide content fits
		// across the box; the new position is seen after a frame.
		host.input(PointerMove(Vector2f(80f, 10f)))
		host.frame()
		assertEquals(Vector2f(0f, -30f), scroll.content.transform.position)

		// Dragging 50 down leaves the content at y 20, past its range; after release it eases
		// back, partway after 50 ms and at 0 after 100 ms.
		host.input(PointerMove(Vector2f(80f, 60f)))
		host.input(PointerUp(Vector2f(80f, 60f)))
		host.frame(50.milliseconds)
		assertTrue(scroll.content.transform.position.y in 0.1f..19.9f)
		host.frame(50.milliseconds)
		assertEquals(Vector2f.ZERO, scroll.content.transform.position)
	}

	@Test
	fun `13 window puts the title panel above the content panel holding the children`() {
		val child = fixed(300f, 100f)
		val window = Window("Title", Layout.VERTICAL, child)
		val host = Host(Container(Layout.DEFAULT, window))
		host.frame()
		val (title, content) = window.children
		// The window takes its 300 width from the child, and the title panel is 60 high, so the
		// content panel starts at y 60.
		assertEquals(Vector2f(300f, 60f), title.placement.viewportSize)
		assertEquals(60f, content.transform.position.y)
		assertSame(child, window.content.children.single().element)
		assertEquals(Vector2f(0f, 60f), host.area(child).min)

		window.setTitle("Other")
		assertEquals("Other", window.title.text)
		// setTitle changes the title label's text, and the title panel uses the panelTitle skin.
		assertEquals(SkinProvider.skin.panelTitle, (title.element as Panel).skin)
	}

	@Test
	fun `14 label sizes from its text, draws with its skin and lays out again on change`() {
		val label = Label("abcd")
		val host = Host(Container(Layout.DEFAULT, label))
		val text = host.frame().of("text").single()
		// "abcd" in the default label font measures 48 × 24, which is 12 per character, so "ab"
		// below measures 24.
		assertEquals(Vector2f(48f, 24f), label.placement.viewportSize)
		assertColor(SkinProvider.skin.label.color, text.color)
		assertEquals("abcd", text.text)

		label.text = "ab"
		host.frame()
		assertEquals(24f, label.placement.contentArea.dimension.x)
		label.font = FontReference("Serif", 40)
		host.frame()
		// A font change is measured again on the next frame.
		assertEquals(Vector2f(48f, 48f), label.placement.contentArea.dimension)
		label.setSizeMode(SizeMode.fixed(Vector2f(100f, 48f)))
		label.alignMode = AlignMode.LEFT_TOP
		host.frame()
		// With a fixed size and LEFT_TOP alignment the text moves to the content origin.
		assertEquals(Vector2f.ZERO, label.placement.contentArea.min)
		label.skin = LabelSkin(FontReference("Mono", 10), Color.RED)
		assertColor(Color.RED, host.frame().of("text").single().color)
		// The new skin changes both the colour and, through its font, the measured size.
		assertEquals(Vector2f(12f, 12f), label.placement.contentArea.dimension)
	}

	@Test
	fun `15 text editor edits through its input`() {
		// HeadlessSurface records whether the virtual keyboard is shown; clicking the editor
		// activates it and shows the keyboard.
		val surface = HeadlessSurface().also { SurfaceProvider.surface = it }
		val editor = TextEditor().setSizeMode(SizeMode.fixed(Vector2f(300f, 40f)))
		val entered = mutableListOf<String>()
		editor.onEnter.then { entered += it }
		editor.maxLength = 6
		editor.prohibitedSymbols = "#"
		val host = Host(Container(Layout.DEFAULT, editor))
		host.frame()
		host.click(host.center(editor))
		assertTrue(editor.active && surface.isVirtualKeyboardShown)
		"ab#cdefg".forEach { host.input(KeyTyped(it)) }
		// '#' is prohibited and dropped, and maxLength 6 stops at "abcdef", so 'g' is dropped.
		assertEquals("abcdef", editor.text)

		fun key(button: KeyButton) = host.input(KeyDown(button)).also { host.input(KeyUp(button)) }
		editor.cursorPosition = 3
		// With the cursor at 3, the left arrow moves it to 2, backspace removes 'b' to give
		// "acdef", and delete removes the 'c' after the cursor.
		key(KeyButton.ARROW_LEFT)
		key(KeyButton.BACKSPACE)
		key(KeyButton.DELETE)
		assertEquals("adef", editor.text)
		host.input(KeyDown(KeyButton.CONTROL_LEFT))
		// Ctrl+A selects all and Ctrl+C copies "adef", so the typed 'x' replaces the whole
		// selection.
		key(KeyButton.A)
		key(KeyButton.C)
		host.input(KeyUp(KeyButton.CONTROL_LEFT))
		host.input(KeyTyped('x'))
		assertEquals("x", editor.text)
		host.input(KeyDown(KeyButton.SHIFT_LEFT))
		// Shift+Insert pastes "adef" after the 'x'.
		key(KeyButton.INSERT)
		assertEquals("xadef", editor.text)
		// Enter reports the current text through onEnter.
		key(KeyButton.ENTER)
		assertEquals(listOf("xadef"), entered)

		// With 500 ms halves counted from 0, the frames end at 300, 600, 900 and 1200 ms; the
		// half-period counts 0, 1, 1 and 2 show the cursor in the first and last frames.
		val blink = (1..4).map { host.frame(300.milliseconds).of("rect").size }
		assertEquals(listOf(1, 0, 0, 1), blink)
		key(KeyButton.ESCAPE)
		// Escape deactivates the editor and hides the keyboard, and after that a key event is no
		// longer captured.
		assertFalse(editor.active || surface.isVirtualKeyboardShown)
		assertFalse(host.input(KeyUp(KeyButton.A)).captured)
	}

	@Test
	fun `16 image shows its pixel map scaled and rotated about its centre`() {
		val image = Image(PixelMap(Vector2i(100, 50)))
		image.scale = 2f
		val host = Host(Container(Layout.DEFAULT, image))
		val rect = host.frame().of("rect").single()
		// A 100 × 50 pixel map scaled by 2 needs 200 × 100.
		assertEquals(Vector2f(200f, 100f), image.placement.viewportSize)
		// The construction skin's borders (5 on every side) already set it in.
		assertEquals(listOf(Vector2f(5f, 5f), Vector2f(205f, 105f)), listOf(rect.points[0], rect.points[2]))
		image.rotate = DegreeFloat(180f)
		image.skin = ImageSkin(SkinProvider.skin.panelDefault, SideIndents(5f))
		val drawn = host.frame()
		// The 180° turn about the centre moves the first corner of the picture from (5, 5) to
		// (205, 105), and the new skin's background quad starts at (5, 5).
		assertEquals(Vector2f(205f, 105f), drawn.of("rect").single().points[0])
		assertEquals(Vector2f(5f, 5f), drawn.of("quad").single().points[0])

		image.setGraphic(VectorGraphicBuilder.build { }, Vector2f(10f, 10f))
		host.frame()
		// A 10 × 10 graphic at scale 2 needs 20 × 20.
		assertEquals(Vector2f(20f, 20f), image.placement.viewportSize)
	}

	@Test
	fun `17 spine advances its controller each frame and places the skeleton`() {
		val spine = Spine(Skeleton(Box2f(Vector2f(-50f, 0f), Vector2f(50f, 200f))))
		spine.scale = 0.5f
		val host = Host(Container(Layout.DEFAULT, spine), Vector2i(400, 300))
		host.frame(10.milliseconds)
		host.frame(15.milliseconds)
		// The controller's time is the sum of the ticks, 10 + 15.
		assertEquals(25.milliseconds, spine.controller.time)
		// Skeleton bounds of 100 × 200 at half scale make 50 × 100; centred in 400 × 300 that
		// spans (175, 100) to (225, 200).
		assertEquals(Box2f(Vector2f(175f, 100f), Vector2f(225f, 200f)), spine.placement.contentArea)
		// The skeleton's (-50, 200) point maps to the content area's min corner.
		assertEquals(Vector2f(175f, 100f), spine.controller.worldMatrix.transform(Vector2f(-50f, 200f)))
	}

	@Test
	@Suppress("DEPRECATION")
	fun `18 table cells share column widths and row heights`() {
		// Gets the node for a cell by going from the row container to the column's node.
		fun cell(table: Container, row: Int, column: Int) = ((table.children[row].element as Container).children[column])
		val items = listOf(fixed(10f, 40f), fixed(30f, 10f), fixed(20f, 5f))
		val table = createTable(items, 2)
		val host = Host(table)
		host.frame()
		// Column 0 holds the 10- and 20-wide items, so it is 20 wide; row 0 is 40 high. That puts
		// item 1 at (20, 0), item 2 at (0, 40), and cell (1, 0) at 20 × 5.
		assertEquals(listOf(Vector2f(20f, 0f), Vector2f(0f, 40f)), listOf(host.area(items[1]).min, host.area(items[2]).min))
		assertEquals(Vector2f(20f, 5f), cell(table, 1, 0).placement.viewportSize)

		val independent = createTable(items.map { fixed(it.placement.viewportSize.x, 5f) }, 2, independentSize = true)
		Host(independent).frame()
		// With independentSize the items are not wrapped, so cell (0, 1) follows the 10-wide first
		// item at x 10.
		assertEquals(10f, cell(independent, 0, 1).transform.position.x)

		val centered = createTable(items.map { fixed(it.placement.viewportSize.x, 5f) }, 2, rowAlignCentered = true)
		Host(centered).frame()
		// Centred rows: row 0 is 20 + 30 = 50 wide, and row 1's single 20-wide cell is centred at
		// (50 - 20) / 2 = 15.
		assertEquals(15f, cell(centered, 1, 0).transform.position.x)
	}

	@Test
	fun `19 debug overlays and the hierarchy report`() {
		val host = Host(Container(Layout.VERTICAL, fixed(10f, 10f)))
		val plain = host.frame().size
		try {
			StageConfig.debugViewports = true
			StageConfig.debugContents = true
			// The root and the fixed box each add a viewport contour and a content contour, four
			// more in all.
			assertEquals(plain + 4, host.frame().of("contour").size)
			StageConfig.debugHierarchy = true
			// With the hierarchy overlay on, a quad is drawn at alpha 0.7.
			assertTrue(host.frame(1.milliseconds).any { it.kind == "quad" && it.alpha == 0.7f })
		} finally {
			StageConfig.debugViewports = false
			StageConfig.debugContents = false
			StageConfig.debugHierarchy = false
		}
		val report = DebugReport.debugHierarchy(host.root).lines()
		assertEquals(2, report.size)
		// One line per node; child lines are indented with " + ".
		assertEquals("T: ; C: Container; P: 0x0; S: layoutXlayout; V: 800x600; C: 10x10", report[0])
		assertTrue(report[1].startsWith(" + T: ; C: Container; P: 0x0; S: 10X10"))
	}

	@Test
	fun `20 components take the default skin and restyle when it changes`() {
		assertTrue(SkinProvider.skin is SkinBuilder)
		val panel = Panel(Layout.DEFAULT, fixed(20f, 20f))
		assertEquals(SkinProvider.skin.panelDefault, panel.skin)
		val seen = mutableListOf<Any>()
		panel.skinChanged.then { seen += it }
		val host = Host(Container(Layout.DEFAULT, panel))
		assertColor(SkinProvider.skin.panelDefault.body!!.color, host.frame().of("quad").single().color)
		panel.skin = SkinProvider.skin.panelTitle
		// skinChanged fires once with the new skin, and the next frame draws the new body colour.
		assertEquals(listOf<Any>(SkinProvider.skin.panelTitle), seen)
		assertColor(SkinProvider.skin.panelTitle.body!!.color, host.frame().of("quad").single().color)
		assertEquals(SkinProvider.skin.pushButton, PushButton().skin)
	}

	@Test
	fun `21 view helpers build roots and set updates, size modes and viewports`() {
		val view = object : View {
			override val root: Element = Container(Layout.DEFAULT)
		}
		var built = false
		// build runs the block and returns the view's root; buildAndUpdate keeps the update that
		// its block returns.
		assertSame(view.root, view.build { built = true })
		assertTrue(built)
		val update = ElementUpdate { }
		assertSame(update, view.buildAndUpdate { update }.update)

		var ticks = Duration.ZERO
		val element = fixed(1f, 1f).setUpdate(update).setElementUpdate { ticks += it }
		// The lambda set by setElementUpdate receives the 5 ms frame tick.
		Host(element).frame(5.milliseconds)
		assertEquals(5.milliseconds, ticks)
		// setSizeMode with two dimension modes and setViewPort both return the element, so they
		// can be chained.
		element.setSizeMode(ViewDimension, FixedDimension(3f)).setViewPort(Vector2f(7f, 8f))
		assertEquals(SizeMode(ViewDimension, FixedDimension(3f)), element.placement.sizeMode)
		assertEquals(Vector2f(7f, 8f), element.placement.viewportSize)
	}

	@Test
	fun `22 drawers draw quads, graphics and contours where their element is`() {
		val skin = SkinProvider.skin.panelDefault
		val graphic = VectorGraphicBuilder.build { addQuad(Color.RED, Box2f(Vector2f.ZERO, Vector2f(4f, 4f)).toQuad()) }
		val quad = DrawableContainer(Layout.DEFAULT, listOf(fixed(10f, 10f)).wrapNodes(), QuadGraphic(skin))
		val vector = DrawableContainer(Layout.DEFAULT, emptyList(), VectorDrawer(graphic))
		val contour = DrawableContainer(Layout.DEFAULT, emptyList(), ScrollBoxGraphic(Color.BLUE))
		val host = Host(Container(Layout.VERTICAL, quad, vector, contour))
		val drawn = host.frame()
		// The quad covers its 10 × 10 child, so its far corner is (10, 10); the vector drawer is
		// stacked below it at y 10.
		assertEquals(Vector2f(10f, 10f), drawn.of("quad")[0].points[2])
		assertEquals(Vector2f(0f, 10f), drawn.of("quad")[1].points[0])
		assertColor(Color.BLUE, drawn.of("contour").last().color)
		// ScrollBoxGraphic draws a contour in the given colour with a thickness of 6.
		assertEquals(6f, drawn.of("contour").last().thick)
	}

	@Test
	fun `23 text helpers align layouts and rebuild only after a change`() {
		val font = FontReference("Serif", 10)
		val layout = TextHelper.calculateLayout("ab", Vector2f(100f, 20f), font, AlignMode.CENTER_CENTER)
		// The two symbols span 12 × 12, so centring them in 100 × 20 puts the first at ((100 - 12)
		// / 2, (20 - 12) / 2) = (44, 4).
		assertEquals(Vector2f(44f, 4f), layout.symbols[0].pivot)
		assertEquals(Vector2f(50f, 4f), TextHelper.applyAlign(layout, Vector2f(12f, 12f), AlignMode.LEFT_TOP).symbols[1].pivot)

		val builder = TextLayoutBuilder()
		builder.font = font
		builder.text = "abc"
		val built = builder.layout
		// The builder keeps returning the same layout until a property changes.
		assertSame(built, builder.layout)
		builder.alignMode = AlignMode.LEFT_TOP
		assertNotEquals(built, builder.layout)
	}

	@Test
	fun `24 utilities compute`() {
		val transition = Transition<Float> { a, b, t -> a + (b - a) * t }
		transition.calculate(0f, Duration.ZERO, Duration.ZERO)
		// The first call sets the value to 0; a 10 target with a 100 ms switch and a 50 ms tick
		// gives the halfway value 5.
		assertEquals(5f, transition.calculate(10f, 100.milliseconds, 50.milliseconds), 1e-4f)
		val changes = mutableListOf<Int>()
		var value by DelegatesExt.observableChange(1) { changes += it }
		// Assigning the current value 1 fires nothing; only the change to 2 is recorded.
		value = 1
		value = 2
		assertEquals(listOf(2), changes)

		// boxShape takes half extents, so (2, 1) spans -2..2 by -1..1.
		assertEquals(Box2f(Vector2f(-2f, -1f), Vector2f(2f, 1f)), boxShape(2f, 1f).getAABBox())
		assertEquals(4, ellipseShape(3f, 1f, 4).vertices.size)
		// An ellipse with four vertices has its third vertex at (-3, 0), after rounding.
		assertEquals(Vector2f(-3f, 0f), ellipseShape(3f, 1f, 4).vertices[2].let { Vector2f(Math.round(it.x).toFloat(), Math.round(it.y).toFloat()) })
		assertEquals(2..4, IntRange.betweenInclusive(5, 2))
		assertEquals(Orientation.VERTICAL, Orientation.HORIZONTAL.rotate())

		val sides = SideIndents(1, 4, 2, 0)
		// In left, top, right, bottom order, the size is (1 + 2, 4 + 0) = (3, 4).
		assertEquals(Vector2f(3f, 4f), sides.size)
		// upper takes the larger value on each side.
		assertEquals(SideIndents(3f, 4f, 2f, 5f), sides.upper(SideIndents(3, 1, 2, 5)))
		assertEquals(SideIndents(2f, 8f, 4f, 0f), sides + sides)
		assertEquals(4f, sides.gapFromSide(LayoutSide.TOP))
		assertEquals("SideIndents(left=1.0, top=4.0, right=2.0, bottom=0.0)", sides.toString())
		assertEquals("120Xmax", SizeMode.fixedWidth(120f).toString())
		// The height is the layout's 90 plus 5 + 5 of borders, which gives 100; the width is the
		// viewport's 30.
		assertEquals(Vector2f(30f, 100f), ElementPlacement(SizeMode.row).also { it.borders = SideIndents(5f) }.calculateSize(Vector2f(30f, 40f), Vector2f(10f, 20f), Vector2f(50f, 90f)))
	}

	@Test
	fun `25 serializable classes round-trip`() {
		val placement = ElementPlacement(SizeMode(FixedDimension(3f), ViewDimension))
		placement.borders = SideIndents(1f, 2f)
		placement.viewportSize = Vector2f(4f, 5f)
		placement.contentArea = Box2f(Vector2f(1f, 1f), Vector2f(2f, 3f))
		// A JSON round trip through kotlinx.serialization keeps every field of the placement.
		val back = Json.decodeFromString<ElementPlacement>(Json.encodeToString(placement))
		assertEquals(listOf(placement.sizeMode, placement.borders, placement.viewportSize, placement.contentArea), listOf(back.sizeMode, back.borders, back.viewportSize, back.contentArea))

		val state = ButtonState().also { it.pressed = true; it.enabled = false }
		val stateBack = Json.decodeFromString<ButtonState>(Json.encodeToString(state))
		assertEquals(listOf(true, false), listOf(stateBack.pressed, stateBack.enabled))
		assertEquals(SizeMode.layout, Json.decodeFromString<SizeMode>(Json.encodeToString(SizeMode.layout)))
		assertEquals(SideIndents.ZERO, Json.decodeFromString<SideIndents>(Json.encodeToString(SideIndents.ZERO)))
	}
}

/*
 * Builds one window of the library's components, hosts it in a Stage and renders a first frame so
 * that layout sets every node's position and size. It then finds on-screen areas by walking the
 * Node tree and feeds pointer and key events through stage.input at those points. Thirty more
 * frames follow, then it prints the results and the hierarchy report and saves the renderer's last
 * frame as a PNG. The first render has to come before any worldArea call or input, since both
 * depend on the layout and on the inputs that frame collects.
 */
package ru.fenrador.light_ui.example

import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import ru.fenrador.input.InputEvent
import ru.fenrador.input.KeyTyped
import ru.fenrador.input.PointerDown
import ru.fenrador.input.PointerMove
import ru.fenrador.input.PointerUp
import ru.fenrador.light_ui.DebugReport
import ru.fenrador.light_ui.Stage
import ru.fenrador.light_ui.component.button.CheckBox
import ru.fenrador.light_ui.component.button.PushButton
import ru.fenrador.light_ui.component.button.ToggleButton
import ru.fenrador.light_ui.component.createTable
import ru.fenrador.light_ui.component.image.Image
import ru.fenrador.light_ui.component.progressbar.ProgressBar
import ru.fenrador.light_ui.component.scroll.ScrollBox
import ru.fenrador.light_ui.component.slider.Slider
import ru.fenrador.light_ui.component.tabmenu.Tab
import ru.fenrador.light_ui.component.tabmenu.TabMenu
import ru.fenrador.light_ui.component.text.Label
import ru.fenrador.light_ui.component.text.editor.TextEditor
import ru.fenrador.light_ui.component.togglegroup.ToggleGroup
import ru.fenrador.light_ui.component.togglegroup.ToggleGroupSelectionMode
import ru.fenrador.light_ui.component.window.Window
import ru.fenrador.light_ui.element.AbstractContainer
import ru.fenrador.light_ui.element.Container
import ru.fenrador.light_ui.element.Element
import ru.fenrador.light_ui.element.SizeMode
import ru.fenrador.light_ui.element.setSizeMode
import ru.fenrador.light_ui.layout.Layout
import ru.fenrador.light_ui.layout.LayoutSide
import ru.fenrador.light_ui.node.Node
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.pixel_map.PixelMap

/**
 * A host's part and no more: one UI from the library's classes, a Stage, frames on the stand-in
 * renderer, input through stage.input, and the last frame saved as a PNG.
 */
fun main(args: Array<String>) {
	// The button's lambda captures and increments this counter, and the total is printed at the
	// end.
	var clicks = 0
	val button = PushButton("Press me") { clicks++ }
	// With ALWAYS_ONE the group keeps exactly one toggle checked; "Two" starts unchecked, so "One"
	// is the checked one.
	val toggles = ToggleGroup(Layout.HORIZONTAL, ToggleGroupSelectionMode.ALWAYS_ONE, ToggleButton("One"), ToggleButton("Two", isChecked = false))
	val checkBox = CheckBox("Check me", isChecked = false)
	// The fixed 300 × 24 size gives the slider a known width for the drag positions below.
	val slider = Slider().setSizeMode(SizeMode.fixed(Vector2f(300f, 24f)))
	val progress = ProgressBar().also { it.progress = 0.3f }
	val label = Label("A label")
	val editor = TextEditor().setSizeMode(SizeMode.fixed(Vector2f(300f, 40f)))
	val tabs = TabMenu(LayoutSide.TOP, listOf(Tab("Tab A", Label("Content of tab A")), Tab("Tab B", Label("Content of tab B"))))
	val scroll = ScrollBox().setSizeMode(SizeMode.fixed(Vector2f(360f, 90f)))
	// The vararg parameter needs an array, and toTypedArray<Element>() makes the spread's element
	// type Element rather than Label.
	scroll.content.element = Container(Layout.VERTICAL, *(1..5).map { Label("Scrolled line $it") }.toTypedArray<Element>())
	// createTable chunks the four check boxes into two rows of two; the condition checks the even
	// cells, "Cell 2" and "Cell 4".
	val table = createTable((1..4).map { CheckBox("Cell $it", isChecked = it % 2 == 0) }, columns = 2)
	// This is a 64 × 64 gradient; gradient needs a size of at least 2 because size - 1 is its
	// divisor.
	val image = Image(gradient(64))

	val window = Window(
		"light_ui", Layout.HORIZONTAL,
		Container(Layout.VERTICAL, button, toggles, checkBox, slider, progress, label, editor),
		Container(Layout.VERTICAL, tabs, scroll, table, image),
	)
	// The DEFAULT layout puts the window at the root's origin with its own size.
	val root = Node(Container(Layout.DEFAULT, window))
	val stage = Stage(root)
	val renderer = Renderer2D(Vector2i(1000, 640))
	val frame = 16.milliseconds

	// Layout happens in this first frame, and test 2 shows that stage.input only reaches inputs
	// gathered in the last frame, so events sent before it reach nothing.
	stage.render(renderer, frame)
	// The area comes from transform positions and viewport sizes, which are only filled in after
	// the render above.
	val buttonCenter = worldArea(root, button).center()
	// A press and a release at the same point count as one click, which takes clicks to 1.
	stage.input(PointerDown(buttonCenter))
	stage.input(PointerUp(buttonCenter))

	val sliderArea = worldArea(root, slider)
	val sliderY = sliderArea.center().y
	// The press starts 10 px inside the left edge, within the slider, so it starts the drag.
	stage.input(PointerDown(Vector2f(sliderArea.min.x + 10f, sliderY)))
	// The slider value follows pointer x over the width: test 10 gives 50 of 200 as 0.25, so this
	// move to 75% of 300 leaves the value at 0.75.
	stage.input(PointerMove(Vector2f(sliderArea.min.x + sliderArea.dimension.x * 0.75f, sliderY)))
	stage.input(PointerUp(Vector2f(sliderArea.min.x + sliderArea.dimension.x * 0.75f, sliderY)))
	// The progress bar is not bound to the slider; the value is copied once, here.
	progress.progress = slider.value

	val editorCenter = worldArea(root, editor).center()
	// Clicking the editor makes it active (test 15), so the KeyTyped events that follow are taken
	// as text.
	stage.input(PointerDown(editorCenter))
	stage.input(PointerUp(editorCenter))
	"Hello, light_ui".forEach { stage.input(KeyTyped(it)) }

	// Thirty frames of 16 ms, 480 ms in all, give timed effects such as the button colour blend
	// time to finish before the saved frame.
	repeat(30) { stage.render(renderer, frame) }

	println("clicks: $clicks")
	println("slider value: ${slider.value}")
	println("editor text: ${editor.text}")
	println(DebugReport.debugHierarchy(root))

	// The first command-line argument names the output file; without one, the file goes in the
	// working directory.
	val output = File(args.firstOrNull() ?: "light_ui_example.png")
	renderer.savePng(output)
	println("frame saved to ${output.absolutePath}")
}

/** The on-screen area of the node holding target, its ancestors' positions added up. */
private fun worldArea(node: Node, target: Element, origin: Vector2f = Vector2f.ZERO): Box2f {
	// error throws IllegalStateException when no node in the tree holds target.
	return findArea(node, target, origin) ?: error("$target is not in the tree")
}

private fun findArea(node: Node, target: Element, origin: Vector2f): Box2f? {
	// Node positions are relative to the parent, so each level adds its own position to the origin
	// it is given.
	val position = origin + node.transform.position
	// === matches only this exact instance, and the box's size is the node's viewport size.
	if (node.element === target) return Box2f.byDimension(position, node.placement.viewportSize)
	// The search is depth first and the first match wins; a node that is not a container ends its
	// branch with null.
	return (node.element as? AbstractContainer)?.children?.firstNotNullOfOrNull { findArea(it, target, position) }
}

/**
 * The centre is min plus half the dimension.
 */
private fun Box2f.center() = min + dimension / 2f

/** A square picture whose colour runs from red to blue across and gains green downwards. */
private fun gradient(size: Int): PixelMap {
	// index % size is the column and index / size the row; each is scaled to 0..255, so for size
	// 64 column 63 gives 63 * 255 / 63 = 255 and column 32 gives 8160 / 63 = 129.
	val pixels = IntArray(size * size) { index ->
		val x = index % size * 255 / (size - 1)
		// The packed value is ARGB: alpha 0xFF, red 255 - x, green y, blue x, so column 32 has red
		// 126 and blue 129.
		val y = index / size * 255 / (size - 1)
		(0xFF shl 24) or ((255 - x) shl 16) or (y shl 8) or x
	}
	return PixelMap(Vector2i(size, size), pixels)
}

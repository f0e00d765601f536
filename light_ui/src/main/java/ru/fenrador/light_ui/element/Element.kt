package ru.fenrador.light_ui.element

/**
 * Only update and tag can be reassigned after creation.
 */
interface Element {
    /** All information about Position */
    val placement: ElementPlacement
    /** Draw a content for this Element */
    val drawer: ElementDrawer?
    /** Reflect Input events for this Element (include children) */
    val input: ElementInput?
    /** Called every frames for this Element (and not for children) */
    var update: ElementUpdate?
    /** Also known as ID */
    var tag :String
}

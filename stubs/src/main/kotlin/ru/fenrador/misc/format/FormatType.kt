// Stand-in for the engine's ru.fenrador.misc (not the engine): only what light_ui calls.
package ru.fenrador.misc.format

/** How a value is written as text. */
enum class FormatType {
    /** Compact form, e.g. "100x20" for a Vector2i. */
    SHORT,
}

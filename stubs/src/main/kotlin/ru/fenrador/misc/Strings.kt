// Stand-in for the engine's ru.fenrador.misc (not the engine): only what light_ui calls.
package ru.fenrador.misc

/**
 * The characters at [range], with the range first cut to this string's bounds; an empty or wholly
 * outside range gives "". Never throws.
 */
fun String.sliceSafe(range: IntRange): String {
    val first = maxOf(range.first, 0)
    val last = minOf(range.last, length - 1)
    if (first > last) return ""
    return substring(first, last + 1)
}

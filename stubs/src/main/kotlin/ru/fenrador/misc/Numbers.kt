// Stand-in for the engine's ru.fenrador.misc (not the engine): only what light_ui calls.
package ru.fenrador.misc

import java.util.Locale

/** This value limited to [min]..[max]. */
fun Float.clamp(min: Float, max: Float): Float = if (this < min) min else if (this > max) max else this

/** This value limited to [min]..[max]. */
fun Int.clamp(min: Int, max: Int): Int = if (this < min) min else if (this > max) max else this

/** The smaller value; NaN if either is NaN. */
fun min(a: Float, b: Float): Float = kotlin.math.min(a, b)

/** The larger value; NaN if either is NaN. */
fun max(a: Float, b: Float): Float = kotlin.math.max(a, b)

fun min(a: Int, b: Int): Int = kotlin.math.min(a, b)

fun max(a: Int, b: Int): Int = kotlin.math.max(a, b)

/** Text with exactly [digits] decimals, rounded, with a dot: 2.34f.toPrecision(1) == "2.3". */
fun Float.toPrecision(digits: Int): String = String.format(Locale.ROOT, "%.${digits}f", this)

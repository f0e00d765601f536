/*
 * Two layout axes, where rotate returns the perpendicular one.
 */
package ru.fenrador.light_ui.types

enum class Orientation {
    HORIZONTAL,
    VERTICAL;

    fun rotate(): Orientation {
        return when (this) {
            HORIZONTAL -> VERTICAL
            VERTICAL -> HORIZONTAL
        }
    }

}

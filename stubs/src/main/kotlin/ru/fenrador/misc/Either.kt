// Stand-in for the engine's ru.fenrador.misc (not the engine): only what light_ui calls.
package ru.fenrador.misc

/** One of two values: a [Left] or a [Right]. */
sealed class Either<out L, out R>

data class Left<out L>(val value: L) : Either<L, Nothing>()

data class Right<out R>(val value: R) : Either<Nothing, R>()

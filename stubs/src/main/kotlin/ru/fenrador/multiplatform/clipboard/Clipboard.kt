// Stand-in for the engine's multiplatform layer (not the engine): only what light_ui calls.
package ru.fenrador.multiplatform.clipboard

import java.util.concurrent.CompletableFuture

/** The system clipboard; reading may be asynchronous, so it gives a future. */
interface Clipboard {
    fun pushString(text: String)
    fun popString(): CompletableFuture<String>
}

/** Kept in memory: the last pushed string, "" until something is pushed. Reading leaves it. */
private object MemoryClipboard : Clipboard {
    @Volatile
    private var content: String = ""

    override fun pushString(text: String) {
        content = text
    }

    override fun popString(): CompletableFuture<String> = CompletableFuture.completedFuture(content)
}

fun getClipboard(): Clipboard = MemoryClipboard

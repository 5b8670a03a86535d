/*
 * Chains font resolution states and snapshots each value at creation. isFullyLoaded turns true
 * once this state's value, or any later node's, differs by identity from its snapshot.
 */
package app.text2

import android.graphics.Typeface
import androidx.compose.runtime.State

private class FontFallbackNode(
    private val resolveResult: State<Any>,
    private val next: FontFallbackNode?
) {
    private val value = resolveResult.value

    val typeface: Typeface
        get() = value as Typeface

    val isFullyLoaded: Boolean
        get() = (resolveResult.value !== value) || (next != null && next.isFullyLoaded)
}
